package bramelix.growingitems.command;

import static org.junit.jupiter.api.Assertions.*;

import bramelix.growingitems.crop.Growth;
import bramelix.growingitems.crop.ItemCropBlockEntity;
import bramelix.growingitems.init.ModBlocks;
import java.io.IOException;
import java.nio.file.Files;
import java.util.*;
import java.util.stream.StreamSupport;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;
import start.Start;

class CommandsTest {
    private static final Iterable<BlockPos> AREA = BlockPos.betweenClosed(-2, -2, -2, 40, 1, 34);
    private Start game;

    @BeforeEach
    void world() throws IOException {
        game = Start.boot(Files.createTempDirectory("growingitems"));
    }

    @Test
    void stagesPlantsEveryAgeOnItsSoilAndGrowRegrowsIt() {
        Set<Item> expected = growables("minecraft");
        assertEquals(expected.size(), game.run("/growingitems test stages minecraft"));
        assertEquals(0, speed());
        Map<Item, List<BlockPos>> stems = stems();
        assertEquals(expected, stems.keySet());
        stems.forEach((item, row) -> {
            assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7), row.stream().map(this::age).toList());
            BlockState soil = game.level.getBlockState(row.getFirst().below());
            assertSame(switch (Growth.soil(Growth.target(new ItemStack(item)))) {
                case NETHER -> Blocks.SOUL_SOIL;
                case END -> Blocks.END_STONE;
                default -> Blocks.FARMLAND;
            }, soil.getBlock(), item.toString());
            for (BlockPos pos : row) {
                assertEquals(soil, game.level.getBlockState(pos.below()));
                assertSame(Blocks.WATER, game.level.getBlockState(pos.below().south()).getBlock());
            }
        });
        assertSame(Blocks.STONE, game.level.getBlockState(new BlockPos(1, -2, -1)).getBlock());

        assertEquals(expected.size() * 7, game.run("/growingitems test grow 4096"));
        assertEquals(4096, speed());
        assertTrue(stems().values().stream().flatMap(List::stream).allMatch(pos -> age(pos) == 0));
        game.tick(40);
        assertTrue(stems().values().stream().flatMap(List::stream).anyMatch(pos -> age(pos) > 0));
        assertEquals(0, game.run("/growingitems test freeze"));
        assertEquals(0, speed());
        assertEquals(3, game.run("/growingitems test stop"));
        assertEquals(3, speed());
    }

    @ParameterizedTest
    @ValueSource(strings = {"items", "blocks", "uncommon", "rare", "epic", "legendary", "nether", "end", "water"})
    void eachFilterPlantsTheGrowablesItNames(String filter) {
        assertEquals(growables(filter), stems().isEmpty() && game.run("/growingitems test stages " + filter) > 0 ? stems().keySet() : null);
    }

    @Test
    void aFilterMatchingNothingFailsAndLeavesTheWorldUntouched() {
        List<BlockState> before = StreamSupport.stream(AREA.spliterator(), false).map(game.level::getBlockState).toList();
        assertEquals(0, game.run("/growingitems test stages nonsense"));
        assertEquals("No growable item matches 'nonsense'", game.feedback.getLast());
        assertEquals(before, StreamSupport.stream(AREA.spliterator(), false).map(game.level::getBlockState).toList());
        assertEquals(3, speed());
    }

    @ParameterizedTest
    @CsvSource({"0, 3", "4097, 3", "1, 1", "4096, 4096"})
    void growTakesSpeedsFrom1To4096(int typed, int speed) {
        game.run("/growingitems test grow " + typed);
        assertEquals(speed, speed(), game.feedback.getLast());
    }

    @Test
    void filtersAreSuggested() {
        var dispatcher = game.server.getCommands().getDispatcher();
        var source = new CommandSourceStack(game.player, game.player.position(), game.level, game.server, 2, text -> {});
        assertTrue(dispatcher.getCompletionSuggestions("growingitems test stages ", source).getList()
                .containsAll(List.of("all", "items", "blocks", "common", "legendary", "farmland", "water", "minecraft", "growingitems")));
        assertEquals(List.of("nether"), dispatcher.getCompletionSuggestions("growingitems test stages ne", source).getList());
    }

    @Test
    void aNonOperatorSeesNoSuchCommand() {
        List<String> out = new ArrayList<>();
        var source = new CommandSourceStack(game.player, game.player.position(), game.level, game.server, 1, text -> out.add(text.getString()));
        assertEquals(0, game.server.getCommands().performPrefixedCommand(source, "/growingitems test freeze"));
        assertTrue(out.getFirst().startsWith("Unknown command"), out.getFirst());
        assertEquals(3, speed());
    }

    private int speed() {
        return game.level.getGameRules().get(GameRules.RANDOM_TICK_SPEED);
    }

    private int age(BlockPos pos) {
        return ModBlocks.ITEM_CROP.get().getAge(game.level.getBlockState(pos));
    }

    /** The stems in the world east of the player, in order of x, by the item they grow. */
    private Map<Item, List<BlockPos>> stems() {
        Map<Item, List<BlockPos>> stems = new HashMap<>();
        for (BlockPos pos : AREA)
            if (game.level.getBlockEntity(pos) instanceof ItemCropBlockEntity crop)
                stems.computeIfAbsent(crop.target().item().value(), item -> new ArrayList<>()).add(pos);
        return stems;
    }

    /** The items that can grow and that the filter names, as its words are defined. */
    private static Set<Item> growables(String filter) {
        Set<Item> items = new HashSet<>();
        for (Item item : BuiltInRegistries.ITEM) {
            if (!Growth.canGrow(new ItemStack(item)))
                continue;
            var target = Growth.target(new ItemStack(item));
            if (switch (filter) {
                case "items" -> !(item instanceof BlockItem);
                case "blocks" -> item instanceof BlockItem;
                case "minecraft" -> BuiltInRegistries.ITEM.getKey(item).getNamespace().equals(filter);
                default -> filter.equals(Growth.tier(target).key) || filter.equals(Growth.soil(target).key);
            })
                items.add(item);
        }
        return items;
    }
}
