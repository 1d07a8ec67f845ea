/*
 * Holds the mod's common settings in static fields that the rest of the code reads. load stores
 * the file path and calls reload. reload builds a new SimpleConfig, declares every section and
 * value in a fixed order, reads the file, and then builds ItemFilters from the list values. Each
 * reload replaces the Value objects in the fields and maps, so code should read them through the
 * fields after loading, not keep old ones. The blacklist, allowlist, tier lists and soil lists are
 * held only as ItemFilters; the raw lists stay local to reload.
 */
package bramelix.growingitems.config;

import bramelix.growingitems.can.CanTier;
import bramelix.growingitems.crop.Soil;
import bramelix.growingitems.crop.Tier;

import java.nio.file.Path;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Common config of the mod, read from growingitems-common.toml. */
public final class ModConfig {

	/**
	 * Each map is keyed by enum and filled by reload; put replaces the previous Value for each key
	 * on every reload.
	 */
	public static final Map<Tier, SimpleConfig.Value<Double>> TIER_GROWTH_TIME = new EnumMap<>(Tier.class);
	public static final Map<Tier, SimpleConfig.Value<Integer>> TIER_EXTRA_SEEDS = new EnumMap<>(Tier.class);
	public static final Map<Tier, ItemFilter> TIER_ITEMS = new EnumMap<>(Tier.class);
	public static final Map<Soil, ItemFilter> SOIL_ITEMS = new EnumMap<>(Soil.class);

	public static final Map<CanTier, SimpleConfig.Value<Integer>> CAN_RADIUS = new EnumMap<>(CanTier.class);
	public static final Map<CanTier, SimpleConfig.Value<Integer>> CAN_CAPACITY = new EnumMap<>(CanTier.class);
	public static final Map<CanTier, SimpleConfig.Value<Integer>> CAN_WATER_PER_USE = new EnumMap<>(CanTier.class);
	public static final Map<CanTier, SimpleConfig.Value<Integer>> CAN_GROWTH_CHANCE = new EnumMap<>(CanTier.class);

	/**
	 * These fields stay null until reload has run once.
	 */
	public static SimpleConfig.Value<Double> GROWTH_SPEED;
	public static SimpleConfig.Value<Boolean> NEEDS_LIGHT;
	public static SimpleConfig.Value<Boolean> SPECIAL_SOILS;
	public static SimpleConfig.Value<Boolean> BONE_MEAL;
	public static SimpleConfig.Value<Boolean> RIGHT_CLICK_HARVEST;
	public static SimpleConfig.Value<Boolean> ALLOW_BLOCKS;
	public static SimpleConfig.Value<Boolean> USE_ALLOWLIST;
	public static SimpleConfig.Value<Boolean> CAN_OTHER_PLANTS;
	public static SimpleConfig.Value<Boolean> CAN_MOISTEN_FARMLAND;
	public static SimpleConfig.Value<Boolean> WANDERING_TRADER;
	public static SimpleConfig.Value<Integer> HARVEST_AMOUNT;
	public static SimpleConfig.Value<Integer> CAN_POUR_TICKS;

	public static SimpleConfig.Value<Integer> LOOT_DUNGEON;
	public static SimpleConfig.Value<Integer> LOOT_MINESHAFT;
	public static SimpleConfig.Value<Integer> LOOT_VILLAGE;
	public static SimpleConfig.Value<Integer> LOOT_TEMPLE;
	public static SimpleConfig.Value<Integer> LOOT_ANCIENT_CITY;

	public static SimpleConfig.Value<List<String>> KEPT_COMPONENTS;

	/**
	 * Until reload runs these filters are EMPTY, so they match nothing.
	 */
	public static ItemFilter BLACKLIST = ItemFilter.EMPTY;
	public static ItemFilter ALLOWLIST = ItemFilter.EMPTY;

	/**
	 * reload reads from this path, so load must run before any direct call to reload.
	 */
	private static Path file;

	private ModConfig() {
	}

	public static void load(Path configDir) {
		file = configDir.resolve("growingitems-common.toml");
		reload();
	}

