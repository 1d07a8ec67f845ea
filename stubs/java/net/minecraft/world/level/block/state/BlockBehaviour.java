// Stand-in for Minecraft's BlockBehaviour: block properties and the behaviour blocks override.
package net.minecraft.world.level.block.state;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    /**
     * Always an empty list in this stub, whereas Minecraft rolls the block's loot table when it
     * has one.
     */
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        return List.of();
    }

    /**
     * Always EMPTY in this stub, whereas Minecraft returns a stack of the block's item.
     */
    protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        return ItemStack.EMPTY;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    protected FluidState getFluidState(BlockState state) {
        return new FluidState(Fluids.EMPTY);
    }

    public static class Properties {
        private ResourceKey<Block> id;
        boolean collision = true;
        boolean randomTicks;
        boolean replaceable;

        public static Properties of() { return new Properties(); }

        public Properties noCollision() { collision = false; return this; }
        public Properties randomTicks() { randomTicks = true; return this; }
        public Properties replaceable() { replaceable = true; return this; }
        /**
         * Ignored in this stub, whereas Minecraft sets the block's destroy time and explosion
         * resistance to zero.
         */
        public Properties instabreak() { return this; }
        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }
        public ResourceKey<Block> id() { return id; }
    }
}
