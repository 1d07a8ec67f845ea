// Stand-in for Minecraft's BuiltInLootTables: the keys of the vanilla chest loot tables.
package net.minecraft.world.level.storage.loot;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class BuiltInLootTables {
    private BuiltInLootTables() {}

    public static final ResourceKey<LootTable> SIMPLE_DUNGEON = chest("simple_dungeon");
    public static final ResourceKey<LootTable> ABANDONED_MINESHAFT = chest("abandoned_mineshaft");
    public static final ResourceKey<LootTable> VILLAGE_PLAINS_HOUSE = chest("village/village_plains_house");
    public static final ResourceKey<LootTable> VILLAGE_DESERT_HOUSE = chest("village/village_desert_house");
    public static final ResourceKey<LootTable> VILLAGE_TAIGA_HOUSE = chest("village/village_taiga_house");
    public static final ResourceKey<LootTable> VILLAGE_SNOWY_HOUSE = chest("village/village_snowy_house");
    public static final ResourceKey<LootTable> VILLAGE_SAVANNA_HOUSE = chest("village/village_savanna_house");
    public static final ResourceKey<LootTable> DESERT_PYRAMID = chest("desert_pyramid");
    public static final ResourceKey<LootTable> JUNGLE_TEMPLE = chest("jungle_temple");
    public static final ResourceKey<LootTable> ANCIENT_CITY = chest("ancient_city");
    public static final ResourceKey<LootTable> BURIED_TREASURE = chest("buried_treasure");

    private static ResourceKey<LootTable> chest(String path) {
        return ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace("chests/" + path));
    }
}
