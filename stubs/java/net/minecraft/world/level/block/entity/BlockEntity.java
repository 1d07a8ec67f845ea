// Stand-in for Minecraft's BlockEntity: data kept at a block, saved to and loaded from a tag.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos worldPosition;
    protected @Nullable Level level;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> getType() { return type; }
    public @Nullable Level getLevel() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public BlockPos getBlockPos() { return worldPosition; }
    public BlockState getBlockState() { return blockState; }
    public void setBlockState(BlockState state) { this.blockState = state; }

    /**
     * Does nothing, where Minecraft marks the chunk for saving and updates neighbouring
     * comparators.
     */
    public void setChanged() {}
    protected void saveAdditional(ValueOutput output) {}
    protected void loadAdditional(ValueInput input) {}
    protected void applyImplicitComponents(DataComponentGetter components) {}

    /**
     * Only hands the stack to the subclass, where Minecraft also keeps the stack's components on
     * the block entity.
     */
    public final void applyComponentsFromItemStack(ItemStack stack) {
        applyImplicitComponents(stack);
    }

    public final CompoundTag saveWithoutMetadata(HolderLookup.@Nullable Provider registries) {
        CompoundTag tag = new CompoundTag();
        saveAdditional(new ValueOutput(tag));
        return tag;
    }

    public final CompoundTag saveWithId(HolderLookup.@Nullable Provider registries) {
        CompoundTag tag = saveWithoutMetadata(registries);
        tag.put("id", BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type).toString());
        return tag;
    }

    public final void loadWithComponents(CompoundTag tag, HolderLookup.@Nullable Provider registries) {
        // Loads only the subclass data, where Minecraft also reads the saved data components.
        loadAdditional(new ValueInput(tag));
    }

    public static @Nullable BlockEntity loadStatic(BlockPos pos, BlockState state, CompoundTag tag, HolderLookup.@Nullable Provider registries) {
        BlockEntityType<?> type = BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Identifier.parse((String) tag.get("id")));
        BlockEntity entity = type == null ? null : type.create(pos, state);
        if (entity != null) entity.loadWithComponents(tag, registries);
        return entity;
    }
}
