// Stand-in for Minecraft's Language: English texts from assets/<ns>/lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Language {
    private static final Map<String, Map<String, String>> BY_NAMESPACE = new ConcurrentHashMap<>();

    private Language() {}

    /** The text of a key, looked up in the lang file of each namespace the key names; the key itself when none has it. */
    public static String get(String key) {
        for (String part : key.split("\\.")) {
            String text = BY_NAMESPACE.computeIfAbsent(part, Language::load).get(key);
            if (text != null) return text;
        }
        return key;
    }

    private static Map<String, String> load(String namespace) {
        Map<String, String> texts = new HashMap<>();
        try (InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in != null)
                JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(entry -> texts.put(entry.getKey(), entry.getValue().getAsString()));
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        return texts;
    }
}
