package bramelix.growingitems;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;

import net.minecraftforge.fml.loading.FMLPaths;

import start.Start;

/** The game the tests boot, and hand edits of its config file, each read back through /growingitems reload. */
public final class TestGame {
    private TestGame() {}

    /** The booted game, in a world of its own; the config folder outlives every test class. */
    public static Start boot() throws IOException {
        return Start.boot(Files.createTempDirectory("growingitems"));
    }

    public static Path file() {
        return FMLPaths.CONFIGDIR.get().resolve("growingitems-common.toml");
    }

    /** Sets the keys the pattern matches to the value, as an operator edits the file, then reloads. */
    public static void set(Start game, String key, Object value) throws IOException {
        Files.writeString(file(), Files.readString(file()).replaceAll("(?m)^(\\s*" + key + " =).*$", "$1 " + Matcher.quoteReplacement(String.valueOf(value))));
        assertEquals(1, game.run("growingitems reload"));
    }

    /** Back to the defaults: the file is removed and written anew by the reload. */
    public static void reset(Start game) throws IOException {
        Files.deleteIfExists(file());
        game.run("growingitems reload");
    }
}
