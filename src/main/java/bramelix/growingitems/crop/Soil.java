/*
 * Each enum value names a soil, builds an item tag from its key, and decides through accepts
 * whether the block at a given position can hold the crop. FARMLAND, NETHER and END each test one
 * block tag. WATER tests the FARMLAND tag and also needs water in a horizontal neighbour of that
 * block. needsLight and title give the rest of each soil's rule and its display name.
 */
package bramelix.growingitems.crop;

import bramelix.growingitems.Constants;
import bramelix.growingitems.init.ModTags;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Which soil an item's seed may be planted on. Every enum value has a matching tag list.
 */
public enum Soil {
    FARMLAND("farmland"),
    NETHER("nether"),
    END("end"),
    WATER("water");

    public final String key;
    public final TagKey<Item> items;

    Soil(String key) {
        this.key = key;
        // The tag id is the key plus "_crops", so WATER maps to "water_crops" under the mod's
        // namespace.
        this.items = TagKey.create(Registries.ITEM, Constants.id(key + "_crops"));
    }

    /**
     * soilPos is the block to test itself, not the crop's position above it.
     */
    public boolean accepts(LevelReader level, BlockPos soilPos) {
        BlockState soil = level.getBlockState(soilPos);
        return switch (this) {
            case FARMLAND -> soil.is(BlockTags.SUPPORTS_CROPS);
            case NETHER -> soil.is(ModTags.NETHER_SOIL);
            case END -> soil.is(ModTags.END_SOIL);
            // WATER uses the same block tag as FARMLAND, so it is stricter than FARMLAND only
            // through the adjacent-water test.
            case WATER -> soil.is(BlockTags.SUPPORTS_CROPS) && waterNextTo(level, soilPos);
        };
    }

    /** Whether the crop needs light to grow. Nether and End soils are exempt. */
    public boolean needsLight() {
        return this == FARMLAND || this == WATER;
    }

    private static boolean waterNextTo(LevelReader level, BlockPos soilPos) {
        // Only the four sides at the soil's own height are checked, so water above or below the
        // soil does not count; the first match returns.
        for (Direction side : Direction.Plane.HORIZONTAL) {
            if (level.getFluidState(soilPos.relative(side)).is(FluidTags.WATER)) {
                return true;
            }
        }
        return false;
    }

    public Component title() {
        // The key builds the translation key, for example "soil.growingitems.nether".
        return Component.translatable("soil.growingitems." + key);
    }
}
