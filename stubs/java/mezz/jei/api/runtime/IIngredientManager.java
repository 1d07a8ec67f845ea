// Stand-in for JEI's IIngredientManager: the ingredient list.
package mezz.jei.api.runtime;

import java.util.Collection;
import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.world.item.ItemStack;

public interface IIngredientManager {
    Collection<ItemStack> getAllItemStacks();

    <V> void removeIngredientsAtRuntime(IIngredientType<V> type, Collection<V> ingredients);
}