	public static void reload() {
		SimpleConfig cfg = new SimpleConfig();

		// The header text goes at the top of the file and explains the list syntax that ItemFilter
		// parses.
		cfg.header("""
				 Growing Items - common config

				 HOW IT WORKS
				 Craft a Blank Seed, then put it in a crafting table together with any item: you get a seed of that item.
				 Plant it and wait: when it's fully grown, break it (or right click it) to get the item and the seed back.

				 ITEM LISTS
				 Every list below accepts item ids, item tags and whole mods:
				   "minecraft:diamond"   one item
				   "#minecraft:logs"     every item in a tag
				   "@othermod"           every item of a mod

				 TIERS
				 Every item has a tier (common, uncommon, rare, epic, legendary): the higher the tier, the slower it grows.
				 The tier comes from the lists in [tiers], then from the growingitems:tiers/<tier> item tags
				 (diamonds are rare, netherite is legendary...), then from the item's own rarity (the color of its name).
				""");

		cfg.section("growth", "How item crops grow");
		// The arguments are the key, the comment, the default, the minimum and the maximum; growth
		// speed ranges from 0.01 to 1000 and defaults to 1.
		GROWTH_SPEED = cfg.decimal("growth_speed",
				"Global growth speed: 2.0 = twice as fast, 0.5 = half as fast (default 1.0)", 1d, 0.01d, 1_000d);
		NEEDS_LIGHT = cfg.bool("needs_light",
				"Crops on farmland need light to grow, like wheat (Nether and End crops grow in the dark anyway)",
				true);
		SPECIAL_SOILS = cfg.bool("special_soils",
				"""
				Nether items grow on soul sand or soul soil, End items on end stone and sea items on farmland next to water.
				If false, everything grows on farmland""",
				true);
		BONE_MEAL = cfg.bool("bone_meal",
				"Bone meal works on item crops (the higher the tier, the lower the chance it works)", true);
		RIGHT_CLICK_HARVEST = cfg.bool("right_click_harvest",
				"Right click a fully grown crop to harvest it without breaking it", true);
		// Each harvest gives between 1 and 64 items, with 1 as the default.
		HARVEST_AMOUNT = cfg.integer("harvest_amount", "How many items a fully grown crop gives", 1, 1, 64);

		cfg.section("items", "Which items can be grown");
		ALLOW_BLOCKS = cfg.bool("allow_blocks", "Blocks can be grown too", true);
		// Kept as a local Value; it becomes the BLACKLIST filter only after the file has been
		// loaded.
		SimpleConfig.Value<List<String>> blacklist = cfg.list("blacklist",
				"""
				Items that can never be grown: ["minecraft:diamond", "#c:ores", "@othermod"]
				Items in the growingitems:cannot_grow tag can never be grown either""",
				List.of());
		USE_ALLOWLIST = cfg.bool("use_allowlist",
				"If true, only the items in the allowlist can be grown", false);
		SimpleConfig.Value<List<String>> allowlist = cfg.list("allowlist",
				"Items that can be grown when use_allowlist is true", List.of());
		// The default keeps the listed component ids, such as potion contents and stored
		// enchantments, on seeds.
		KEPT_COMPONENTS = cfg.list("kept_components",
				"""
				Item data that seeds keep, so these items grow with it (a Potion of Healing grows Potions of Healing).
				All the other data (names, enchantments on tools, damage...) is removed""",
				List.of("minecraft:potion_contents", "minecraft:stored_enchantments", "minecraft:instrument",
						"minecraft:firework_explosion", "minecraft:fireworks", "minecraft:ominous_bottle_amplifier",
						"minecraft:suspicious_stew_effects"));

		cfg.section("tiers", "Growth time and extra seeds of every tier");
		Map<Tier, SimpleConfig.Value<List<String>>> tierLists = new EnumMap<>(Tier.class);
		// Keys are built from each tier's key. For example, a tier whose key is "rare" gets
		// rare_growth_time, rare_extra_seed_chance and rare_items.
		for (Tier tier : Tier.values()) {
			TIER_GROWTH_TIME.put(tier, cfg.decimal(tier.key + "_growth_time",
					"How many times slower than wheat " + tier.key + " items grow (default " + tier.defaultGrowthTime
							+ ")",
					tier.defaultGrowthTime, 0.01d, 1_000d));
			// The chance ranges from 0 to 100 and falls back to the tier's own default.
			TIER_EXTRA_SEEDS.put(tier, cfg.integer(tier.key + "_extra_seed_chance",
					"Chance (%) of an extra seed when harvesting a " + tier.key
							+ " item (the planted seed always comes back; default " + tier.defaultExtraSeedChance
							+ ")",
					tier.defaultExtraSeedChance, 0, 100));
			// COMMON gets no list, so TIER_ITEMS never has an entry for COMMON and a lookup of it
			// gives null.
			if (tier != Tier.COMMON) {
				tierLists.put(tier, cfg.list(tier.key + "_items",
						"Items that are always " + tier.key + " (the highest tier wins)", List.of()));
			}
		}

		cfg.section("soils",
				"Items that need a special soil, besides the ones in the growingitems:nether_crops, end_crops and water_crops item tags");
		// Only NETHER, END and WATER get lists here, so those are the only keys SOIL_ITEMS will
		// hold.
		Map<Soil, SimpleConfig.Value<List<String>>> soilLists = new EnumMap<>(Soil.class);
		soilLists.put(Soil.NETHER, cfg.list("nether_items", "Items that grow on soul sand or soul soil", List.of()));
		soilLists.put(Soil.END, cfg.list("end_items", "Items that grow on end stone", List.of()));
		soilLists.put(Soil.WATER, cfg.list("water_items",
				"Items that grow on farmland with water right next to it", List.of()));

		cfg.section("watering_cans",
				"""
				Watering Cans: fill them in water, then hold right click on your crops.
				Every few ticks the can pours some water: every crop in the area has a chance to grow one step""");
		CAN_OTHER_PLANTS = cfg.bool("water_other_plants",
				"Watering cans also work on vanilla plants and plants from other mods (crops, saplings, ...)", true);
		CAN_MOISTEN_FARMLAND = cfg.bool("moisten_farmland",
				"Watering cans make the farmland in the area wet", true);
		CAN_POUR_TICKS = cfg.integer("pour_interval",
				"Ticks between two pours while holding right click (20 ticks = 1 second)", 10, 1, 200);
		for (CanTier tier : CanTier.values()) {
			// The first letter of the key is upper-cased for the comment text, so a key "iron"
			// would read "Iron Watering Can". The key must not be empty, or substring(0, 1)
			// throws.
			String name = tier.key.substring(0, 1).toUpperCase() + tier.key.substring(1) + " Watering Can";
			// The radius runs from 0 to 16; by the comment's own rule, radius r covers a square of
			// 2r+1, so 16 covers 33 by 33.
			CAN_RADIUS.put(tier, cfg.integer(tier.key + "_radius",
					"Area of the " + name + ": 0 = 1x1, 1 = 3x3, 2 = 5x5... (default " + tier.defaultRadius + ")",
					tier.defaultRadius, 0, 16));
			CAN_CAPACITY.put(tier, cfg.integer(tier.key + "_capacity",
					"Water the " + name + " holds (default " + tier.defaultCapacity + ")", tier.defaultCapacity, 1,
					100_000));
			// A water use of 0 is allowed, unlike capacity, whose minimum is 1.
			CAN_WATER_PER_USE.put(tier, cfg.integer(tier.key + "_water_per_pour",
					"Water the " + name + " uses for every pour (default " + tier.defaultWaterPerUse + ")",
					tier.defaultWaterPerUse, 0, 100_000));
			CAN_GROWTH_CHANCE.put(tier, cfg.integer(tier.key + "_growth_chance",
					"Chance (%) that a crop grows one step at every pour of the " + name + " (default "
							+ tier.defaultGrowthChance + ")",
					tier.defaultGrowthChance, 0, 100));
		}

		// Each loot chance is a percentage from 0 to 100, with its own default per chest type.
		cfg.section("loot", "Chance (%) of finding random seeds in a chest (0 = never)");
		LOOT_DUNGEON = cfg.integer("dungeon", "Dungeons", 30, 0, 100);
		LOOT_MINESHAFT = cfg.integer("mineshaft", "Mineshafts", 25, 0, 100);
		LOOT_VILLAGE = cfg.integer("village", "Village houses", 20, 0, 100);
		LOOT_TEMPLE = cfg.integer("temple", "Desert and jungle temples", 25, 0, 100);
		LOOT_ANCIENT_CITY = cfg.integer("ancient_city", "Ancient cities", 20, 0, 100);
		WANDERING_TRADER = cfg.bool("wandering_trader", "The wandering trader sells random seeds", true);

		// Every value must be declared before this call; the filters below are built after it,
		// from the list values as they stand once the file has been loaded.
		cfg.load(file);

		BLACKLIST = new ItemFilter(blacklist.get());
		ALLOWLIST = new ItemFilter(allowlist.get());
		// The map is cleared and then refilled from the lists just read, so it holds only this
		// load's filters.
		TIER_ITEMS.clear();
		tierLists.forEach((tier, value) -> TIER_ITEMS.put(tier, new ItemFilter(value.get())));
		SOIL_ITEMS.clear();
		soilLists.forEach((soil, value) -> SOIL_ITEMS.put(soil, new ItemFilter(value.get())));
	}
}
