/*
 * Registers blocks, items, block entity types, recipe serializers, data component types, loot
 * function codecs and creative tabs in the game's built-in registries, each under an id that
 * Constants.id builds from the given name. Each method calls its factory once, right away,
 * registers the result and returns a supplier that yields that same instance on every call.
 * Entries are therefore registered in the order callers invoke these methods, and the objects can
 * be used as soon as the call returns.
 */
package bramelix.growingitems.platform;

import bramelix.growingitems.Constants;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

/**
 * {@link Registrar} for Fabric, backed by the vanilla {@link Registry}. Suppliers hold the
 * registered object directly, so {@link #attach} has nothing left to do.
 */
public class FabricRegistrar implements Registrar {

    @Override
    public <T extends Block> Supplier<T> block(String name, Supplier<T> factory) {
        // The factory runs now, not lazily; Registry.register returns the object it was given, and
        // that object is captured for the supplier.
        final T value = Registry.register(BuiltInRegistries.BLOCK, Constants.id(name), factory.get());
        return () -> value;
    }

    @Override
    public <T extends Item> Supplier<T> item(String name, Supplier<T> factory) {
        final T value = Registry.register(BuiltInRegistries.ITEM, Constants.id(name), factory.get());
        return () -> value;
    }

    @Override
    public <T extends BlockEntity> Supplier<BlockEntityType<T>> blockEntity(String name,
            Supplier<BlockEntityType<T>> factory) {
        // The same eager pattern as block: the type is built and registered before the method
        // returns.
        final BlockEntityType<T> value = Registry.register(
                BuiltInRegistries.BLOCK_ENTITY_TYPE,
                Constants.id(name),
                factory.get());
        return () -> value;
    }

    @Override
    public <T extends Recipe<?>> Supplier<RecipeSerializer<T>> recipeSerializer(String name,
            Supplier<RecipeSerializer<T>> factory) {
        final RecipeSerializer<T> value = Registry.register(
                BuiltInRegistries.RECIPE_SERIALIZER,
                Constants.id(name),
                factory.get());
        return () -> value;
    }

    @Override
    public <T> Supplier<DataComponentType<T>> component(String name, Supplier<DataComponentType<T>> factory) {
        final DataComponentType<T> value = Registry.register(
                BuiltInRegistries.DATA_COMPONENT_TYPE,
                Constants.id(name),
                factory.get());
        return () -> value;
    }

    @Override
    public <T extends LootItemFunction> Supplier<MapCodec<T>> lootFunction(String name,
            Supplier<MapCodec<T>> factory) {
        // For loot functions, the registered entry is the MapCodec itself, so the codec is what
        // the supplier yields.
        final MapCodec<T> value = Registry.register(
                BuiltInRegistries.LOOT_FUNCTION_TYPE,
                Constants.id(name),
                factory.get());
        return () -> value;
    }

    @Override
    public Supplier<CreativeModeTab> creativeTab(String name, CreativeTabSpec spec) {
        // The displayItems callback runs later, when the tab's contents are built; it passes the
        // enabled feature set to spec.content() and adapts output to its accept method.
        final CreativeModeTab value = FabricCreativeModeTab.builder()
                .title(spec.title())
                .icon(spec.icon())
                .displayItems((params, output) -> spec.content().addTo(params.enabledFeatures(), output::accept))
                .build();
        // Unlike the other methods, the tab is built first and registered separately, and the
        // supplier captures the built tab.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, Constants.id(name), value);
        return () -> value;
    }

    /**
     * The argument is never read, so a caller may pass null.
     */
    @Override
    public void attach(Object modEventBus) {
        // Fabric does not need one.
    }
}
