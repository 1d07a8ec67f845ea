/*
 * Holds the growth target of one planted crop and a display stack built lazily from it. The target
 * comes from the seed's components at placement or from setTarget. It is saved under the key item
 * and reaches clients through the update tag and packet. Each path that changes the target clears
 * the cached display, so the next display call rebuilds it.
 */
package bramelix.growingitems.crop;

import bramelix.growingitems.init.ModBlockEntities;
import bramelix.growingitems.init.ModComponents;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

public class ItemCropBlockEntity extends BlockEntity {
    /**
     * Null for a crop placed without a GROWS component; the block then treats it as having no
     * target.
     */
    private @Nullable ItemStackTemplate target;
    private ItemStack display = ItemStack.EMPTY;

    public ItemCropBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ITEM_CROP.get(), pos, state);
    }

    public @Nullable ItemStackTemplate target() {
        return target;
    }

    public void setTarget(@Nullable ItemStackTemplate target) {
        this.target = target;
        // Cleared so that display rebuilds from the new target.
        this.display = ItemStack.EMPTY;
        setChanged();
        if (level != null && !level.isClientSide()) {
            // On the server this block update pushes the new target to clients through
            // getUpdatePacket.
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    public ItemStack display() {
        // Built once per target and cached; returns the empty stack while no target is set.
        if (display.isEmpty() && target != null) {
            display = target.create();
        }
        return display;
    }

    // Seed items carry their growth target in a component; placement reads it here
    @Override
    protected void applyImplicitComponents(DataComponentGetter components) {
        super.applyImplicitComponents(components);
        ItemStackTemplate grows = components.get(ModComponents.GROWS.get());
        if (grows != null) {
            this.target = grows;
            this.display = ItemStack.EMPTY;
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.storeNullable("item", ItemStackTemplate.CODEC, target);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A missing entry loads as null, which clears any earlier target.
        this.target = input.read("item", ItemStackTemplate.CODEC).orElse(null);
        this.display = ItemStack.EMPTY;
    }

    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The full saved data, including item, becomes the client's first copy of the target.
        return saveWithoutMetadata(registries);
    }

    public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
