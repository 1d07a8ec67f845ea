/*
 * Registers the item crop block through the mod's registrar and keeps the supplier other code uses
 * to reach it. The block itself is only built when that supplier lambda is called.
 */
package bramelix.growingitems.init;

import bramelix.growingitems.Constants;
import bramelix.growingitems.ModRegistry;
import bramelix.growingitems.crop.ItemCropBlock;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class ModBlocks {
    private ModBlocks() {}

    /** The crop every item seed plants: no collision, random ticks, breaks at once. */
    public static final Supplier<ItemCropBlock> ITEM_CROP = ModRegistry.REGISTRAR.block(
            "item_crop",
            () -> new ItemCropBlock(BlockBehaviour.Properties.of()
                    .noCollision()
                    .randomTicks()
                    .instabreak()
                    .setId(ResourceKey.create(Registries.BLOCK, Constants.id("item_crop")))));

    /**
     * Does nothing itself. Calling it loads this class, which runs the static initializer and so
     * the registration of ITEM_CROP above.
     */
    public static void init() {}
}
