// Stand-in for JEI's VanillaTypes: the item stack ingredient type, named by its class.
package mezz.jei.api.constants;

import net.minecraft.world.item.ItemStack;

public final class VanillaTypes {
    public static final Class<ItemStack> ITEM_STACK = ItemStack.class;
}
