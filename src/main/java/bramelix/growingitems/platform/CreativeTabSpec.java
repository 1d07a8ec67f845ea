package bramelix.growingitems.platform;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * A creative tab's title, icon, and content.  {@link Registrar} is what turns it into a loader tab.
 */
public record CreativeTabSpec(Component title, Supplier<ItemStack> icon, TabContent content) {}
