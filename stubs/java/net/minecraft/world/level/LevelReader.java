// Stand-in for Minecraft's LevelReader: a block getter that also knows light.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter {
    int getRawBrightness(BlockPos pos, int darkening);
}
