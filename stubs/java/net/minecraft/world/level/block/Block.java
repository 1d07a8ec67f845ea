// Stand-in for Minecraft's Block: a block with its default state, id and update flags.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class Block extends BlockBehaviour {
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_ALL = 3;
    public static final int UPDATE_KNOWN_SHAPE = 16;

    private final Holder.Reference<Block> holder = new Holder.Reference<>(this);
    private final BlockState defaultState;

    public Block(BlockBehaviour.Properties properties, IntegerProperty... stateProperties) {
        super(properties);
        Map<IntegerProperty, Integer> values = new HashMap<>();
        for (IntegerProperty property : stateProperties) values.put(property, property.min);
        this.defaultState = new BlockState(this, values);
    }

    public Holder.Reference<Block> builtInRegistryHolder() {
        return holder;
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }

    public String getDescriptionId() {
        return "block." + properties.id().identifier().getNamespace() + "." + properties.id().identifier().getPath();
    }

    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        // Adds the stack to the level's drop list instead of spawning an item entity, and ignores
        // Minecraft's block drop game rule.
        if (!stack.isEmpty()) level.drops.add(stack);
    }

    public String toString() {
        return "Block{" + properties.id().identifier() + "}";
    }
}
