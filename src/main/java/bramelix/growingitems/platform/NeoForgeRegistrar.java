/*
 * Registers the mod's blocks, items, block entity types, data components, recipe serializers, loot
 * function codecs and creative tabs through NeoForge deferred registers, all under the
 * "growingitems" namespace. Each registration method only queues a factory and returns the
 * deferred holder as a Supplier. The entries are created when attach has hooked the registers onto
 * the mod event bus and the registry events fire, so callers should not call get on a returned
 * Supplier before then.
 */
package bramelix.growingitems.platform;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Keeps one DeferredRegister per registry type, so each kind of entry lands in its matching game
 * registry.
 */
public class NeoForgeRegistrar implements Registrar {
    private final DeferredRegister<Block> blocks = DeferredRegister.create(Registries.BLOCK, "growingitems");
    private final DeferredRegister<Item> items = DeferredRegister.create(Registries.ITEM, "growingitems");
    private final DeferredRegister<BlockEntityType<?>> blockEntities =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "growingitems");
    private final DeferredRegister<DataComponentType<?>> components =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "growingitems");
    private final DeferredRegister<RecipeSerializer<?>> recipes =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "growingitems");
    private final DeferredRegister<MapCodec<? extends LootItemFunction>> lootFunctions =
            DeferredRegister.create(Registries.LOOT_FUNCTION_TYPE, "growingitems");
    private final DeferredRegister<CreativeModeTab> tabs =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "growingitems");

    @Override
    public <T extends Block> Supplier<T> block(String name, Supplier<T> factory) {
        return blocks.register(name, factory);
    }

    @Override
    public <T extends Item> Supplier<T> item(String name, Supplier<T> factory) {
        return items.register(name, factory);
    }

    @Override
    public <T extends BlockEntity> Supplier<BlockEntityType<T>> blockEntity(String name, Supplier<BlockEntityType<T>> factory) {
        return blockEntities.register(name, factory);
    }

    @Override
    public <T extends Recipe<?>> Supplier<RecipeSerializer<T>> recipeSerializer(String name, Supplier<RecipeSerializer<T>> factory) {
        return recipes.register(name, factory);
    }

    @Override
    public <T> Supplier<DataComponentType<T>> component(String name, Supplier<DataComponentType<T>> factory) {
        return components.register(name, factory);
    }

    @Override
    public <T extends LootItemFunction> Supplier<MapCodec<T>> lootFunction(String name, Supplier<MapCodec<T>> factory) {
        return lootFunctions.register(name, factory);
    }

    /**
     * The builder runs lazily inside the registered factory, so spec is read when the registry
     * event fires, not at call time.
     */
    @Override
    public Supplier<CreativeModeTab> creativeTab(String name, CreativeTabSpec spec) {
        return tabs.register(name, () -> CreativeModeTab.builder()
                .title(spec.title())
                .icon(spec.icon())
                .displayItems((params, output) -> spec.content()
                        .addTo(params.enabledFeatures(), output::accept))
                .build());
    }

    /**
     * Takes Object so callers need no NeoForge type, and the cast throws ClassCastException if
     * anything but an IEventBus is passed.
     */
    @Override
    public void attach(Object modEventBus) {
        IEventBus bus = (IEventBus) modEventBus;
        // Each register(bus) call subscribes that register to the bus, and entries queued on a
        // register that is never attached are never created.
        components.register(bus);
        blocks.register(bus);
        blockEntities.register(bus);
        items.register(bus);
        recipes.register(bus);
        lootFunctions.register(bus);
        tabs.register(bus);
    }
}
