// Stand-in for Jade's BlockAccessor: the block looked at, in its level.
package snownee.jade.api;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import org.jspecify.annotations.Nullable;

public interface BlockAccessor {
    @Nullable BlockEntity getBlockEntity();
    Level getLevel();
}
