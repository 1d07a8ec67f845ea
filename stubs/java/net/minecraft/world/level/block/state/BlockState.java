// Stand-in for Minecraft's BlockState: a block with the values of its properties.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

public record BlockState(Block block, Map<IntegerProperty, Integer> values) {
    public BlockState {
        values = Map.copyOf(values);
    }

    public Block getBlock() { return block; }
    public boolean is(Block other) { return block == other; }
    public boolean is(TagKey<Block> tag) { return block.builtInRegistryHolder().is(tag); }
    /**
     * Only the air block counts in this stub, whereas in Minecraft cave air and void air are air
     * too.
     */
    public boolean isAir() { return block == Blocks.AIR; }

    public int getValue(IntegerProperty property) {
        Integer value = values.get(property);
        if (value == null) throw new IllegalArgumentException("No property " + property.name + " on " + block);
        return value;
    }

    public int getValueOrElse(IntegerProperty property, int fallback) {
        return values.getOrDefault(property, fallback);
    }

    public BlockState setValue(IntegerProperty property, int value) {
        getValue(property);
        if (value < property.min || value > property.max) {
            throw new IllegalArgumentException(property.name + " out of range: " + value);
        }
        Map<IntegerProperty, Integer> copy = new HashMap<>(values);
        copy.put(property, value);
        return new BlockState(block, copy);
    }

    public boolean isRandomlyTicking() { return block.properties.randomTicks; }
    public boolean canBeReplaced() { return block.properties.replaceable; }
    public boolean blocksLight() { return block.properties.collision; }
    /**
     * Ignores level and pos and answers from the collision flag, whereas Minecraft tests whether
     * the state's collision shape is a full cube.
     */
    public boolean isCollisionShapeFullBlock(BlockGetter level, BlockPos pos) { return block.properties.collision; }
    public FluidState getFluidState() { return block.getFluidState(this); }

    public boolean canSurvive(LevelReader level, BlockPos pos) { return block.canSurvive(this, level, pos); }
    public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) { block.randomTick(this, level, pos, random); }
    public List<ItemStack> getDrops(LootParams.Builder params) { return block.getDrops(this, params); }

    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, boolean includeData) {
        return block.getCloneItemStack(level, pos, this, includeData);
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return block.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }
}
