/*
 * Tests seeds as items: the crafting recipes, their name and tooltip, which items may grow, how
 * tier and soil are chosen and overridden from config, which components a target keeps, and the
 * order of the creative tab. Each test boots a game and resets its config afterwards, so the
 * TestGame.set calls last for one test only. The helpers build a 3x3 crafting input, a potion
 * carrying both a kept and a dropped component, plain targets, and tooltip text.
 */
package bramelix.growingitems.crop;

import static org.junit.jupiter.api.Assertions.*;

import bramelix.growingitems.Constants;
import bramelix.growingitems.TestGame;
import bramelix.growingitems.can.CanTier;
import bramelix.growingitems.init.ModItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.crafting.CraftingInput;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import start.Start;

class SeedsTest {
    private Start game;

    @BeforeEach
    void boot() throws Exception {
        game = TestGame.boot();
    }

    @AfterEach
    void defaults() throws Exception {
        TestGame.reset(game);
    }

    private ItemStack craft(ItemStack... grid) {
        List<ItemStack> items = new ArrayList<>(Arrays.asList(grid));
        while (items.size() < 9) items.add(ItemStack.EMPTY);
        return Start.recipes().craft(CraftingInput.of(3, 3, items), game.level);
    }

    private static ItemStack potion() {
        ItemStack potion = new ItemStack(Items.POTION);
        // The potion has both an effect and a custom name, so tests can see which of the two a
        // target keeps.
        potion.set(DataComponents.POTION_CONTENTS, new PotionContents("instant_health"));
        potion.set(DataComponents.CUSTOM_NAME, Component.literal("Lucky"));
        return potion;
    }

    private static ItemStackTemplate target(Item item) {
        return new ItemStackTemplate(item);
    }

