/*
 * Tests how random seeds get into chest loot and wandering trader offers. seeds loads each loot
 * table 10000 times from a fixed random source and counts the seed items; through top it tracks
 * the highest tier seen, then compares the count with the expected percent and the top tier with
 * the table's cap. withConfig sets one key, runs a check and always resets the game afterwards.
 * The game is booted once for the class.
 */
package bramelix.growingitems.world;

import static net.minecraft.world.level.storage.loot.BuiltInLootTables.*;
import static org.junit.jupiter.api.Assertions.*;

import bramelix.growingitems.TestGame;
import bramelix.growingitems.config.ModConfig;
import bramelix.growingitems.crop.Growth;
import bramelix.growingitems.crop.Tier;
import bramelix.growingitems.init.ModItems;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.event.village.WandererTradesEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import start.Start;

class LootAndTradesTest {
    static Start game;

    @BeforeAll
    static void boot() throws Exception {
        game = TestGame.boot();
    }

    static void withConfig(String key, String value, Runnable check) throws Exception {
        try {
            TestGame.set(game, key, value);
            check.run();
        } finally {
            TestGame.reset(game);
        }
    }

    /** The higher of top and drop's tier; drop must be a Blank Seed or a growable's seed. */
    static Tier top(Tier top, ItemStack drop) {
        ItemStackTemplate target = Growth.grows(drop);
        // Every drop passed in must be a blank seed, which has no target, or a seed whose target
        // can grow; otherwise the assertion fails and names the drop.
        assertTrue(target == null ? drop.is(ModItems.BLANK_SEED.get()) : Growth.canGrow(target), drop.toString());
        // Keeps the higher tier by enum order: with top RARE, an EPIC seed gives EPIC and a COMMON
        // one keeps RARE. A blank seed never raises it.
        return target == null || Growth.tier(target).compareTo(top) < 0 ? top : Growth.tier(target);
    }

    /** 10000 loads of each table give seeds in about percent% (exactly at 0 and 100), up to cap. */
    @SafeVarargs
    static void seeds(int percent, Tier cap, ResourceKey<LootTable>... tables) {
        for (ResourceKey<LootTable> table : tables) {
            // A fixed seed of 7 for each table makes the counts repeatable.
            LootContext context = new LootContext(RandomSource.create(7));
            int seeds = 0;
            Tier top = Tier.COMMON;
            for (int n = 0; n < 10000; n++)
                for (ItemStack drop : LootTable.load(table).getRandomItems(context)) {
                    top = top(top, drop);
                    // Counts items rather than stacks, and dividing by 100 turns the total over
                    // 10000 loads into a percent: 1250 seeds gives 12.5. The tolerance is 1.5
                    // points, and none at 0 or 100.
                    seeds += drop.getCount();
                }
            assertEquals(cap, top, table.toString());
            assertEquals(percent, seeds / 100.0, percent % 100 == 0 ? 0 : 1.5, table.toString());
        }
    }

    @Test
    void chestTablesGetSeedsAtTheirChanceUpToTheirCap() {
        // Each expected percent is the current config value, and each cap is the highest tier
        // those tables may give.
        seeds(ModConfig.LOOT_DUNGEON.get(), Tier.RARE, SIMPLE_DUNGEON);
        seeds(ModConfig.LOOT_MINESHAFT.get(), Tier.RARE, ABANDONED_MINESHAFT);
        seeds(ModConfig.LOOT_VILLAGE.get(), Tier.UNCOMMON, VILLAGE_PLAINS_HOUSE, VILLAGE_DESERT_HOUSE,
                VILLAGE_TAIGA_HOUSE, VILLAGE_SNOWY_HOUSE, VILLAGE_SAVANNA_HOUSE);
        seeds(ModConfig.LOOT_TEMPLE.get(), Tier.RARE, DESERT_PYRAMID, JUNGLE_TEMPLE);
        seeds(ModConfig.LOOT_ANCIENT_CITY.get(), Tier.EPIC, ANCIENT_CITY);
    }

    @Test
    void noSeedsAtZeroPercentOrInOtherTablesAndAlwaysAtHundred() throws Exception {
        // Buried treasure gets no seeds, so top stays at its starting COMMON. At 100 percent the
        // dungeon must give exactly 10000 seed items, and its top tier still reaches RARE.
        seeds(0, Tier.COMMON, BURIED_TREASURE);
        withConfig("dungeon", "0", () -> seeds(0, Tier.COMMON, SIMPLE_DUNGEON));
        withConfig("dungeon", "100", () -> seeds(100, Tier.RARE, SIMPLE_DUNGEON));
    }

    @Test
    void pickWeighsEachTierBelowTheCapDouble() {
        RandomSource random = RandomSource.create(3);
        Map<Item, Integer> seen = new HashMap<>();
        // 20000 picks capped at RARE. Diamond is rare, emerald uncommon and iron common, so per
        // item about twice as many emeralds and four times as many iron ingots as diamonds are
        // expected, within 0.5 and 1.
        for (int n = 0; n < 20000; n++)
            seen.merge(RandomSeedFunction.pick(Tier.RARE, random).item().value(), 1, Integer::sum);
        double diamonds = seen.get(Items.DIAMOND);
        assertEquals(2, seen.get(Items.EMERALD) / diamonds, 0.5);
        assertEquals(4, seen.get(Items.IRON_INGOT) / diamonds, 1);
    }

    @Test
    void wanderingTraderSellsBlankSeedsAndCappedRandomSeeds() {
        // The event is posted and its lists read back: two generic trades, the first a blank seed,
        // and one rare trade.
        WandererTradesEvent trades = WandererTradesEvent.BUS.post(new WandererTradesEvent());
        var generic = trades.getGenericTrades();
        var rare = trades.getRareTrades();
        assertEquals(List.of(2, 1), List.of(generic.size(), rare.size()));
        assertTrue(generic.get(0).getOffer(game.player, RandomSource.create()).getResult().is(ModItems.BLANK_SEED.get()));
        Tier seed = Tier.COMMON, rareSeed = Tier.COMMON;
        // Over 1000 seeded offers, the generic random seed tops out at UNCOMMON and the rare trade
        // at RARE.
        for (int n = 0; n < 1000; n++) {
            seed = top(seed, generic.get(1).getOffer(game.player, RandomSource.create(n)).getResult());
            rareSeed = top(rareSeed, rare.get(0).getOffer(game.player, RandomSource.create(n)).getResult());
        }
        assertEquals(List.of(Tier.UNCOMMON, Tier.RARE), List.of(seed, rareSeed));
    }

    @Test
    void noSeedOffersWhenTheTraderIsTurnedOff() throws Exception {
        WandererTradesEvent trades = WandererTradesEvent.BUS.post(new WandererTradesEvent());
        RandomSource random = RandomSource.create();
        // The trades were gathered while the trader setting was on; with it off, each listing's
        // getOffer returns null when asked.
        withConfig("wandering_trader", "false", () -> {
            assertNull(trades.getGenericTrades().get(0).getOffer(game.player, random));
            assertNull(trades.getGenericTrades().get(1).getOffer(game.player, random));
            assertNull(trades.getRareTrades().get(0).getOffer(game.player, random));
        });
    }
}
