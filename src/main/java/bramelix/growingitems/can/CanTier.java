/*
 * Enumerates the watering can tiers, each carrying a config key, a derived item name and default
 * stats. The accessor methods return live values by looking this tier up in ModConfig's per-tier
 * settings, so gameplay reads the config rather than the defaults.
 */
package bramelix.growingitems.can;

import bramelix.growingitems.config.ModConfig;

/**
 * The watering can tiers with their default settings; the live values come from the config.
 */
public enum CanTier {
    // key, radius, capacity, water per use, growth chance (%)
    COPPER("copper", 0, 100, 5, 15),
    IRON("iron", 1, 150, 4, 20),
    GOLD("gold", 2, 200, 3, 25),
    DIAMOND("diamond", 3, 250, 2, 35),
    NETHERITE("netherite", 4, 300, 1, 50);

    public final String key;
    public final String item;
    public final int defaultRadius;
    public final int defaultCapacity;
    public final int defaultWaterPerUse;
    public final int defaultGrowthChance;

    CanTier(String key, int radius, int capacity, int waterPerUse, int growthChance) {
        this.key = key;
        // For example, COPPER gets the item name copper_watering_can.
        this.item = key + "_watering_can";
        this.defaultRadius = radius;
        this.defaultCapacity = capacity;
        this.defaultWaterPerUse = waterPerUse;
        this.defaultGrowthChance = growthChance;
    }

    /**
     * Each call reads the current config entry, so config changes apply on the next call.
     */
    public int radius() {return ModConfig.CAN_RADIUS.get(this).get();}
    public int capacity() {return ModConfig.CAN_CAPACITY.get(this).get();}
    public int waterPerUse() {return ModConfig.CAN_WATER_PER_USE.get(this).get();}
    public int growthChance() {return ModConfig.CAN_GROWTH_CHANCE.get(this).get();}
}
