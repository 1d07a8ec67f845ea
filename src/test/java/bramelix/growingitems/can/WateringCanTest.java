/*
 * Drives watering cans through the player's item use and through direct pours. It checks filling
 * at water, pouring over crops and farmland until the can empties, and the water kept by a
 * creative player. It also checks the area and growth odds of each tier and the tooltip and bar.
 * Each test gets a new world with random ticks off, so only pours age crops. The iron and diamond
 * growth chances are raised to 100 first, and the config is reset afterwards.
 */
package bramelix.growingitems.can;

import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import bramelix.growingitems.TestGame;
import bramelix.growingitems.crop.ItemCropBlockEntity;
import bramelix.growingitems.init.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.gamerules.GameRules;
import org.junit.jupiter.api.*;
import start.Start;

/** Cans filled and poured from the player's use; the pour rules. */
class WateringCanTest {
    /**
     * Both fields are replaced in each boot, since every test opens a new world.
     */
    Start game;
    ServerLevel level;

    @BeforeEach
    void boot() throws Exception {
        game = TestGame.boot();
        level = game.level;
        // With a random tick speed of 0 no crop ages by itself, so every age seen below comes from
        // a pour.
        level.getGameRules().set(GameRules.RANDOM_TICK_SPEED, 0, game.server);
        // The key is a regular expression inside TestGame.set, so this one edit sets both
        // iron_growth_chance and diamond_growth_chance to 100.
        TestGame.set(game, "(iron|diamond)_growth_chance", 100);
    }

    @AfterEach
    void restore() throws Exception {
        // Deleting and rewriting the config keeps the 100% chances from leaking into other test
        // classes that share the config folder.
        TestGame.reset(game);
    }

    /**
     * A fresh can holds no water: its tooltip reads "Water: 0 / 100".
     */
    static ItemStack can(CanTier t) {
        return new ItemStack(ModItems.WATERING_CANS.get(t).get());
    }

    // looking down at x, z
    InteractionResult use(ItemStack can, int x, int z) {
        game.player.setItemInHand(InteractionHand.MAIN_HAND, can);
        game.player.setPos(x + 0.5, 0, z + 0.5);
        game.player.setXRot(90);
        return game.player.useItem(InteractionHand.MAIN_HAND);
    }

    void set(int x, int y, int z, Block b) {
        level.setBlock(new BlockPos(x, y, z), b.defaultBlockState(), 3);
    }

    int age(int x, int z) {
        return level.getBlockState(new BlockPos(x, 0, z)).getValue(CropBlock.AGE);
    }

    int wet(int x, int z) {
        return level.getBlockState(new BlockPos(x, -1, z)).getValue(FarmlandBlock.MOISTURE);
    }

    void crop(int x, int z, Item i) {
        set(x, 0, z, ModBlocks.ITEM_CROP.get());
        ((ItemCropBlockEntity) level.getBlockEntity(new BlockPos(x, 0, z))).setTarget(new ItemStackTemplate(i));
    }

    /**
     * Calls the pour directly at the origin with the level's random, skipping the player's use and
     * any water cost.
     */
    void pour(CanTier t) {
        ((WateringCanItem) can(t).getItem()).pour(level, BlockPos.ZERO, level.getRandom());
    }

    @Test
    void fillsAtWaterThenPoursUntilEmpty() {
        // Farmland from x 8 to 12 and z 9 to 11, so the border blocks show where a pour stops.
        for (int x = 8; x <= 12; x++) for (int z = 9; z <= 11; z++) set(x, -1, z, Blocks.FARMLAND);
        crop(10, 10, Items.WHEAT);
        set(11, 0, 10, Blocks.WHEAT);
        set(0, -1, 0, Blocks.WATER);
        ItemStack iron = can(CanTier.IRON), copper = can(CanTier.COPPER);
        // The sequence is FAIL for an empty can over a crop, SUCCESS when filling at water, PASS
        // once the can is full, then CONSUME as pouring begins.
        assertEquals(FAIL, use(iron, 10, 10));
        assertEquals(SUCCESS, use(iron, 0, 0));
        assertEquals(PASS, use(iron, 0, 0));
        assertEquals(CONSUME, use(iron, 10, 10));
        // With the raised iron chance, the item crop has reached age 3 after 21 ticks of pouring.
        game.tick(21);
        assertEquals(3, age(10, 10));
        game.tick(400);
        assertFalse(game.player.isUsingItem());
        // Once the player is no longer using the item, the iron can has stopped with 2 water left.
        assertEquals(2, WateringCanItem.water(iron));
        assertEquals(7, age(10, 10));
        assertTrue(age(11, 10) > 0);
        // Row z = 9 is wet from x 9 to 11 only, a 3x3 pour around (10, 10), which matches iron's
        // radius of 1 by the side formula in pourRules.
        assertEquals(List.of(0, 7, 7, 7, 0), List.of(8, 9, 10, 11, 12).stream().map(x -> wet(x, 9)).toList());
        // In creative, the copper can is filled and then poured, yet still holds 100. Its 1x1 area
        // wets (8, 10) but not (8, 11).
        game.player.setCreative(true);
        use(copper, 0, 0);
        use(copper, 8, 10);
        game.tick(50);
        assertEquals(100, WateringCanItem.water(copper));
        assertEquals(7, wet(8, 10));
        assertEquals(0, wet(8, 11));
    }

    @Test
    void pourRules() {
        for (CanTier tier : CanTier.values()) {
            // Setting each block again restores farmland's default state with moisture 0, so every
            // tier counts only its own pour.
            for (int x = -5; x <= 5; x++) for (int z = -5; z <= 5; z++) set(x, -1, z, Blocks.FARMLAND);
            pour(tier);
            int wet = 0, side = 2 * tier.radius() + 1;
            // Moisture runs 0 to 7, so integer division by 7 counts a fully wet block as 1 and any
            // other as 0.
            for (int x = -5; x <= 5; x++) for (int z = -5; z <= 5; z++) wet += wet(x, z) / 7;
            // The wet square has side 2r + 1: radius 0 wets 1 block, radius 1 wets 9, radius 2
            // wets 25.
            assertEquals(side * side, wet);
        }
        int n = 0;
        // Each round places a fresh diamond crop at age 0 and pours once, so n sums the age
        // reached after one pour over 400 tries.
        for (int i = 0; i < 400; i++) {
            crop(0, 0, Items.DIAMOND);
            pour(CanTier.DIAMOND);
            n += age(0, 0);
        }
        // The bounds 60 to 140 allow an average of 0.15 to 0.35 per pour, leaving room for chance.
        assertTrue(n > 60 && n < 140);
        ItemStack can = can(CanTier.COPPER);
        List<String> lines = new ArrayList<>();
        can.getItem().appendHoverText(can, Item.TooltipContext.of(level), TooltipDisplay.DEFAULT, c -> lines.add(c.getString()), TooltipFlag.NORMAL);
        assertEquals(List.of("Water: 0 / 100", "Area: 1x1", "Growth chance: 15%", "Water per pour: 5", "Empty: fill it in water"), lines);
        can.set(ModComponents.WATER.get(), 50);
        // At 50 of 100 water the bar is 7 wide, about half of the game's 13-pixel item bar.
        assertEquals(7, can.getItem().getBarWidth(can));
        can.set(ModComponents.WATER.get(), 100);
        // A full can shows no bar at all.
        assertFalse(can.getItem().isBarVisible(can));
    }
}
