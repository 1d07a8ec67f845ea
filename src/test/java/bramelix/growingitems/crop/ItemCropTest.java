/*
 * Tests the item crop in a booted game by simulating a player's clicks: planting seeds on each
 * kind of soil, growth under random ticks as light, soil and tier allow, bone meal, harvesting by
 * breaking or by right-click, and keeping the crop's target through pick-block, save and load, and
 * client sync. Each test boots its own game and resets it afterwards. The helpers chain together:
 * plant places soil and clicks a seed built by seed onto it, and ripen and roof then set up growth
 * conditions around the crop. Drops and sounds are read back from level.drops and level.sounds.
 */
package bramelix.growingitems.crop;

import static net.minecraft.world.InteractionResult.PASS;
import static net.minecraft.world.InteractionResult.SUCCESS;
import static org.junit.jupiter.api.Assertions.*;

import bramelix.growingitems.TestGame;
import bramelix.growingitems.init.ModBlocks;
import bramelix.growingitems.init.ModItems;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import start.Start;

class ItemCropTest {
    /**
     * Soil sits at y = -1 so crops stand at y = 0; tests offset each plot by at least 4 blocks
     * along x, and usually by 9 or more, to keep plots apart.
     */
    static final BlockPos SOIL = new BlockPos(3, -1, 3);
    Start game;
    ServerLevel level;

    @BeforeEach
    void boot() throws Exception {
        game = TestGame.boot();
        level = game.level;
    }

    @AfterEach
    void restore() throws Exception {
        TestGame.reset(game);
    }

