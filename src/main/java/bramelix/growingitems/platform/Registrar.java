package bramelix.growingitems.platform;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

/**
 * Everything the mod puts in a content registry, in one loader-neutral shape: each entry is
 * registered by name with a factory, and the returned supplier resolves the registered value.
 */
public interface Registrar {
    <T extends Block> Supplier<T> block(String name, Supplier<T> factory);

    <T extends Item> Supplier<T> item(String name, Supplier<T> factory);

    <T extends BlockEntity> Supplier<BlockEntityType<T>> blockEntity(
            String name, Supplier<BlockEntityType<T>> factory);

    <T extends Recipe<?>> Supplier<RecipeSerializer<T>> recipeSerializer(
            String name, Supplier<RecipeSerializer<T>> factory);

    <T> Supplier<DataComponentType<T>> component(String name, Supplier<DataComponentType<T>> factory);

    <T extends LootItemFunction> Supplier<MapCodec<T>> lootFunction(
            String name, Supplier<MapCodec<T>> factory);

    /**
     * The name is the registry path within the mod's namespace and must be unique per registry
     * kind. The spec is kept, so its icon and content are read when the tab is built, not now.
     */
    Supplier<CreativeModeTab> creativeTab(String name, CreativeTabSpec spec);

    /** Hands the registrations to the mod event bus. */
    void attach(Object modEventBus);
}
