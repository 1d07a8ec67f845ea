/*
 * Backs Registrar with Forge deferred registers, one per registry kind, all under the growingitems
 * namespace. Each registration method adds a name and factory to its register and returns that
 * register's supplier for the entry. The factories run later, when the loader fills its
 * registries, not at the registration call. Callers declare their entries through these methods
 * and then call attach, which connects every register to the mod event bus so the loader can
 * populate them. The returned suppliers resolve only after the registries have been populated.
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
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Forge backend: one {@link DeferredRegister} per registry kind, handed to the mod bus by
 * {@link #attach}.
 */
public class ForgeRegistrar implements Registrar {
    /**
     * Each register collects the entries of one registry kind: blocks, items and block entity
     * types use the Forge registries, while the others use vanilla registry keys.
     */
    private final DeferredRegister<Block> blocks =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "growingitems");
    private final DeferredRegister<Item> items =
            DeferredRegister.create(ForgeRegistries.ITEMS, "growingitems");
    private final DeferredRegister<BlockEntityType<?>> blockEntities =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "growingitems");
    private final DeferredRegister<DataComponentType<?>> components =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "growingitems");
    private final DeferredRegister<RecipeSerializer<?>> recipes =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "growingitems");
    private final DeferredRegister<MapCodec<? extends LootItemFunction>> lootFunctions =
            DeferredRegister.create(Registries.LOOT_FUNCTION_TYPE, "growingitems");
    private final DeferredRegister<CreativeModeTab> tabs =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "growingitems");

    @Override public <T extends Block> Supplier<T> block(String name, Supplier<T> factory) {
        return blocks.register(name, factory);
    }

    @Override public <T extends Item> Supplier<T> item(String name, Supplier<T> factory) {
        return items.register(name, factory);
    }

    @Override
    public <T extends BlockEntity> Supplier<BlockEntityType<T>> blockEntity(
            String name, Supplier<BlockEntityType<T>> factory) {
        return blockEntities.register(name, factory);
    }

    @Override
    public <T extends Recipe<?>> Supplier<RecipeSerializer<T>> recipeSerializer(
            String name, Supplier<RecipeSerializer<T>> factory) {
        return recipes.register(name, factory);
    }

    @Override
    public <T> Supplier<DataComponentType<T>> component(
            String name, Supplier<DataComponentType<T>> factory) {
        return components.register(name, factory);
    }

    @Override
    public <T extends LootItemFunction> Supplier<MapCodec<T>> lootFunction(
            String name, Supplier<MapCodec<T>> factory) {
        return lootFunctions.register(name, factory);
    }

    /**
     * The tab is built inside the factory, so it is created only when the registry is filled. Its
     * item list is filled by passing the enabled feature flags to the spec's content, and
     * output::accept adapts the tab output to a plain consumer.
     */
    @Override public Supplier<CreativeModeTab> creativeTab(String name, CreativeTabSpec spec) {
        return tabs.register(name, () -> CreativeModeTab.builder()
                .title(spec.title())
                .icon(spec.icon())
                .displayItems((params, output) ->
                        spec.content().addTo(params.enabledFeatures(), output::accept))
                .build());
    }

    @Override public void attach(Object modEventBus) {
        // The parameter is typed Object to keep Registrar loader-neutral, so any argument other
        // than a Forge BusGroup fails here with a ClassCastException.
        var bus = (BusGroup) modEventBus;
        components.register(bus);
        blocks.register(bus);
        blockEntities.register(bus);
        items.register(bus);
        recipes.register(bus);
        lootFunctions.register(bus);
        tabs.register(bus);
    }
}
