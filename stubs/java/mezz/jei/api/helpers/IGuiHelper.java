// Stand-in for JEI's IGuiHelper: makes the things JEI draws.
package mezz.jei.api.helpers;

import net.minecraft.world.item.ItemStack;

public interface IGuiHelper {
    Object createDrawableItemStack(ItemStack stack);
}
