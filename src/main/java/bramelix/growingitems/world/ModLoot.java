package bramelix.growingitems.world;

import bramelix.growingitems.config.ModConfig;
import bramelix.growingitems.crop.Tier;
import bramelix.growingitems.init.ModItems;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.EmptyLootItem;
import net.minecraft.world.level.storage.loot.entries.LootItem;

import org.jspecify.annotations.Nullable;

/** Weighted seed injection into world loot: the tier band and chance depend on the table. */
public final class ModLoot {
    private ModLoot() {}

    private static boolean is(Identifier table, ResourceKey<LootTable> key) {
        return table.equals(key.identifier());
    }

    /** Injection chance in percent, or 0 if the table takes no injection. */
    private static int chance(Identifier table) {
        if (is(table, BuiltInLootTables.SIMPLE_DUNGEON)) {
            return ModConfig.LOOT_DUNGEON.get();
        }
        if (is(table, BuiltInLootTables.ABANDONED_MINESHAFT)) {
            return ModConfig.LOOT_MINESHAFT.get();
        }
        if (is(table, BuiltInLootTables.VILLAGE_PLAINS_HOUSE)
                || is(table, BuiltInLootTables.VILLAGE_DESERT_HOUSE)
                || is(table, BuiltInLootTables.VILLAGE_TAIGA_HOUSE)
                || is(table, BuiltInLootTables.VILLAGE_SNOWY_HOUSE)
                || is(table, BuiltInLootTables.VILLAGE_SAVANNA_HOUSE)) {
            return ModConfig.LOOT_VILLAGE.get();
        }
        if (is(table, BuiltInLootTables.DESERT_PYRAMID) || is(table, BuiltInLootTables.JUNGLE_TEMPLE)) {
            return ModConfig.LOOT_TEMPLE.get();
        }
        if (is(table, BuiltInLootTables.ANCIENT_CITY)) {
            return ModConfig.LOOT_ANCIENT_CITY.get();
        }
        return 0;
    }

    /** Highest tier a structure seed may be rolled from; villages never drop above uncommon. */
    private static Tier maxTier(Identifier table) {
        if (is(table, BuiltInLootTables.ANCIENT_CITY)) {
            return Tier.EPIC;
        }
        // The prefix matches every village chest. Only the five houses listed in chance() are ever
        // injected, so only those reach this check.
        if (table.getPath().startsWith("chests/village/")) {
            return Tier.UNCOMMON;
        }
        // Dungeon, mineshaft and temple tables fall through to here.
        return Tier.RARE;
    }

    /** The injection pool for {@code table}, or null if the table gets no injection. */
    public static LootPool.@Nullable Builder pool(Identifier table) {
        int chance = chance(table);
        // A config value of zero or below disables injection for that table.
        if (chance <= 0) {
            return null;
        }
        LootPool.Builder pool = LootPool.lootPool();
        // The two seeds each weigh 50*chance and the empty entry weighs 100*(100-chance), so a
        // seed comes with chance% odds per roll. For example, chance 20 gives weights 1000, 1000
        // and 8000: a 10% blank seed, a 10% item seed, and 80% nothing.
        pool.add(LootItem.lootTableItem(ModItems.BLANK_SEED.get()).setWeight(50 * chance));
        // The item seed is rerolled into a random growable's seed, capped by the table's tier.
        pool.add(LootItem.lootTableItem(ModItems.ITEM_SEED.get())
                .apply(RandomSeedFunction.randomSeed(maxTier(table))).setWeight(50 * chance));
        // At 100 or above there is no empty entry, so a seed always drops. Values above 100 behave
        // like 100.
        if (chance < 100) {
            pool.add(EmptyLootItem.emptyItem().setWeight((100 - chance) * 100));
        }
        return pool;
    }
}
