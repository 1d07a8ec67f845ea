/*
 * Registers the item crop block entity type, bound only to the ITEM_CROP block and built with
 * ItemCropBlockEntity::new.
 */
package bramelix.growingitems.init;

import bramelix.growingitems.ModRegistry;
import bramelix.growingitems.crop.ItemCropBlockEntity;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ModBlockEntities {
    private ModBlockEntities() {}

    public static final Supplier<BlockEntityType<ItemCropBlockEntity>> ITEM_CROP = ModRegistry.REGISTRAR
            .blockEntity(
                    "item_crop",
                    () -> new BlockEntityType<>(ItemCropBlockEntity::new, Set.of(ModBlocks.ITEM_CROP.get())));

    /**
     * Empty on purpose: calling it loads the class, which runs the static field's registration.
     */
    public static void init() {}
}
