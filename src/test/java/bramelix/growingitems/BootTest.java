/*
 * Boots the game once through TestGame and checks what loading the mod leaves behind. It checks
 * the config file with its defaults, and entries under the mod's namespace in each of the seven
 * registries Start posts a RegisterEvent for. It ends with the reload command and a client-side
 * renderer.
 */
package bramelix.growingitems;

import static org.junit.jupiter.api.Assertions.*;

import bramelix.growingitems.can.WateringCanItem;
import bramelix.growingitems.crop.BlankSeedItem;
import bramelix.growingitems.crop.ItemCropBlock;
import bramelix.growingitems.crop.ItemSeedItem;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.renderer.special.SpecialModelRenderers;
import net.minecraft.core.registries.BuiltInRegistries;

import org.junit.jupiter.api.Test;

import start.Start;

class BootTest {
    @Test
    void bootingWritesTheConfigAndRegistersEveryEntry() throws Exception {
        Start game = TestGame.boot();
        // The config folder is a fresh temporary directory, so this text is what boot wrote: the
        // default harvest amount of 1, before any edit.
        assertTrue(Files.readString(TestGame.file()).contains("harvest_amount = 1"));
        assertInstanceOf(BlankSeedItem.class, BuiltInRegistries.ITEM.getValue(Constants.id("blank_seed")));
        assertInstanceOf(ItemSeedItem.class, BuiltInRegistries.ITEM.getValue(Constants.id("item_seed")));
        for (String tier : List.of("copper", "iron", "gold", "diamond", "netherite"))
            assertInstanceOf(WateringCanItem.class, BuiltInRegistries.ITEM.getValue(Constants.id(tier + "_watering_can")));
        assertInstanceOf(ItemCropBlock.class, BuiltInRegistries.BLOCK.getValue(Constants.id("item_crop")));
        assertTrue(BuiltInRegistries.BLOCK_ENTITY_TYPE.containsKey(Constants.id("item_crop")));
        assertTrue(BuiltInRegistries.DATA_COMPONENT_TYPE.containsKey(Constants.id("grows")));
        assertTrue(BuiltInRegistries.DATA_COMPONENT_TYPE.containsKey(Constants.id("water")));
        assertTrue(BuiltInRegistries.RECIPE_SERIALIZER.containsKey(Constants.id("item_seed")));
        assertTrue(BuiltInRegistries.LOOT_FUNCTION_TYPE.containsKey(Constants.id("random_seed")));
        assertTrue(BuiltInRegistries.CREATIVE_MODE_TAB.containsKey(Constants.id("growingitems_tab")));
        // Reload reports 1 as its result, the same value TestGame.set asserts after each edit.
        assertEquals(1, game.run("growingitems reload"));
        // TestGame boots with Start's default client dist, so client-side registrations such as
        // the seed icon renderer are expected here.
        assertTrue(SpecialModelRenderers.ID_MAPPER.containsKey(Constants.id("seed_icon")));
    }
}
