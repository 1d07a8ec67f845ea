package bramelix.growingitems.world;

import static net.minecraft.world.level.storage.loot.BuiltInLootTables.*;
import static org.junit.jupiter.api.Assertions.*;

import bramelix.growingitems.config.ModConfig;
import bramelix.growingitems.crop.Growth;
import bramelix.growingitems.crop.Tier;
import bramelix.growingitems.init.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import start.Start;

class LootAndTradesTest {
    static Start game;

    @BeforeAll
    static void boot(@TempDir Path dir) {
        game = Start.boot(dir);
    }

    /** Runs {@code check} with one config line changed and reloaded, then puts the file back. */
    static void withConfig(String key, String value, Runnable check) throws Exception {
        Path file = FMLPaths.CONFIGDIR.get().resolve("growingitems-common.toml");
        String saved = Files.readString(file);
        Files.writeString(file, saved.replaceAll("(?m)^(\\s*" + key + " = ).*$", "$1" + value));
        try {
            assertEquals(1, game.run("/growingitems reload"));
            check.run();
        } finally {
            Files.writeString(file, saved);
            game.run("/growingitems reload");
        }
    }

    /** Seeds found in {@code rolls} fresh loads of the table, each checked to be a blank seed or a growable seed up to {@code cap}. */
    static int seeds(ResourceKey<LootTable> table, Tier cap, int rolls) {
        LootContext context = new LootContext(RandomSource.create(7));
        int seeds = 0;
        for (int n = 0; n < rolls; n++) {
            for (ItemStack drop : LootTable.load(table).getRandomItems(context)) {
                ItemStackTemplate target = Growth.grows(drop);
                assertTrue(target == null ? drop.is(ModItems.BLANK_SEED.get()) : Growth.canGrow(target) && Growth.tier(target).compareTo(cap) <= 0, table + ": " + drop);
                seeds += drop.getCount();
            }
        }
        return seeds;
    }

    @Test
    void chestTablesGetSeedsAtTheirChanceUpToTheirCap() {
        Map<ResourceKey<LootTable>, Supplier<Integer>> chances = Map.of(SIMPLE_DUNGEON, ModConfig.LOOT_DUNGEON::get,
                ABANDONED_MINESHAFT, ModConfig.LOOT_MINESHAFT::get, VILLAGE_PLAINS_HOUSE, ModConfig.LOOT_VILLAGE::get,
                VILLAGE_DESERT_HOUSE, ModConfig.LOOT_VILLAGE::get, VILLAGE_TAIGA_HOUSE, ModConfig.LOOT_VILLAGE::get,
                VILLAGE_SNOWY_HOUSE, ModConfig.LOOT_VILLAGE::get, VILLAGE_SAVANNA_HOUSE, ModConfig.LOOT_VILLAGE::get,
                DESERT_PYRAMID, ModConfig.LOOT_TEMPLE::get, JUNGLE_TEMPLE, ModConfig.LOOT_TEMPLE::get,
                ANCIENT_CITY, ModConfig.LOOT_ANCIENT_CITY::get);
        chances.forEach((table, chance) -> {
            Tier cap = table == ANCIENT_CITY ? Tier.EPIC : table.identifier().getPath().contains("village") ? Tier.UNCOMMON : Tier.RARE;
            assertEquals(chance.get(), seeds(table, cap, 2000) / 20.0, 3, table.toString());
        });
    }

    @Test
    void chanceBoundsAndUnnamedTables() throws Exception {
        assertEquals(0, seeds(BURIED_TREASURE, Tier.COMMON, 300));
        withConfig("dungeon", "0", () -> assertEquals(0, seeds(SIMPLE_DUNGEON, Tier.COMMON, 300)));
        withConfig("dungeon", "100", () -> assertEquals(300, seeds(SIMPLE_DUNGEON, Tier.RARE, 300)));
    }

    @Test
    void pickWeighsEachTierBelowTheCapDoubleAndNeverPassesIt() {
        RandomSource random = RandomSource.create(3);
        for (Tier cap : Tier.values()) {
            Map<Tier, Integer> tiers = new HashMap<>();
            Map<Item, Integer> items = new HashMap<>();
            for (int n = 0; n < 6000; n++) {
                ItemStackTemplate target = RandomSeedFunction.pick(cap, random);
                tiers.merge(Growth.tier(target), 1, Integer::sum);
                items.merge(target.item().value(), 1, Integer::sum);
            }
            assertTrue(tiers.containsKey(cap), cap + " " + tiers);
            assertTrue(tiers.keySet().stream().allMatch(t -> t.compareTo(cap) <= 0), cap + " " + tiers);
            if (cap == Tier.RARE) {
                double diamonds = items.get(Items.DIAMOND);
                assertEquals(4, items.get(Items.EMERALD) / diamonds, 1.2);
                assertEquals(2, items.get(Items.EXPERIENCE_BOTTLE) / diamonds, 0.7);
            }
        }
    }

    @Test
    void wanderingTraderSellsBlankAndCappedRandomSeeds() {
        WandererTradesEvent trades = WandererTradesEvent.BUS.post(new WandererTradesEvent());
        assertEquals(2, trades.getGenericTrades().size());
        assertEquals(1, trades.getRareTrades().size());
        RandomSource random = RandomSource.create(5);
        MerchantOffer blank = trades.getGenericTrades().get(0).getOffer(game.player, random);
        assertTrue(blank.getResult().is(ModItems.BLANK_SEED.get()) && blank.getItemCostA().item() == Items.EMERALD);
        for (int n = 0; n < 50; n++) {
            ItemStackTemplate common = Growth.grows(trades.getGenericTrades().get(1).getOffer(game.player, random).getResult());
            ItemStackTemplate rare = Growth.grows(trades.getRareTrades().get(0).getOffer(game.player, random).getResult());
            assertTrue(Growth.canGrow(common) && Growth.tier(common).compareTo(Tier.UNCOMMON) <= 0, common.toString());
            assertTrue(Growth.canGrow(rare) && Growth.tier(rare).compareTo(Tier.RARE) <= 0, rare.toString());
        }
    }

    @Test
    void noSeedOffersWhenTheTraderIsTurnedOff() throws Exception {
        WandererTradesEvent trades = WandererTradesEvent.BUS.post(new WandererTradesEvent());
        withConfig("wandering_trader", "false", () -> {
            RandomSource random = RandomSource.create(5);
            assertNotNull(trades.getGenericTrades().get(0).getOffer(game.player, random));
            assertNull(trades.getGenericTrades().get(1).getOffer(game.player, random));
            assertNull(trades.getRareTrades().get(0).getOffer(game.player, random));
        });
    }
}
