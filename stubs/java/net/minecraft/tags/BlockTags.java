// Stand-in for Minecraft's BlockTags: the vanilla block tags the mod reads.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    private BlockTags() {}

    public static final TagKey<Block> SUPPORTS_CROPS = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("supports_crops"));
    public static final TagKey<Block> GROWS_CROPS = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("grows_crops"));
}
