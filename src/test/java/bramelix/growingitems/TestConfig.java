package bramelix.growingitems;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;

import net.minecraftforge.fml.loading.FMLPaths;

import start.Start;

/** Hand edits of the booted game's config file, each read back through /growingitems reload. */
public final class TestConfig {
    private TestConfig() {}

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
