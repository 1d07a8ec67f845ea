package bramelix.growingitems.config;

import static org.junit.jupiter.api.Assertions.*;

import bramelix.growingitems.crop.Growth;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.loading.FMLPaths;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import start.Start;

class ConfigTest {
    private static Start game;
    private static Path file;

    @BeforeAll
    static void boot() throws IOException {
        game = Start.boot(Files.createTempDirectory("growingitems-config"));
        file = FMLPaths.CONFIGDIR.get().resolve("growingitems-common.toml");
    }

    @AfterEach
    void defaults() throws IOException {
        Files.deleteIfExists(file);
        ModConfig.reload();
    }

    @Test
    void fileIsWrittenCompleteAndAHandEditIsReadOnReload() throws IOException {
        String text = Files.readString(file);
        List<String> lines = text.lines().toList();
        assertTrue(text.startsWith("# Growing Items - common config"));
        assertEquals(List.of("[growth]", "[items]", "[tiers]", "[soils]", "[watering_cans]", "[loot]"),
                lines.stream().filter(line -> line.startsWith("[")).toList());
        int keys = 0;
        for (int i = 0; i < lines.size(); i++)
            if (lines.get(i).matches("\t\\w+ = .+")) {
                keys++;
                assertTrue(lines.get(i - 1).startsWith("\t#"), lines.get(i) + " has no comment");
            }
        assertEquals(57, keys);
        assertTrue(lines.containsAll(List.of("\tharvest_amount = 1", "\tlegendary_growth_time = 16.0",
                "\tnetherite_growth_chance = 50", "\tblacklist = []", "\twandering_trader = true")));

        Files.writeString(file, text.replace("harvest_amount = 1", "harvest_amount = 5")
                .replace("blacklist = []", "blacklist = [\"minecraft:diamond\"]"));
        assertEquals(1, game.run("/growingitems reload"));
        assertEquals("Growing Items config reloaded", game.feedback.getLast());
        assertEquals(5, ModConfig.HARVEST_AMOUNT.get());
        assertFalse(Growth.canGrow(new ItemStack(Items.DIAMOND)));
    }

    @Test
    void anOutOfRangeValueFallsBackWithAWarningAndTheFileIsWrittenBackComplete() throws IOException {
        String complete = Files.readString(file);
        Files.writeString(file, complete.replace("harvest_amount = 1", "harvest_amount = 999"));
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(log, true));
        try {
            assertEquals(1, game.run("/growingitems reload"));
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Invalid value '999' for harvest_amount in growingitems-common.toml: using default 1"), log.toString());
        assertEquals(1, ModConfig.HARVEST_AMOUNT.get());
        assertEquals(complete, Files.readString(file));
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "minecraft:diamond            | minecraft:diamond       | true",
            "' minecraft:diamond '        | minecraft:diamond       | true",
            "minecraft:diamond            | minecraft:emerald       | false",
            "#growingitems:tiers/uncommon | minecraft:emerald       | true",
            "#growingitems:tiers/uncommon | minecraft:diamond       | false",
            "@minecraft                   | minecraft:diamond       | true",
            "@growingitems                | minecraft:diamond       | false",
            "@growingitems                | growingitems:blank_seed | true",
            "Bad Entry!,minecraft:diamond | minecraft:diamond       | true",
            "Bad Entry!                   | minecraft:diamond       | false"})
    void itemListsTakeIdsTagsAndMods(String entries, String item, boolean matches) {
        ItemFilter filter = new ItemFilter(Arrays.asList(entries.split(",")));
        var holder = BuiltInRegistries.ITEM.wrapAsHolder(BuiltInRegistries.ITEM.getValue(Identifier.parse(item)));
        assertEquals(matches, filter.matches(holder));
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {"5 | 5", "64 | 64", "999 | 1", "0 | 1", "five | 1", "32.0 | 32", "1_0 | 10", "7 # note | 7"})
    void wholeNumbersOutsideTheirRangeOrUnreadableFallBack(String raw, int expected, @TempDir Path dir) throws IOException {
        SimpleConfig cfg = new SimpleConfig();
        cfg.section("s", "section");
        SimpleConfig.Value<Integer> value = cfg.integer("n", "key", 1, 1, 64);
        Files.writeString(dir.resolve("c.toml"), "[s]\nn = " + raw + "\n");
        cfg.load(dir.resolve("c.toml"));
        assertEquals(expected, value.get());
    }

    @Test
    void decimalsBooleansAndListsFollowTheirRules(@TempDir Path dir) throws IOException {
        SimpleConfig cfg = new SimpleConfig();
        cfg.section("s", "section");
        var speed = cfg.decimal("speed", "key", 1d, 0.01d, 1000d);
        var slow = cfg.decimal("slow", "key", 1d, 0.01d, 1000d);
        var flag = cfg.bool("flag", "key", true);
        var list = cfg.list("list", "key", List.of("minecraft:stick"));
        var bare = cfg.list("bare", "key", List.of("minecraft:stick"));
        Files.writeString(dir.resolve("c.toml"), """
                [s]
                speed = 2
                slow = 0
                flag = yes
                list = ["#minecraft:logs", "@othermod", ] # a comment
                bare = minecraft:diamond
                """);
        cfg.load(dir.resolve("c.toml"));
        assertEquals(2d, speed.get());
        assertEquals(1d, slow.get());
        assertTrue(flag.get());
        assertEquals(List.of("#minecraft:logs", "@othermod"), list.get());
        assertEquals(List.of("minecraft:stick"), bare.get());
    }
}
