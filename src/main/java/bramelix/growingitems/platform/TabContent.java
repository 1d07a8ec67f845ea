package bramelix.growingitems.platform;

import java.util.function.Consumer;

import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.ItemStack;

/**
 * Creative tab contents: adds its items, given the enabled feature set, to an output.
 */
@FunctionalInterface
public interface TabContent {
    /**
     * Called on every rebuild; flags let content skip items of disabled features.
     */
    void addTo(FeatureFlagSet flags, Consumer<ItemStack> output);
}
