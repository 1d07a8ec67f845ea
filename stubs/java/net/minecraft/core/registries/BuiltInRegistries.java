// Stand-in for Minecraft's BuiltInRegistries: the registries the game and the mods fill.
package net.minecraft.core.registries;

import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public final class BuiltInRegistries {
    private BuiltInRegistries() {}

    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM, Item::builtInRegistryHolder);
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK, Block::builtInRegistryHolder);
    public static final Registry<Fluid> FLUID = plain(Registries.FLUID);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = plain(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = plain(Registries.DATA_COMPONENT_TYPE);
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = plain(Registries.RECIPE_SERIALIZER);
    public static final Registry<MapCodec<? extends LootItemFunction>> LOOT_FUNCTION_TYPE = plain(Registries.LOOT_FUNCTION_TYPE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = plain(Registries.CREATIVE_MODE_TAB);

    private static <T> Registry<T> plain(ResourceKey<Registry<T>> key) {
        return new Registry<>(key, Holder.Reference::new);
    }

    /** The registry under a registry key, for the loaders' deferred registers. */
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        // Only these eight registries are searched, so a key such as Registries.LOOT_TABLE throws
        // here; the game looks keys up in its registry of registries.
        for (Registry<?> registry : List.of(ITEM, BLOCK, FLUID, BLOCK_ENTITY_TYPE, DATA_COMPONENT_TYPE, RECIPE_SERIALIZER, LOOT_FUNCTION_TYPE, CREATIVE_MODE_TAB))
            if (registry.key().equals(key)) return (Registry<T>) registry;
        throw new IllegalArgumentException("No registry " + key);
    }
}
