/*
 * Declares the mod's tag keys: one item tag and two block tags under the mod's namespace.
 */
package bramelix.growingitems.init;

import bramelix.growingitems.Constants;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class ModTags {
    private ModTags() {}

    /**
     * Item tag read elsewhere by growth checks.
     */
    public static final TagKey<Item> CANNOT_GROW = TagKey.create(Registries.ITEM, Constants.id("cannot_grow"));

    /**
     * Soil.accepts tests NETHER against this tag and END against END_SOIL.
     */
    public static final TagKey<Block> NETHER_SOIL = TagKey.create(Registries.BLOCK, Constants.id("nether_soil"));
    public static final TagKey<Block> END_SOIL = TagKey.create(Registries.BLOCK, Constants.id("end_soil"));
}
