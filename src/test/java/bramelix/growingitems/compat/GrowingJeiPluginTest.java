/*
 * Loads JEI through JeiHost after booting the mod and reads back what the plugin registered. It
 * checks the Item Seed subtype keyed by its GROWS component and one Growing recipe per growable
 * item, each laid out as seed plus soil giving the item, with an arrow, time and tier. It checks
 * the Blank Seed and every can as catalysts with info pages. It also checks that the tab's
 * targeted seeds are removed from the ingredient list while plain items stay. show flattens a
 * layout into one string so whole layouts compare in one assertion.
 */
package bramelix.growingitems.compat;

import static java.util.stream.Collectors.joining;
import static org.junit.jupiter.api.Assertions.*;

import bramelix.growingitems.TestGame;
import bramelix.growingitems.can.CanTier;
import bramelix.growingitems.compat.jei.GrowingJeiPlugin;
import bramelix.growingitems.init.ModComponents;
import bramelix.growingitems.init.ModItems;
import java.util.*;
import mezz.jei.library.JeiHost;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;

class GrowingJeiPluginTest {
    @Test
    void jeiListsAGrowingRecipePerGrowableItemAndHidesTheSeeds() throws Exception {
        TestGame.boot();
        JeiHost jei = JeiHost.load();
        // Item Seeds are told apart only by their GROWS component, so JEI lists one entry per
        // target.
        assertEquals(Map.of(ModItems.ITEM_SEED.get(), List.of(ModComponents.GROWS.get())), jei.subtypes);
        assertEquals("Growing", jei.categories.getFirst().title.getString());

        Map<Item, String> shown = new HashMap<>();
        // Each recipe is the ItemStackTemplate of the item it grows, so the map is keyed by that
        // item.
        jei.layouts.forEach((recipe, layout) -> shown.put(((ItemStackTemplate) recipe).item().value(), show(layout)));
        // Slots and widgets in layout order are the seed input at (1, 5), the soil at (21, 5), the
        // output at (92, 5), the arrow with its tick count at (56, 5) and the tier text at (0,
        // 26).
        String seed = "in 1,5 Seed of %s | in 21,5 %s | out 92,5 %s | arrow %s at 56,5 | Tier: %s at 0,26";
        // Rarer tiers take longer: Rare diamond 800 ticks, Legendary netherite 1200, Common items
        // 200.
        assertEquals(seed.formatted("Diamond", "Farmland", "Diamond", 800, "Rare"), shown.get(Items.DIAMOND));
        assertEquals(seed.formatted("Netherite Ingot", "Farmland", "Netherite Ingot", 1200, "Legendary"),
                shown.get(Items.NETHERITE_INGOT));
        // Soils with more than one block list each block, joined by commas.
        assertEquals(seed.formatted("Nether Wart", "Soul Sand, Soul Soil", "Nether Wart", 200, "Common"), shown.get(Items.NETHER_WART));
        assertEquals(seed.formatted("Chorus Fruit", "End Stone", "Chorus Fruit", 200, "Common"), shown.get(Items.CHORUS_FRUIT));
        // Kelp carries one more text widget, at (0, 36), for its water condition.
        assertEquals(seed.formatted("Kelp", "Farmland", "Kelp", 200, "Common") + " | Farmland next to water at 0,36",
                shown.get(Items.KELP));
        // Air, spawn eggs and the seeds themselves never get a growing recipe.
        for (Item never : List.of(Items.AIR, Items.PIG_SPAWN_EGG, ModItems.BLANK_SEED.get(), ModItems.ITEM_SEED.get())) {
            assertFalse(shown.containsKey(never), never.toString());
        }

        // The catalysts are the Blank Seed first, then one can per tier in CanTier order.
        List<Item> tools = new ArrayList<>(List.of(ModItems.BLANK_SEED.get()));
        for (CanTier tier : CanTier.values()) tools.add(ModItems.WATERING_CANS.get(tier).get());
        assertEquals(tools, jei.catalysts.get(GrowingJeiPlugin.GROWING));
        assertEquals(new HashSet<>(tools), jei.infos.keySet());
        assertTrue(jei.infos.get(tools.getFirst()).getFirst().getString().startsWith("Craft a Blank Seed"));
        assertTrue(jei.infos.get(tools.getLast()).getFirst().getString().startsWith("Fill the can in water"));

        // the tab's seeds, one per growable item, leave the list; plain items stay
        assertEquals(shown.size(), jei.removed.size());
        assertTrue(jei.removed.stream().allMatch(s -> s.has(ModComponents.GROWS.get())));
        assertTrue(jei.ingredients.stream().noneMatch(s -> s.has(ModComponents.GROWS.get())));
        assertTrue(jei.ingredients.stream().anyMatch(s -> s.is(Items.DIAMOND)));
    }

    private static String show(JeiHost.Layout layout) {
        StringJoiner out = new StringJoiner(" | ");
        for (JeiHost.Slot slot : layout.slots()) {
            // A slot prints as in or out, its position and the hover names of its stacks joined by
            // commas.
            out.add((slot.output() ? "out " : "in ") + slot.x() + "," + slot.y() + " "
                    + slot.stacks().stream().map(s -> s.getHoverName().getString()).collect(joining(", ")));
        }
        for (JeiHost.Widget w : layout.widgets()) {
            // A widget with no text is the arrow, printed with its tick count.
            out.add((w.text == null ? "arrow " + w.ticks : w.text.getString()) + " at " + w.x + "," + w.y);
        }
        return out.toString();
    }
}
