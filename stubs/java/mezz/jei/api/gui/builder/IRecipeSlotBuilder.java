// Stand-in for JEI's IRecipeSlotBuilder: a slot's background and the ingredients it cycles through.
package mezz.jei.api.gui.builder;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.level.ItemLike;

public interface IRecipeSlotBuilder {
    IRecipeSlotBuilder setStandardSlotBackground();
    IRecipeSlotBuilder setOutputSlotBackground();
    IRecipeSlotBuilder add(ItemStack stack);
    IRecipeSlotBuilder add(ItemStackTemplate stack);
    IRecipeSlotBuilder add(ItemLike item);
}
