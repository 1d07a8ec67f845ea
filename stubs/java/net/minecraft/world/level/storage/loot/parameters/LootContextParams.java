// Stand-in for Minecraft's LootContextParams: the keys a loot context is asked for.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class LootContextParams {
    public static final Key<BlockEntity> BLOCK_ENTITY = new Key<>("block_entity");
    public static final Key<Entity> THIS_ENTITY = new Key<>("this_entity");

    private LootContextParams() {
    }

    public record Key<T>(String name) {
    }
}
