/*
 * Declares typed config values, then fills them from a file and writes the file back. Each builder
 * method (bool, integer, text, decimal, list) appends a Value to an ordered list, tags it with the
 * section set by the latest section call, and pairs it with a parser from raw text. load reads the
 * file into a map of section.key strings. It then runs each Value's parser on its entry, or falls
 * back to the default, and save regenerates the whole file from the declared sections and values.
 * Declarations must be complete before load, and get returns defaults until load runs.
 */
package bramelix.growingitems.config;

import bramelix.growingitems.Constants;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Minimal config library: typed keys declared up front, read from a plain toml-like file
 * (comments and defaults supported), written back complete on every load that could read it.
 */
public final class SimpleConfig {
    /** Handle to one config value, readable with {@link #get()}. */
    public static final class Value<T> {
        private final String section;
        private final String key;
        private final String comment;
        private final T defaultValue;
        private final Function<String, T> parser;
        /**
         * Current value; starts at the default and is overwritten only by read during load.
         */
        private T value;

        private Value(String section, String key, String comment, T defaultValue, Function<String, T> parser) {
            this.section = section;
            this.key = key;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.parser = parser;
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }
    }

    /**
     * Section name to comment, in declaration order. save walks this map, so a value is written
     * only under a section registered here; keys declared before any section call sit in the
     * section named "".
     */
    private final Map<String, String> sectionComments = new LinkedHashMap<>();
    private final List<Value<?>> values = new ArrayList<>();
    private String currentSection = "";

    /** Starts a new section; keys declared after this belong to it. */
    public void section(String name, String comment) {
        currentSection = name;
        // putIfAbsent means reopening an existing section keeps its first comment and its original
        // place in the output order.
        sectionComments.putIfAbsent(name, comment);
    }

    public Value<Boolean> bool(String key, String comment, boolean defaultValue) {
        // Only the exact lowercase words are accepted; True or 1 throws and the default is kept.
        return add(key, comment, defaultValue, raw -> {
            if (raw.equals("true")) return true;
            if (raw.equals("false")) return false;
            throw new IllegalArgumentException(raw);
        });
    }

    public Value<Integer> integer(String key, String comment, int defaultValue) {
        return integer(key, comment, defaultValue, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    /** Whole number in {@code [min, max]}. */
    public Value<Integer> integer(String key, String comment, int defaultValue, int min, int max) {
        return add(key, comment, defaultValue, raw -> {
            // A double step instead of Integer.parseInt: tolerates a hand-edited 128.0 or 1e3.
            int v = (int) Double.parseDouble(raw.replace("_", ""));
            // The cast truncates toward zero before the range check, so 7.9 becomes 7, and values
            // beyond int clamp to Integer.MIN_VALUE or MAX_VALUE; with underscores stripped, 1_000
            // reads as 1000.
            if (v < min || v > max) throw new IllegalArgumentException(raw);
            return v;
        });
    }

    public Value<String> text(String key, String comment, String defaultValue) {
        // One pair of surrounding quotes is removed if present and an unquoted value is taken as
        // is, so name = abc and name = "abc" both give abc.
        return add(key, comment, defaultValue, raw ->
                raw.length() >= 2 && raw.startsWith("\"") && raw.endsWith("\"") ? raw.substring(1, raw.length() - 1) : raw);
    }

    /** Accepts an integer literal too, so hand-edits like {@code speed = 2} keep their value. */
    public Value<Double> decimal(String key, String comment, double defaultValue) {
        return add(key, comment, defaultValue, raw -> Double.parseDouble(raw.replace("_", "")));
    }

    public Value<Double> decimal(String key, String comment, double defaultValue, double min, double max) {
        return add(key, comment, defaultValue, raw -> {
            double v = Double.parseDouble(raw.replace("_", ""));
            if (v < min || v > max) throw new IllegalArgumentException(raw);
            return v;
        });
    }

    public Value<List<String>> list(String key, String comment, List<String> defaultValue) {
        return add(key, comment, List.copyOf(defaultValue), raw -> {
            // Needs the surrounding brackets. Each comma-separated part is stripped and unquoted,
            // and empty parts are dropped, so [] gives an empty list and ["a", ] gives a single
            // entry.
            if (!raw.startsWith("[") || !raw.endsWith("]")) throw new IllegalArgumentException(raw);
            List<String> parsed = new ArrayList<>();
            for (String part : raw.substring(1, raw.length() - 1).split(",")) {
                String item = part.strip();
                if (item.length() >= 2 && item.startsWith("\"") && item.endsWith("\""))
                    item = item.substring(1, item.length() - 1);
                if (!item.isEmpty()) parsed.add(item);
            }
            // The parsed list is immutable, like the copied default, so callers of get cannot
            // change it.
            return List.copyOf(parsed);
        });
    }

    private <T> Value<T> add(String key, String comment, T defaultValue, Function<String, T> parser) {
        Value<T> value = new Value<>(currentSection, key, comment, defaultValue, parser);
        values.add(value);
        return value;
    }

    /** Reads the existing file (invalid or missing values fall back to defaults) and rewrites it complete, unless it cannot be read. */
    public void load(Path file) {
        // Keys are section.key, so a key repeated in one section keeps the value from its last
        // line.
        Map<String, String> raw = new HashMap<>();
        // Stays true when the file is missing, so a first run writes a complete default file.
        boolean readable = true;
        if (Files.isRegularFile(file)) {
            try {
                String section = "";
                for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                    line = line.strip();
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    // A header line switches the section used for the keys that follow; keys
                    // before any header land in section "".
                    if (line.startsWith("[") && line.endsWith("]")) {
                        section = line.substring(1, line.length() - 1).strip();
                        continue;
                    }
                    int eq = line.indexOf('=');
                    // Lines with no '=' or with nothing before it are ignored.
                    if (eq <= 0) continue;
                    String value = line.substring(eq + 1);
                    // A '#' only starts a comment outside quotes; arrays of quoted strings carry '#' in their entries.
                    int hash = commentStart(value);
                    if (hash >= 0) value = value.substring(0, hash);
                    // Example: in section [growth], the line speed = 2 # faster stores
                    // growth.speed -> 2.
                    raw.put(section + "." + line.substring(0, eq).strip(), value.strip());
                }
            } catch (IOException exception) {
                Constants.LOG.error("Cannot read config {}", file, exception);
                readable = false;
            }
        }
        // Every declared value is re-read, so a key removed from the file since the last load
        // reverts to its default.
        for (Value<?> value : values) read(value, raw.get(value.section + "." + value.key), file);
        // Rewritten, so missing keys and comments are added and invalid entries are written back as
        // their defaults; a file that could not be read is left as it is, keeping the user's settings.
        if (readable) save(file);
    }

    private static int commentStart(String value) {
        boolean quoted = false;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Each '"' flips the quoted state, so for ["a#b"] # note the first '#' is skipped and
            // the second is returned.
            if (c == '"') quoted = !quoted;
            else if (c == '#' && !quoted) return i;
        }
        return -1;
    }

