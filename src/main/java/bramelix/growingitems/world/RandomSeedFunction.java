/*
 * Replaces the rolled stack with the seed of a weighted random growable item and keeps the stack's
 * count. Its codecs read an optional tier cap and a trade flag from loot data. The run method
 * first checks the trade flag against config, then asks pick to scan the item registry for
 * candidates at or below the cap and draw one of them.
 */
package bramelix.growingitems.world;

import bramelix.growingitems.config.ModConfig;
import bramelix.growingitems.crop.Growth;
import bramelix.growingitems.crop.Tier;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import org.jspecify.annotations.Nullable;

/**
 * Loot function turning an item seed into the seed of a random growable item: every growable item
 * with tier at most {@code maxTier} is a candidate, weighted 2^(maxTier - tier) so lower tiers are
 * more likely.  The trade variant yields nothing when wandering trader trades are disabled in config.
 */
public class RandomSeedFunction extends LootItemConditionalFunction {
    /**
     * Tiers are stored as their key string. Decoding checks every tier in order and returns an
     * error result for an unrecognised name instead of a default.
     */
    private static final Codec<Tier> TIER_CODEC = Codec.STRING.comapFlatMap(
            name -> {
                for (Tier tier : Tier.values()) {
                    if (tier.key.equals(name)) {
                        return DataResult.success(tier);
                    }
                }
                return DataResult.error(() -> "Unknown tier " + name);
            },
            tier -> tier.key);

    /** Codec of this loot function. */
    public static final MapCodec<RandomSeedFunction> MAP_CODEC = RecordCodecBuilder.mapCodec(i ->
            commonFields(i)
                    .and(i.group(
                            TIER_CODEC.optionalFieldOf("max_tier", Tier.RARE).forGetter(f -> f.maxTier),
                            Codec.BOOL.optionalFieldOf("trade", false).forGetter(f -> f.trade)))
                    .apply(i, RandomSeedFunction::new));

    /**
     * This is the cap on candidate tiers, and it decodes as RARE when max_tier is absent.
     */
    private final Tier maxTier;
    private final boolean trade;

    private RandomSeedFunction(Optional<Holder<LootItemCondition>> conditions, Tier maxTier, boolean trade) {
        super(conditions);
        this.maxTier = maxTier;
        this.trade = trade;
    }

    /** Convenience builder for direct use as a loot-table function. */
    public static LootItemConditionalFunction.Builder<?> randomSeed(Tier maxTier) {
        return simpleBuilder(conditions -> new RandomSeedFunction(conditions, maxTier, false));
    }

    @Override
    public MapCodec<RandomSeedFunction> codec() {
        return MAP_CODEC;
    }

    @Override
    protected ItemStack run(ItemStack stack, LootContext context) {
        if (trade && !ModConfig.WANDERING_TRADER.get()) {
            return ItemStack.EMPTY;
        }
        ItemStackTemplate target = pick(maxTier, context.getRandom());
        // If no item qualifies, the result is an empty stack. Otherwise the chosen seed takes the
        // incoming count, so a stack of 3 item seeds becomes 3 seeds of the picked item.
        return target == null ? ItemStack.EMPTY : Growth.seed(target).copyWithCount(stack.getCount());
    }

    /** Picks a weighted random growable item with tier at most {@code maxTier}, or null if none qualify. */
    public static @Nullable ItemStackTemplate pick(Tier maxTier, RandomSource random) {
        List<ItemStackTemplate> targets = new ArrayList<>();
        List<Integer> weights = new ArrayList<>();
        int total = 0;
        // A temporary stack is built for each registered item to ask Growth whether it can grow,
        // so every call scans the full registry.
        for (Item item : BuiltInRegistries.ITEM) {
            ItemStack stack = new ItemStack(item);
            if (!Growth.canGrow(stack)) {
                continue;
            }
            ItemStackTemplate target = Growth.target(stack);
            Tier tier = Growth.tier(target);
            if (tier.ordinal() > maxTier.ordinal()) {
                continue;
            }
            // Each tier step below the cap doubles the weight. A candidate two tiers under the cap
            // gets 1 << 2 = 4, and a candidate at the cap gets 1.
            int weight = 1 << (maxTier.ordinal() - tier.ordinal());
            targets.add(target);
            weights.add(weight);
            total += weight;
        }
        if (total == 0) {
            return null;
        }
        // The roll lies in [0, total), and subtracting weights in order returns the first target
        // whose running sum exceeds it. For example, with weights 4, 1, 2 and a roll of 4, the
        // roll goes to 0 and then to -1, which picks the second target.
        int roll = random.nextInt(total);
        for (int i = 0; i < targets.size(); i++) {
            roll -= weights.get(i);
            if (roll < 0) {
                return targets.get(i);
            }
        }
        // Because the weights sum to total, the loop always returns before this line, and targets
        // is non-empty here because total is positive.
        return targets.getLast();
    }
}
