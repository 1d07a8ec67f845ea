/*
 * Runs the /growingitems test commands as an operator and reads the world back. stages plants one
 * row of item crops per growable item, with ages 0 to 7 on the right soil beside water, and sets
 * random tick speed to 0. grow resets the stems and sets a given speed. freeze and stop set 0 and
 * 3. Filters choose the items. growables recomputes each filter's items from Growth, so the test
 * does not depend on the command's own list. An unmatched filter or a non-operator leaves the
 * world and the speed untouched.
 */
package bramelix.growingitems.command;

import static org.junit.jupiter.api.Assertions.*;

import bramelix.growingitems.TestGame;
import bramelix.growingitems.crop.*;
import bramelix.growingitems.init.ModBlocks;
import java.io.IOException;
import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import org.junit.jupiter.api.*;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.*;
import start.Start;

class CommandsTest {
    /**
     * This box spans x -2 to 40, y -2 to 1 and z -2 to 34, which is wide enough to hold every row
     * stages plants around the origin.
     */
    private static final Iterable<BlockPos> AREA = BlockPos.betweenClosed(-2, -2, -2, 40, 1, 34);
    private Start game;

    @BeforeEach
    void world() throws IOException {
        game = TestGame.boot();
    }

    @Test
    void stagesPlantsEveryAgeOnItsSoilAndGrowRegrowsIt() {
        Set<Item> expected = growables("minecraft");
        assertTrue(suggested().containsAll(List.of("all", "minecraft")));
        // The command's result is the number of items planted.
        assertEquals(expected.size(), game.run("/growingitems test stages minecraft"));
        // After staging, the random tick speed is 0, so the planted ages stay as placed.
        assertEquals(0, speed());
        assertEquals(expected, stems().keySet());
        stems().forEach((item, row) -> {
            // Each row, in x order, holds one stem of every age from 0 to 7.
            assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7), row.stream().map(this::age).toList());
            for (BlockPos pos : row) {
                // Nether growables stand on soul soil, End ones on end stone, and all others on
                // farmland.
                assertSame(switch (Growth.soil(Growth.target(new ItemStack(item)))) {
                    case NETHER -> Blocks.SOUL_SOIL;
                    case END -> Blocks.END_STONE;
                    default -> Blocks.FARMLAND;
                }, game.level.getBlockState(pos.below()).getBlock());
                // Every soil block has water directly to its south.
                assertSame(Blocks.WATER, game.level.getBlockState(pos.below().south()).getBlock());
            }
        });
        // A stone floor lies one layer below the soil, checked here at one spot.
        assertSame(Blocks.STONE, game.level.getBlockState(new BlockPos(1, -2, -1)).getBlock());

        // The result is seven per item, matching the stems per row that were above age 0 before
        // every stem went back to 0.
        assertEquals(expected.size() * 7, game.run("/growingitems test grow 4096"));
        assertEquals(4096, speed());
        assertTrue(stems().values().stream().flatMap(List::stream).allMatch(pos -> age(pos) == 0));
        // At a speed of 4096, 40 ticks are enough for some stem to grow.
        game.tick(40);
        assertTrue(stems().values().stream().flatMap(List::stream).anyMatch(pos -> age(pos) > 0));
        assertEquals(0, game.run("/growingitems test freeze"));
        assertEquals(0, speed());
        // stop brings back the game's default random tick speed of 3 and returns it.
        assertEquals(3, game.run("/growingitems test stop"));
        assertEquals(3, speed());
    }

    @ParameterizedTest
    @ValueSource(strings = {"items", "blocks", "uncommon", "rare", "epic", "legendary", "nether", "end", "water"})
    void eachFilterPlantsTheGrowablesItNames(String filter) {
        assertFalse(growables(filter).isEmpty());
        assertTrue(suggested().contains(filter));
        game.run("/growingitems test stages " + filter);
        assertEquals(growables(filter), stems().keySet());
    }

    @Test
    void aFilterMatchingNothingFailsAndLeavesTheWorldUntouched() {
        List<BlockState> before = new ArrayList<>();
        AREA.forEach(pos -> before.add(game.level.getBlockState(pos)));
        assertEquals(0, game.run("/growingitems test stages nonsense"));
        assertEquals("No growable item matches 'nonsense'", game.feedback.getLast());
        AREA.forEach(pos -> assertEquals(before.removeFirst(), game.level.getBlockState(pos)));
        assertEquals(3, speed());
    }

    @ParameterizedTest
    @CsvSource({"0, 3", "4097, 3", "1, 1", "4096, 4096"})
    void growTakesSpeedsFrom1To4096(int typed, int speed) {
        game.run("/growingitems test grow " + typed);
        assertEquals(speed, speed(), game.feedback.getLast());
    }

    @Test
    void aNonOperatorSeesNoSuchCommand() {
        List<String> out = new ArrayList<>();
        // Permission level 1 is below the level 2 that Start.run uses, so the command tree hides
        // growingitems and the dispatcher reports an unknown command.
        var source = new CommandSourceStack(game.player, game.player.position(), game.level, game.server, 1, text -> out.add(text.getString()));
        assertEquals(0, game.server.getCommands().performPrefixedCommand(source, "/growingitems test freeze"));
        assertTrue(out.getFirst().startsWith("Unknown command"), out.getFirst());
        assertEquals(3, speed());
    }

    private int speed() {
        return game.level.getGameRules().get(GameRules.RANDOM_TICK_SPEED);
    }

    private List<String> suggested() {
        // Level 2 matches an operator. The trailing space asks for suggestions for the filter
        // argument.
        var source = new CommandSourceStack(game.player, game.player.position(), game.level, game.server, 2, text -> {});
        return game.server.getCommands().getDispatcher().getCompletionSuggestions("growingitems test stages ", source).getList();
    }

    private int age(BlockPos pos) {
        return ModBlocks.ITEM_CROP.get().getAge(game.level.getBlockState(pos));
    }

    /** The stems around the player by the item they grow, each row in order of x. */
    private Map<Item, List<BlockPos>> stems() {
        Map<Item, List<BlockPos>> stems = new HashMap<>();
        // Any block entity in AREA that is an item crop is grouped by its target item. AREA's
        // iteration order keeps each row in order of x.
        for (BlockPos pos : AREA)
            if (game.level.getBlockEntity(pos) instanceof ItemCropBlockEntity crop)
                stems.computeIfAbsent(crop.target().item().value(), item -> new ArrayList<>()).add(pos);
        return stems;
    }

    /** The growable items that a filter names, by the filter's words. */
    private static Set<Item> growables(String filter) {
        Set<Item> items = new HashSet<>();
        for (Item item : BuiltInRegistries.ITEM) {
            // Items Growth cannot grow get a null target and are skipped.
            ItemStackTemplate target = Growth.canGrow(new ItemStack(item)) ? Growth.target(new ItemStack(item)) : null;
            if (target != null && switch (filter) {
                case "items" -> !(item instanceof BlockItem);
                case "blocks" -> item instanceof BlockItem;
                case "minecraft" -> BuiltInRegistries.ITEM.getKey(item).getNamespace().equals(filter);
                // Any other filter word matches either a tier key, such as rare, or a soil key,
                // such as nether.
                default -> filter.equals(Growth.tier(target).key) || filter.equals(Growth.soil(target).key);
            })
                items.add(item);
        }
        return items;
    }
}
