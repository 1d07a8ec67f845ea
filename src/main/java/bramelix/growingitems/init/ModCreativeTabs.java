/*
 * Registers the mod's creative tab, with a diamond seed as its icon. It is filled with the blank
 * seed, one watering can per CanTier, and then a seed for each enabled registered item that
 * Growth.canGrow accepts.
 */
package bramelix.growingitems.init;

import bramelix.growingitems.ModRegistry;
import bramelix.growingitems.can.CanTier;
import bramelix.growingitems.crop.Growth;
import bramelix.growingitems.platform.CreativeTabSpec;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;

public final class ModCreativeTabs {
    private ModCreativeTabs() {}

    /** The mod's creative tab: the blank seed, the watering cans, then a seed for each growable item. */
    public static final Supplier<CreativeModeTab> MOD_TAB = ModRegistry.REGISTRAR.creativeTab(
            "growingitems_tab",
            new CreativeTabSpec(
                    Component.translatable("itemGroup.growingitems"),
                    () -> Growth.seed(new ItemStackTemplate(Items.DIAMOND)),
                    (features, output) -> {
                        output.accept(new ItemStack(ModItems.BLANK_SEED.get()));
                        // Cans follow CanTier declaration order, because each tier is looked up in
                        // ModItems.WATERING_CANS.
                        for (CanTier tier : CanTier.values()) {
                            output.accept(new ItemStack(ModItems.WATERING_CANS.get(tier).get()));
                        }
                        // Every registered item is scanned, so seed order follows registry order;
                        // items disabled for the current feature set are skipped.
                        for (Item item : BuiltInRegistries.ITEM) {
                            if (!item.isEnabled(features)) {
                                continue;
                            }
                            ItemStack stack = new ItemStack(item);
                            // Only a default single stack of each item is tested, so stacks that
                            // differ only in components never get their own entry.
                            if (Growth.canGrow(stack)) {
                                // The seed is built from Growth.target of the stack rather than
                                // from the stack itself.
                                output.accept(Growth.seed(Growth.target(stack)));
                            }
                        }
                    }));

    public static void init() {}
}
