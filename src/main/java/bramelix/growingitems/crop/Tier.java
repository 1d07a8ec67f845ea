package bramelix.growingitems.crop;

import bramelix.growingitems.Constants;
import bramelix.growingitems.config.ModConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * Rarity of an item's seed. Drives the growth time and the extra seed chance, both read from
 * the config.
 */
public enum Tier {
    /**
     * Arguments: translation key, name colour, default growth time, default extra seed chance.
     * Growth time doubles each tier while the chance falls.
     */
    COMMON("common", ChatFormatting.WHITE, 1.0, 50),
    UNCOMMON("uncommon", ChatFormatting.YELLOW, 2.0, 35),
    RARE("rare", ChatFormatting.AQUA, 4.0, 20),
    EPIC("epic", ChatFormatting.LIGHT_PURPLE, 8.0, 10),
    LEGENDARY("legendary", ChatFormatting.GOLD, 16.0, 5);

    public final String key;
    public final ChatFormatting color;
    public final double defaultGrowthTime;
    public final int defaultExtraSeedChance;
    public final TagKey<Item> tag;

    Tier(String key, ChatFormatting color, double defaultGrowthTime, int defaultExtraSeedChance) {
        this.key = key;
        this.color = color;
        this.defaultGrowthTime = defaultGrowthTime;
        this.defaultExtraSeedChance = defaultExtraSeedChance;
        // Each tier's item tag lives under "tiers/<key>".
        this.tag = TagKey.create(Registries.ITEM, Constants.id("tiers/" + key));
    }

    /** How long this tier takes to grow, as configured. */
    public double growthTime() {
        // Read on every call, so config changes apply at once. Every tier needs an entry in the
        // config map.
        return ModConfig.TIER_GROWTH_TIME.get(this).get();
    }

    /** Chance that a drop also returns an extra seed, as configured. */
    public int extraSeedChance() {
        return ModConfig.TIER_EXTRA_SEEDS.get(this).get();
    }

    public Component title() {
        return Component.translatable("tier.growingitems." + key).withStyle(color);
    }
}
