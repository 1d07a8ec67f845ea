// Stand-in for Minecraft's Level: a flat world (grass at y=-1, dirt, then stone below) with the blocks set in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class Level implements LevelReader {
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final RandomSource random = RandomSource.create();
    private int maxY = -1;
    protected long gameTime;
    /** Item stacks popped into the world and sounds played, in order. */
    public final List<ItemStack> drops = new ArrayList<>();
    public final List<SoundEvents> sounds = new ArrayList<>();

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) return state;
        int y = pos.getY();
        return (y == -1 ? Blocks.GRASS_BLOCK : y < -4 ? Blocks.STONE : y < -1 ? Blocks.DIRT : Blocks.AIR).defaultBlockState();
    }

    public @Nullable BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** A new EntityBlock gets a fresh block entity; with flag 1, neighbours that cannot survive break. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        Block old = getBlockState(pos).getBlock();
        blocks.put(pos, state);
        if (!state.isAir()) maxY = Math.max(maxY, pos.getY());
        BlockEntity entity = blockEntities.get(pos);
        if (old == state.getBlock()) {
            if (entity != null) entity.setBlockState(state);
        } else {
            blockEntities.remove(pos);
            entity = state.getBlock() instanceof EntityBlock block ? block.newBlockEntity(pos, state) : null;
            if (entity != null) {
                entity.setLevel(this);
                blockEntities.put(pos, entity);
            }
        }
        // Only with flag 1 are neighbours checked, and any that cannot survive break at once with
        // drops, where Minecraft sends neighbour and shape updates that each block answers itself.
        if ((flags & 1) != 0) {
            for (Direction side : Direction.values()) {
                BlockPos next = pos.relative(side);
                if (!getBlockState(next).canSurvive(this, next)) destroyBlock(next, true, null);
            }
        }
        return true;
    }

    /** Breaks the block; with drop, its drops (asked with its block entity and the breaker) pop into the world. */
    public boolean destroyBlock(BlockPos pos, boolean drop, @Nullable Entity breaker) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        // The loot parameters carry no tool or origin, and no break particles or sound are sent,
        // unlike Minecraft's block breaking.
        if (drop && this instanceof ServerLevel server) {
            LootParams.Builder params = new LootParams.Builder(server)
                    .withOptionalParameter(LootContextParams.BLOCK_ENTITY, getBlockEntity(pos))
                    .withOptionalParameter(LootContextParams.THIS_ENTITY, breaker);
            for (ItemStack stack : state.getDrops(params)) Block.popResource(this, pos, stack);
        }
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    /** Sky light: 15 under open sky, falling by one per block to the nearest open column at this height. */
    public int getRawBrightness(BlockPos pos, int darkening) {
        // Only sky light is modelled, with no light from torches or other blocks and no sky
        // darkening by time, where Minecraft asks its light engine.
        for (int d = 0; d < 15; d++) {
            for (int dx = -d; dx <= d; dx++) {
                int dz = d - Math.abs(dx);
                if (openSky(pos.offset(dx, 0, dz)) || openSky(pos.offset(dx, 0, -dz))) {
                    return Math.max(0, 15 - d - darkening);
                }
            }
        }
        return 0;
    }

    private boolean openSky(BlockPos pos) {
        for (int y = pos.getY(); y <= maxY; y++) {
            if (getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).blocksLight()) return false;
        }
        return true;
    }

    /**
     * Samples the ray every twentieth of a block and treats any non-air block as a full cube,
     * where Minecraft traces exact outline shapes.
     */
    public BlockHitResult clip(ClipContext context) {
        Vec3 ray = context.to().subtract(context.from());
        int steps = Math.max(1, (int) Math.ceil(ray.length() * 20));
        BlockPos prev = null;
        for (int i = 0; i <= steps; i++) {
            Vec3 at = context.from().add(ray.scale((double) i / steps));
            BlockPos pos = BlockPos.containing(at);
            if (pos.equals(prev)) continue;
            BlockState state = getBlockState(pos);
            FluidState fluid = state.getFluidState();
            boolean hit = fluid.isEmpty() ? !state.isAir()
                    : context.fluid() == ClipContext.Fluid.SOURCE_ONLY && fluid.isSource();
            if (hit) {
                Direction face = Direction.UP;
                for (Direction d : Direction.values()) {
                    if (pos.relative(d).equals(prev)) face = d;
                }
                return new BlockHitResult(at, face, pos, false);
            }
            prev = pos;
        }
        return BlockHitResult.miss(context.to(), Direction.UP, BlockPos.containing(context.to()));
    }

    public RandomSource getRandom() { return random; }
    public long getGameTime() { return gameTime; }
    public boolean isClientSide() { return false; }

    public void playSound(@Nullable Entity except, BlockPos pos, SoundEvents sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void gameEvent(@Nullable Entity entity, GameEvent event, BlockPos pos) {
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }
}