    InteractionResult click(BlockPos pos, ItemStack stack) {
        game.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // The stack goes into the main hand and is used on the top face of pos, and the caller
        // gets back the interaction result, SUCCESS or PASS.
        return game.player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(0, 0, 0), Direction.UP, pos, false));
    }

    static ItemStack seed(Item item) { return Growth.seed(Growth.target(new ItemStack(item))); }

    /** The crop's position, or null when the seed was refused. */
    BlockPos plant(BlockPos soil, Block block, Item item) {
        BlockState state = block.defaultBlockState();
        // Farmland is set to moisture 7 so it is wet, while other soils keep their default state;
        // flag 3 sends the change to neighbours and clients.
        level.setBlock(soil, block == Blocks.FARMLAND ? state.setValue(FarmlandBlock.MOISTURE, 7) : state, 3);
        // Returns the block above the soil when the click succeeded, otherwise null.
        return click(soil, seed(item)) == SUCCESS ? soil.above() : null;
    }

    int age(BlockPos pos) { return level.getBlockState(pos).getValue(ItemCropBlock.AGE); }
    /**
     * Sets the crop straight to age 7, the age the tests treat as ripe.
     */
    void ripen(BlockPos pos) { level.setBlock(pos, ModBlocks.ITEM_CROP.get().getStateForAge(7), 2); }

    void roof(BlockPos crop, int radius) {
        // Stone is laid two blocks above the crop over a (2 * radius + 1) square: radius 5 gives
        // 11x11 and radius 15 gives 31x31.
        for (BlockPos pos : BlockPos.betweenClosed(-radius, 2, -radius, radius, 2, radius)) level.setBlock(crop.offset(pos.getX(), 2, pos.getZ()), Blocks.STONE.defaultBlockState(), 3);
    }

    Set<String> advancements() {
        // Each path loses its first five characters so ids compare by their short names, such as
        // "harvest".
        return game.player.getAdvancements().done().stream().map(id -> id.getPath().substring(5)).collect(Collectors.toSet());
    }

    @Test
    void plantingPutsACropWithTheSeedsTarget() {
        ItemStack seeds = seed(Items.DIAMOND).copyWithCount(2);
        level.setBlock(SOIL, Blocks.FARMLAND.defaultBlockState(), 3);
        assertEquals(SUCCESS, click(SOIL, seeds));
        assertEquals(Growth.target(new ItemStack(Items.DIAMOND)), ItemCropBlock.target(level, SOIL.above()));
        // Of the two seeds in the stack, planting uses one.
        assertEquals(1, seeds.getCount());
    }

    @Test
    void seedsPlantOnlyOnTheSoilTheirItemNeeds() {
        // Nether wart needs soul sand, chorus fruit needs end stone, and kelp needs farmland next
        // to water, placed here on the north side. Wheat is refused on dirt, and a spawn egg is
        // refused even on farmland.
        assertNull(plant(SOIL, Blocks.FARMLAND, Items.NETHER_WART));
        assertNotNull(plant(SOIL.offset(9, 0, 0), Blocks.SOUL_SAND, Items.NETHER_WART));
        assertNull(plant(SOIL.offset(18, 0, 0), Blocks.FARMLAND, Items.CHORUS_FRUIT));
        assertNotNull(plant(SOIL.offset(27, 0, 0), Blocks.END_STONE, Items.CHORUS_FRUIT));
        assertNull(plant(SOIL.offset(36, 0, 0), Blocks.FARMLAND, Items.KELP));
        level.setBlock(SOIL.offset(45, 0, 0).north(), Blocks.WATER.defaultBlockState(), 3);
        assertNotNull(plant(SOIL.offset(45, 0, 0), Blocks.FARMLAND, Items.KELP));
        assertNull(plant(SOIL.offset(54, 0, 0), Blocks.DIRT, Items.WHEAT));
        assertNull(plant(SOIL.offset(63, 0, 0), Blocks.FARMLAND, Items.PIG_SPAWN_EGG));
        // in the dark (under a 31x31 roof) a nether seed is planted, a farmland one is not while needs_light holds
        BlockPos dark = SOIL.offset(100, 0, 0), darker = SOIL.offset(140, 0, 0);
        roof(dark.above(), 15);
        roof(darker.above(), 15);
        assertNotNull(plant(dark, Blocks.SOUL_SAND, Items.NETHER_WART));
        assertNull(plant(darker, Blocks.FARMLAND, Items.DIAMOND));
    }

    @Test
    void cropsGrowWithTheWorldsRandomTicks() {
        BlockPos crop = plant(SOIL, Blocks.FARMLAND, Items.WHEAT);
        // A random tick speed of 4096 makes 200 ticks enough for a lit common crop to reach age 7.
        level.getGameRules().set(GameRules.RANDOM_TICK_SPEED, 4096, game.server);
        game.tick(200);
        assertEquals(7, age(crop));
    }

    @Test
    void growthFollowsLightSoilAndTier() {
        BlockPos lit = plant(SOIL, Blocks.FARMLAND, Items.WHEAT), dim = plant(SOIL.offset(40, 0, 0), Blocks.FARMLAND, Items.WHEAT);
        BlockPos nether = plant(SOIL.offset(80, 0, 0), Blocks.SOUL_SAND, Items.NETHER_WART);
        BlockPos legendary = plant(SOIL.offset(120, 0, 0), Blocks.FARMLAND, Items.NETHERITE_INGOT);
        BlockPos moved = plant(SOIL.offset(160, 0, 0), Blocks.FARMLAND, Items.WHEAT);
        // roofs two blocks above: light 9 under a 11x11 roof, 8 under a 13x13 one, none under a 31x31 one
        roof(lit, 5);
        roof(dim, 6);
        roof(nether, 15);
        // Flag 2 swaps the soil without a neighbour update, so the crop stays but cannot grow.
        // Later flag 3 triggers the update that breaks it and drops its seed.
        level.setBlock(moved.below(), Blocks.DIRT.defaultBlockState(), 2);
        level.getGameRules().set(GameRules.RANDOM_TICK_SPEED, 4096, game.server);
        game.tick(200);
        assertEquals(7, age(lit));
        assertEquals(0, age(dim));
        // The crop under light 8 has not grown but can still survive where it is.
        assertTrue(level.getBlockState(dim).canSurvive(level, dim));
        assertEquals(7, age(nether));
        // The legendary crop grows slower, so the same 200 ticks leave it short of ripe.
        assertTrue(age(legendary) < 7);
        assertEquals(0, age(moved));
        level.setBlock(moved.below(), Blocks.DIRT.defaultBlockState(), 3);
        assertTrue(level.getBlockState(moved).isAir());
        assertTrue(ItemStack.isSameItemSameComponents(seed(Items.WHEAT), level.drops.getFirst()));
    }

    @Test
    void boneMealGrowsACropUnlessSwitchedOff() throws Exception {
        BlockPos crop = plant(SOIL, Blocks.FARMLAND, Items.WHEAT);
        ItemStack meal = new ItemStack(Items.BONE_MEAL, 3);
        // One bone meal is used and the crop gains at least 2 ages. With bone_meal off the click
        // passes and nothing changes. With right_click_harvest off, a ripe crop also passes and
        // keeps the meal.
        assertEquals(SUCCESS, click(crop, meal));
        assertTrue(age(crop) >= 2);
        assertEquals(2, meal.getCount());
        TestGame.set(game, "bone_meal", false);
        int age = age(crop);
        assertEquals(PASS, click(crop, meal));
        assertEquals(age, age(crop));
        TestGame.set(game, "bone_meal", true);
        TestGame.set(game, "right_click_harvest", false);
        ripen(crop);
        assertEquals(PASS, click(crop, meal));
        assertEquals(2, meal.getCount());
    }

    @Test
    void boneMealWorksLessOftenForHigherTiers() {
        BlockPos common = plant(SOIL, Blocks.FARMLAND, Items.WHEAT), legendary = plant(SOIL.offset(4, 0, 0), Blocks.FARMLAND, Items.NETHERITE_INGOT);
        ItemCropBlock crop = ModBlocks.ITEM_CROP.get();
        int successes = 0;
        for (int i = 0; i < 1600; i++) {
            // The common crop must succeed on every try; the legendary one is counted.
            assertTrue(crop.isBonemealSuccess(level, level.getRandom(), common, level.getBlockState(common), BonemealSource.ITEM));
            if (crop.isBonemealSuccess(level, level.getRandom(), legendary, level.getBlockState(legendary), BonemealSource.ITEM)) successes++;
        }
        // At about 1 in 16, 1600 tries should give near 100 successes, and the bounds 50 and 160
        // allow for chance.
        assertTrue(successes > 50 && successes < 160, successes + " of 1600, about 1 in 16");
    }

    @Test
    void breakingARipeCropDropsSeedAndHarvest() {
        BlockPos crop = plant(SOIL, Blocks.FARMLAND, Items.DIAMOND);
        ripen(crop);
        level.destroyBlock(crop, true, game.player);
        // The seed drops first and the harvested diamond second, and since diamond is rare both
        // harvest advancements are granted.
        assertTrue(ItemStack.isSameItemSameComponents(seed(Items.DIAMOND), level.drops.get(0)));
        assertTrue(level.drops.get(1).is(Items.DIAMOND));
        assertTrue(advancements().containsAll(Set.of("harvest", "harvest_rare")));
    }

    @Test
    void harvestRules() throws Exception {
        // A harvest of 40 with no extra seed makes the drops predictable.
        TestGame.set(game, "harvest_amount", 40);
        TestGame.set(game, "common_extra_seed_chance", 0);
        BlockPos young = plant(SOIL, Blocks.FARMLAND, Items.ENDER_PEARL);
        level.destroyBlock(young, true, game.player);
        // A young crop broken drops only its seed and grants no advancement.
        assertEquals(1, level.drops.size());
        assertEquals(Set.of(), advancements());
        BlockPos crop = plant(SOIL.offset(9, 0, 0), Blocks.FARMLAND, Items.ENDER_PEARL);
        assertEquals(PASS, click(crop, ItemStack.EMPTY));
        ripen(crop);
        assertEquals(SUCCESS, click(crop, ItemStack.EMPTY));
        // One seed, then 40 ender pearls in stacks of 16, 16 and 8. After the harvest the crop
        // starts again at age 0 and plays one break sound.
        assertEquals(List.of(1, 16, 16, 8), level.drops.stream().map(ItemStack::getCount).toList());
        assertEquals(0, age(crop));
        assertEquals(List.of(SoundEvents.CROP_BREAK), level.sounds);
        assertEquals(Set.of("harvest"), advancements());
        // A 100 percent extra seed chance for legendary crops makes the netherite harvest earn
        // extra_seed as well as harvest_legendary, and the nether wart on soul sand earns
        // special_soil.
        TestGame.set(game, "legendary_extra_seed_chance", 100);
        ripen(crop = plant(SOIL.offset(18, 0, 0), Blocks.FARMLAND, Items.NETHERITE_INGOT));
        click(crop, ItemStack.EMPTY);
        ripen(crop = plant(SOIL.offset(27, 0, 0), Blocks.SOUL_SAND, Items.NETHER_WART));
        click(crop, ItemStack.EMPTY);
        ((ItemCropBlockEntity) level.getBlockEntity(crop)).setTarget(new ItemStackTemplate(ModItems.BLANK_SEED.get()));
        ripen(crop);
        click(crop, ItemStack.EMPTY);
        assertEquals(Set.of("harvest", "harvest_rare", "harvest_legendary", "extra_seed", "special_soil", "modded"), advancements());
    }

    @Test
    void pickBlockSaveLoadAndSyncKeepTheTarget() {
        BlockPos crop = plant(SOIL, Blocks.END_STONE, Items.CHORUS_FRUIT);
        ItemStackTemplate target = ItemCropBlock.target(level, crop);
        BlockState state = level.getBlockState(crop);
        // Pick-block on the crop gives a seed for the same target.
        assertEquals(target, Growth.grows(state.getCloneItemStack(level, crop, true)));
        ItemCropBlockEntity entity = (ItemCropBlockEntity) level.getBlockEntity(crop);
        // The target survives a save through saveWithId and loadStatic, and a sync through the
        // update tag into a new entity as a client would build it.
        assertEquals(target, ((ItemCropBlockEntity) BlockEntity.loadStatic(crop, state, entity.saveWithId(null), null)).target());
        ItemCropBlockEntity client = new ItemCropBlockEntity(crop, state);
        client.loadWithComponents(entity.getUpdateTag(null), null);
        assertEquals(target, client.target());
        // A crop state placed with no block entity of its own picks a plain blank seed.
        level.setBlock(crop.above(), state, 2);
        assertTrue(state.getCloneItemStack(level, crop.above(), true).is(ModItems.BLANK_SEED.get()));
    }
}