    private static <T> void read(Value<T> value, String raw, Path file) {
        // Reset before parsing so an absent or failed entry never keeps a value from a previous
        // load.
        value.value = value.defaultValue;
        if (raw == null) return;
        try {
            value.value = value.parser.apply(raw);
        } catch (RuntimeException exception) {
            Constants.LOG.warn("Invalid value '{}' for {} in {}: using default {}", raw, value.key, file.getFileName(), value.defaultValue);
        }
    }

    private static String format(Object value) {
        // Strings are written inside quotes, matching what text and list strip off when reading.
        if (value instanceof String s) return '"' + s + '"';
        if (value instanceof List<?> list) {
            StringBuilder out = new StringBuilder("[");
            // A separator is added once the builder holds more than the opening bracket, giving
            // ["a", "b"].
            for (Object item : list) out.append(out.length() > 1 ? ", " : "").append('"').append(item).append('"');
            return out.append(']').toString();
        }
        // Numbers and booleans use their toString form, which the integer, decimal and bool
        // parsers read back.
        return String.valueOf(value);
    }

    private String header = "";

    /** Optional text written as a comment above the first section. */
    public void header(String text) {
        this.header = text;
    }

    private void save(Path file) {
        StringBuilder out = new StringBuilder();
        if (!header.isEmpty())
            out.append('#').append(header.replace("\n", "\n#")).append("\n\n");
        for (Map.Entry<String, String> section : sectionComments.entrySet()) {
            out.append('#').append(section.getValue().replace("\n", "\n#")).append('\n');
            out.append('[').append(section.getKey()).append("]\n");
            // Values are grouped under their section whatever order they were declared in, and
            // keep declaration order within it.
            for (Value<?> value : values) {
                if (!value.section.equals(section.getKey())) continue;
                out.append("\t#").append(value.comment.replace("\n", "\n\t#")).append('\n');
                out.append('\t').append(value.key).append(" = ").append(format(value.value)).append('\n');
            }
            out.append('\n');
        }
        try {
            // Parent directories are created first so a first run can write into a new config
            // folder; a write failure is only logged and the loaded values stay in effect.
            Files.createDirectories(file.getParent());
            Files.writeString(file, out.toString(), StandardCharsets.UTF_8);
        } catch (IOException exception) {
            Constants.LOG.error("Cannot write config {}", file, exception);
        }
    }
}
