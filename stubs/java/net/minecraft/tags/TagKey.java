// Stand-in for Minecraft's TagKey: a named tag whose members come from data/<ns>/tags/<registry>/<path>.json.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    private static final Map<TagKey<?>, Set<Identifier>> MEMBERS = new ConcurrentHashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return new TagKey<>(registry, location);
    }

    /** Whether the tag's data files list this id, directly or through a nested tag. */
    public boolean contains(Identifier id) {
        // Reads and merges every matching JSON file on the classpath on first query, then caches
        // the set for the whole run; the game fills tags from loaded data packs, where a file with
        // "replace": true drops entries from earlier packs.
        return MEMBERS.computeIfAbsent(this, tag -> tag.load(new HashSet<>())).contains(id);
    }

    private Set<Identifier> load(Set<TagKey<?>> seen) {
        Set<Identifier> members = new HashSet<>();
        if (!seen.add(this)) return members;
        String file = "data/" + location.getNamespace() + "/tags/" + registry.identifier().getPath() + "/" + location.getPath() + ".json";
        try {
            for (URL url : Collections.list(TagKey.class.getClassLoader().getResources(file))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                        String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                        if (entry.startsWith("#")) members.addAll(new TagKey<T>(registry, Identifier.parse(entry.substring(1))).load(seen));
                        else members.add(Identifier.parse(entry));
                    }
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        return members;
    }
}
