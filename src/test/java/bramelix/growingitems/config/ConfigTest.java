/*
 * Tests the mod's common config through a booted test game. They check that the written file is
 * complete and commented, that a hand edit is picked up by the reload command, and that an
 * out-of-range value falls back to its default with a warning and is written back. They also check
 * that a file in another encoding is left byte for byte, and how item lists and single values are
 * parsed. The game and file path are set up once for the class, and TestGame.reset runs after each
 * test so one test's edits do not reach the next.
 */
package bramelix.growingitems.config;

import static org.junit.jupiter.api.Assertions.*;

import bramelix.growingitems.TestGame;
import bramelix.growingitems.crop.Growth;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import start.Start;

class ConfigTest {
    private static Start game;
    private static Path file;

    @BeforeAll
    static void boot() throws IOException {
        game = TestGame.boot();
        file = TestGame.file();
    }

    @AfterEach
    void defaults() throws IOException {
        TestGame.reset(game);
    }

    @Test
    void fileIsWrittenCompleteAndAHandEditIsReadOnReload() throws IOException {
        String text = Files.readString(file);
        List<String> lines = text.lines().toList();
        assertTrue(text.startsWith("# Growing Items - common config"));
        assertEquals(List.of("[growth]", "[items]", "[tiers]", "[soils]", "[watering_cans]", "[loot]"),
                lines.stream().filter(line -> line.startsWith("[")).toList());
        // Every key line (tab, word, " = ", value) must sit right below a tab-indented comment
        // line; looking at i - 1 works because the file opens with the header, never with a key
        // line.
        for (int i = 0; i < lines.size(); i++)
            if (lines.get(i).matches("\t\\w+ = .+"))
                assertTrue(lines.get(i - 1).startsWith("\t#"), lines.get(i));
        // The file holds 57 keys in all, so adding or dropping a config option changes this count.
        assertEquals(57, lines.stream().filter(line -> line.matches("\t\\w+ = .+")).count());
        assertTrue(lines.containsAll(List.of("\tharvest_amount = 1", "\tlegendary_growth_time = 16.0", "\tblacklist = []")));

        // The file is edited as a user would, and then the reload command must return 1, post its
        // feedback message and apply both the new number and the new blacklist entry.
        Files.writeString(file, text.replace("harvest_amount = 1", "harvest_amount = 5")
                .replace("blacklist = []", "blacklist = [\"minecraft:diamond\"]"));
        assertEquals(1, game.run("/growingitems reload"));
        assertEquals("Growing Items config reloaded", game.feedback.getLast());
        assertEquals(5, ModConfig.HARVEST_AMOUNT.get());
        assertFalse(Growth.canGrow(new ItemStack(Items.DIAMOND)));
    }

    @Test
    void anOutOfRangeValueFallsBackWithAWarningAndTheFileIsWrittenBack() throws IOException {
        String complete = Files.readString(file);
        Files.writeString(file, complete.replace("harvest_amount = 1", "harvest_amount = 999"));
        // System.err is swapped for a buffer so the warning can be read; the finally block puts it
        // back even if the command throws.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(log, true));
        try {
            game.run("/growingitems reload");
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Invalid value '999' for harvest_amount in growingitems-common.toml: using default 1"));
        assertEquals(1, ModConfig.HARVEST_AMOUNT.get());
        // After the fallback the file equals the untouched original, so the rewritten file carries
        // the default 1 in place of 999.
        assertEquals(complete, Files.readString(file));
    }

    @Test
    void aFileThatCannotBeReadIsLeftAsItIs() throws IOException {
        // In ISO-8859-1 the accented letter becomes one byte that is not valid UTF-8, and the test
        // expects reload to leave those exact bytes in place.
        byte[] latin1 = Files.readString(file).replace("harvest_amount = 1", "harvest_amount = 5 # caf\u00e9")
                .getBytes(StandardCharsets.ISO_8859_1);
        Files.write(file, latin1);
        game.run("/growingitems reload");
        assertArrayEquals(latin1, Files.readAllBytes(file));
    }

    /**
     * Entries are split on commas. A plain id matches only that item, "#" matches a tag, and "@"
     * matches every item of a namespace. An entry that does not parse is skipped while the rest of
     * the list still works: "Bad Entry!,minecraft:diamond" matches diamond, but "Bad Entry!" alone
     * matches nothing.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "minecraft:diamond            | minecraft:diamond       | true",
            "minecraft:diamond            | minecraft:emerald       | false",
            "#growingitems:tiers/uncommon | minecraft:emerald       | true",
            "#growingitems:tiers/uncommon | minecraft:diamond       | false",
            "@minecraft                   | minecraft:diamond       | true",
            "@growingitems                | growingitems:blank_seed | true",
            "Bad Entry!,minecraft:diamond | minecraft:diamond       | true",
            "Bad Entry!                   | minecraft:diamond       | false"})
    void itemListsTakeIdsTagsAndMods(String entries, String item, boolean matches) {
        Item value = BuiltInRegistries.ITEM.getValue(Identifier.parse(item));
        assertEquals(matches, new ItemFilter(List.of(entries.split(","))).matches(BuiltInRegistries.ITEM.wrapAsHolder(value)));
    }

    /**
     * The integer runs from 1 to 64 with default 1, so 999 and "five" both give 1, "32.0" gives
     * 32, "1_0" gives 10 and a trailing "# note" is ignored. The decimal runs from 0.01 to 1000,
     * so 0 gives the default 1.0. In a list a trailing comma is allowed, and a bare id without
     * brackets gives the default [minecraft:stick].
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {"n | 64 | 64", "n | 999 | 1", "n | five | 1", "n | 32.0 | 32",
            "n | 1_0 | 10", "n | 7 # note | 7", "d | 2 | 2.0", "d | 0 | 1.0", "b | yes | true",
            "l | '[\"#minecraft:logs\", \"@mod\", ] # note' | [#minecraft:logs, @mod]", "l | minecraft:dirt | [minecraft:stick]"})
    void valuesAreReadByTheirRulesElseTheirDefault(String key, String raw, String expected, @TempDir Path dir) throws IOException {
        SimpleConfig cfg = new SimpleConfig();
        cfg.section("s", "section");
        // All four values are declared on cfg before load so that load can fill them; the file
        // written below holds only the one key under test, so the others keep their defaults.
        Map<String, SimpleConfig.Value<?>> values = Map.of("n", cfg.integer("n", "c", 1, 1, 64),
                "d", cfg.decimal("d", "c", 1d, 0.01d, 1000d), "b", cfg.bool("b", "c", true),
                "l", cfg.list("l", "c", List.of("minecraft:stick")));
        // The file's only section is [s], the name given to cfg.section above.
        Files.writeString(dir.resolve("c.toml"), "[s]\n" + key + " = " + raw + "\n");
        cfg.load(dir.resolve("c.toml"));
        assertEquals(expected, String.valueOf(values.get(key).get()));
    }
}
