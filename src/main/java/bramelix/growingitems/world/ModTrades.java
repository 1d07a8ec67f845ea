/*
 * Builds wandering-trader listings that sell the mod's seeds for emeralds. Each listing reads the
 * config when it runs and returns null, meaning no offer, while the wandering-trader option is
 * off.
 */
package bramelix.growingitems.world;

import bramelix.growingitems.config.ModConfig;
import bramelix.growingitems.crop.Growth;
import bramelix.growingitems.crop.Tier;
import bramelix.growingitems.init.ModItems;

import java.util.List;

import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;

public final class ModTrades {
    private ModTrades() {}

    public static List<VillagerTrades.ItemListing> wanderer(boolean rare) {
        // The rare pool holds one seed trade at 12 emeralds, usable twice.
        if (rare) {
            return List.of(seed(Tier.RARE, 12, 2));
        }
        // Common pool: two blank seeds for 2 emeralds with 6 uses, plus a seed picked with
        // Tier.UNCOMMON for 4 emeralds with 4 uses; each gives 1 xp with a 0.05 price multiplier.
        return List.of(
                (trader, random) -> ModConfig.WANDERING_TRADER.get() ? new MerchantOffer(new ItemCost(Items.EMERALD, 2), new ItemStack(ModItems.BLANK_SEED.get(), 2), 6, 1, 0.05F) : null,
                seed(Tier.UNCOMMON, 4, 4)
        );
    }

    private static VillagerTrades.ItemListing seed(Tier max, int price, int uses) {
        return (trader, random) -> {
            if (!ModConfig.WANDERING_TRADER.get()) {
                return null;
            }
            ItemStackTemplate target = RandomSeedFunction.pick(max, random);
            // A null pick yields no offer rather than an empty trade.
            return target == null ? null : new MerchantOffer(new ItemCost(Items.EMERALD, price), Growth.seed(target), uses, 1, 0.05F);
        };
    }
}
