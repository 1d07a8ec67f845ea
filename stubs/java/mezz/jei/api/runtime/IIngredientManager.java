// Stand-in for JEI's IIngredientManager: the ingredient list.
package mezz.jei.api.runtime;

import java.util.Collection;
import net.minecraft.world.item.ItemStack;

public interface IIngredientManager {
    Collection<ItemStack> getAllItemStacks();
    <V> void removeIngredientsAtRuntime(Class<V> type, Collection<V> ingredients);
}
