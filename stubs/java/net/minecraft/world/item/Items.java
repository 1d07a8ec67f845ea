// Stand-in for Minecraft's Items: a handful of vanilla items, one of each kind the mod's rules tell apart.
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    private Items() {}

    public static final Item AIR = register("air", Item::new, new Item.Properties());
    public static final Item STONE = block("stone", Blocks.STONE);
    public static final Item DIRT = block("dirt", Blocks.DIRT);
    public static final Item GRASS_BLOCK = block("grass_block", Blocks.GRASS_BLOCK);
    public static final Item FARMLAND = block("farmland", Blocks.FARMLAND);
    public static final Item SOUL_SAND = block("soul_sand", Blocks.SOUL_SAND);
    public static final Item SOUL_SOIL = block("soul_soil", Blocks.SOUL_SOIL);
    public static final Item END_STONE = block("end_stone", Blocks.END_STONE);
    public static final Item OAK_PLANKS = block("oak_planks", Blocks.OAK_PLANKS);
    public static final Item OAK_SAPLING = block("oak_sapling", Blocks.OAK_SAPLING);
    public static final Item SUGAR_CANE = block("sugar_cane", Blocks.SUGAR_CANE);
    public static final Item CACTUS = block("cactus", Blocks.CACTUS);
    public static final Item DRAGON_EGG = register("dragon_egg", p -> new BlockItem(Blocks.DRAGON_EGG, p), new Item.Properties().rarity(Rarity.EPIC));
    public static final Item WHEAT_SEEDS = register("wheat_seeds", p -> new BlockItem(Blocks.WHEAT, p), new Item.Properties().useItemDescriptionPrefix());
    public static final Item WHEAT = item("wheat", new Item.Properties());
    public static final Item COPPER_INGOT = item("copper_ingot", new Item.Properties());
    public static final Item IRON_INGOT = item("iron_ingot", new Item.Properties());
    public static final Item GOLD_INGOT = item("gold_ingot", new Item.Properties());
    public static final Item EMERALD = item("emerald", new Item.Properties());
    public static final Item DIAMOND = item("diamond", new Item.Properties());
    public static final Item NETHERITE_INGOT = item("netherite_ingot", new Item.Properties().fireResistant());
    /**
     * A plain item here; in the game nether wart and kelp are block items that plant their blocks.
     */
    public static final Item NETHER_WART = item("nether_wart", new Item.Properties());
    public static final Item CHORUS_FRUIT = item("chorus_fruit", new Item.Properties());
    public static final Item KELP = item("kelp", new Item.Properties());
    public static final Item ENDER_PEARL = item("ender_pearl", new Item.Properties().stacksTo(16));
    /**
     * Only rarity is set; in the game the experience bottle, nether star and enchanted golden
     * apple also glint, and the apple is food.
     */
    public static final Item EXPERIENCE_BOTTLE = item("experience_bottle", new Item.Properties().rarity(Rarity.UNCOMMON));
    public static final Item NETHER_STAR = item("nether_star", new Item.Properties().rarity(Rarity.RARE));
    public static final Item ENCHANTED_GOLDEN_APPLE = item("enchanted_golden_apple", new Item.Properties().rarity(Rarity.EPIC));
    public static final Item POTION = item("potion", new Item.Properties().stacksTo(1));
    public static final Item BONE_MEAL = register("bone_meal", BoneMealItem::new, new Item.Properties());
    /**
     * No entity type is attached here; the game's spawn egg records that it spawns a pig.
     */
    public static final Item PIG_SPAWN_EGG = register("pig_spawn_egg", SpawnEggItem::new, new Item.Properties());

    private static Item item(String name, Item.Properties properties) {
        return register(name, Item::new, properties);
    }

    private static Item block(String name, Block block) {
        return register(name, p -> new BlockItem(block, p), new Item.Properties());
    }

    private static <T extends Item> T register(String name, Function<Item.Properties, T> factory, Item.Properties properties) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.ITEM, id, factory.apply(properties.setId(ResourceKey.create(Registries.ITEM, id))));
    }
}