    private static List<String> tooltip(ItemStack stack) {
        List<String> lines = new ArrayList<>();
        // Tooltip lines are collected as plain strings in the order the item adds them.
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, line -> lines.add(line.getString()), TooltipFlag.NORMAL);
        return lines;
    }

    @Test
    void aBlankSeedAndOneGrowableItemCraftThatItemsSeed() {
        ItemStack blank = new ItemStack(ModItems.BLANK_SEED.get());
        // A blank seed plus exactly one growable item, in any slot, crafts an item seed for that
        // item. Two items, two blanks, no blank, a non-growable item or a blank on its own all
        // craft nothing.
        ItemStack seed = craft(ItemStack.EMPTY, blank, potion());
        assertSame(ModItems.ITEM_SEED.get(), seed.getItem());
        assertEquals(Growth.target(potion()), Growth.grows(seed));
        assertTrue(craft(blank, new ItemStack(Items.DIAMOND), new ItemStack(Items.EMERALD)).isEmpty());
        assertTrue(craft(blank, blank, new ItemStack(Items.DIAMOND)).isEmpty());
        assertTrue(craft(new ItemStack(Items.DIAMOND)).isEmpty());
        assertTrue(craft(blank, new ItemStack(Items.PIG_SPAWN_EGG)).isEmpty());
        assertTrue(craft(blank).isEmpty());
        ItemStack bone = new ItemStack(Items.BONE_MEAL);
        // Bone meal in the four edge slots around wheat seeds in the centre crafts a blank seed.
        assertSame(ModItems.BLANK_SEED.get(), craft(ItemStack.EMPTY, bone, ItemStack.EMPTY, bone, new ItemStack(Items.WHEAT_SEEDS), bone, ItemStack.EMPTY, bone).getItem());
    }

    @Test
    void theSeedIsNamedAfterItsTargetAndTellsItsRules() {
        ItemStack seed = Growth.seed(Growth.target(potion()));
        assertEquals("Seed of Potion", seed.getHoverName().getString());
        // The potion's seed shows its effect line first, then tier and soil. A legendary seed adds
        // its slowdown, 16x, the default legendary_growth_time. A seed with no target shows the
        // empty text, and one whose target cannot grow shows the disabled text.
        assertEquals(List.of("Instant Health", "Tier: Common", "Soil: Farmland"), tooltip(seed));
        assertEquals(List.of("Tier: Legendary", "Soil: Farmland", "Grows 16x slower than wheat"), tooltip(Growth.seed(target(Items.NETHERITE_INGOT))));
        assertEquals(List.of("Tier: Common", "Soil: Soul Sand or Soul Soil"), tooltip(Growth.seed(target(Items.NETHER_WART))));
        ItemStack empty = new ItemStack(ModItems.ITEM_SEED.get());
        assertEquals("Item Seed", empty.getHoverName().getString());
        assertEquals(List.of(Component.translatable("item.growingitems.item_seed.empty").getString()), tooltip(empty));
        assertEquals(List.of(Component.translatable("item.growingitems.item_seed.disabled").getString()), tooltip(Growth.seed(target(Items.PIG_SPAWN_EGG))));
    }

    @Test
    void whatCanGrow() throws Exception {
        assertFalse(Growth.canGrow(ItemStack.EMPTY));
        assertFalse(Growth.canGrow(target(Items.AIR)));
        assertFalse(Growth.canGrow(target(Items.DRAGON_EGG)), "cannot_grow tag");
        assertFalse(Growth.canGrow(target(ModItems.BLANK_SEED.get())), "own item");
        assertFalse(Growth.canGrow(target(Items.PIG_SPAWN_EGG)));
        assertTrue(Growth.canGrow(target(Items.STONE)));
        TestGame.set(game, "allow_blocks", false);
        // Turning allow_blocks off excludes stone, the tier tag in the blacklist excludes diamond,
        // and "@nomod" matches nothing here, so emerald still grows.
        TestGame.set(game, "blacklist", "[\"#growingitems:tiers/rare\", \"@nomod\"]");
        assertFalse(Growth.canGrow(target(Items.STONE)));
        assertFalse(Growth.canGrow(target(Items.DIAMOND)));
        assertTrue(Growth.canGrow(target(Items.EMERALD)));
        // Once the allowlist is on, only items on it can grow, so emerald is now refused.
        TestGame.set(game, "use_allowlist", true);
        TestGame.set(game, "allowlist", "[\"minecraft:kelp\"]");
        assertTrue(Growth.canGrow(target(Items.KELP)));
        assertFalse(Growth.canGrow(target(Items.EMERALD)));
    }

    @Test
    void theTierComesFromTheConfigListsThenTheTagsThenTheRarity() throws Exception {
        assertEquals(Tier.COMMON, Growth.tier(target(Items.IRON_INGOT)));
        assertEquals(Tier.UNCOMMON, Growth.tier(target(Items.EXPERIENCE_BOTTLE)));
        assertEquals(Tier.EPIC, Growth.tier(target(Items.ENCHANTED_GOLDEN_APPLE)));
        assertEquals(Tier.EPIC, Growth.tier(target(Items.NETHER_STAR)), "tag over rarity");
        assertEquals(Tier.RARE, Growth.tier(target(Items.DIAMOND)));
        assertEquals(Tier.LEGENDARY, Growth.tier(target(Items.NETHERITE_INGOT)));
        // Netherite on the uncommon list beats its legendary tag, and iron on both the uncommon
        // and epic lists takes epic.
        TestGame.set(game, "uncommon_items", "[\"minecraft:netherite_ingot\", \"minecraft:iron_ingot\"]");
        TestGame.set(game, "epic_items", "[\"minecraft:iron_ingot\"]");
        assertEquals(Tier.UNCOMMON, Growth.tier(target(Items.NETHERITE_INGOT)), "config over tag");
        assertEquals(Tier.EPIC, Growth.tier(target(Items.IRON_INGOT)), "highest list wins");
    }

    @Test
    void theSoilComesFromTheTagsAndListsUnlessSpecialSoilsAreOff() throws Exception {
        assertEquals(Soil.NETHER, Growth.soil(target(Items.NETHER_WART)));
        assertEquals(Soil.END, Growth.soil(target(Items.CHORUS_FRUIT)));
        assertEquals(Soil.WATER, Growth.soil(target(Items.KELP)));
        assertEquals(Soil.FARMLAND, Growth.soil(target(Items.DIAMOND)));
        // A config list beats the tags, and the end list is checked before water, so kelp on it
        // gets END.
        TestGame.set(game, "end_items", "[\"minecraft:diamond\", \"minecraft:kelp\"]");
        assertEquals(Soil.END, Growth.soil(target(Items.DIAMOND)));
        assertEquals(Soil.END, Growth.soil(target(Items.KELP)), "end before water");
        TestGame.set(game, "special_soils", false);
        assertEquals(Soil.FARMLAND, Growth.soil(target(Items.NETHER_WART)));
    }

    @Test
    void theTargetKeepsOnlyTheConfiguredComponents() throws Exception {
        ItemStack stack = potion();
        // A count of 5 becomes a template of count 1. By default the potion effect is kept and the
        // custom name dropped; listing only custom_name reverses that.
        stack.setCount(5);
        ItemStackTemplate target = Growth.target(stack);
        assertEquals(1, target.count());
        assertEquals(new PotionContents("instant_health"), target.create().get(DataComponents.POTION_CONTENTS));
        assertNull(target.create().get(DataComponents.CUSTOM_NAME));
        TestGame.set(game, "kept_components", "[\"minecraft:custom_name\"]");
        assertEquals("Lucky", Growth.target(potion()).create().getHoverName().getString());
        assertNull(Growth.target(potion()).create().get(DataComponents.POTION_CONTENTS));
    }

    @Test
    void theCreativeTabListsTheBlankSeedTheCansAndASeedOfEveryGrowableItem() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Constants.id("growingitems_tab"));
        List<ItemStack> items = tab.buildContents(new CreativeModeTab.ItemDisplayParameters(FeatureFlagSet.VANILLA, true));
        assertSame(ModItems.BLANK_SEED.get(), items.get(0).getItem());
        // The blank seed comes first and each can follows at 1 + its ordinal; seeds are read from
        // index 6 onward.
        for (CanTier tier : CanTier.values())
            assertSame(ModItems.WATERING_CANS.get(tier).get(), items.get(1 + tier.ordinal()).getItem());
        List<Item> grown = items.subList(6, items.size()).stream().map(seed -> Growth.grows(seed).item().value()).toList();
        List<Item> growable = new ArrayList<>();
        for (Item item : BuiltInRegistries.ITEM) if (Growth.canGrow(new ItemStack(item))) growable.add(item);
        // Seeds appear for exactly the growable items and in registry order.
        assertEquals(growable, grown);
        assertTrue(grown.containsAll(List.of(Items.DIAMOND, Items.STONE, Items.POTION)));
        assertFalse(grown.contains(Items.PIG_SPAWN_EGG));
    }
}
