// Stand-in for JEI's IModPlugin: the hooks JEI calls on a plug-in, in this order.
package mezz.jei.api;

import mezz.jei.api.registration.*;
import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.resources.Identifier;

public interface IModPlugin {
    Identifier getPluginUid();
    void registerItemSubtypes(ISubtypeRegistration registration);
    void registerCategories(IRecipeCategoryRegistration registration);
    void registerRecipes(IRecipeRegistration registration);
    void registerRecipeCatalysts(IRecipeCatalystRegistration registration);
    void onRuntimeAvailable(IJeiRuntime runtime);
}
