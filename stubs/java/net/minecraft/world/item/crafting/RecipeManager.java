// Stand-in for Minecraft's RecipeManager: the recipes of data/<ns>/recipe/*.json, read through their registered serializers.
package net.minecraft.world.item.crafting;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class RecipeManager {
    private final Map<Identifier, Recipe<?>> recipes = new LinkedHashMap<>();

    /** Reads every recipe file of these namespaces; a file whose type has no serializer is an error. */
    @SuppressWarnings("unchecked")
    public RecipeManager(Iterable<String> namespaces) {
        for (String namespace : namespaces) {
            try {
                for (URL url : Collections.list(RecipeManager.class.getClassLoader().getResources("data/" + namespace + "/recipe"))) {
                    try (Stream<Path> files = Files.list(Path.of(url.toURI()))) {
                        // Only files directly in the recipe folder are read, where Minecraft also
                        // reads subfolders and puts the folder in the id.
                        for (Path file : files.sorted().toList()) {
                            try (Reader reader = Files.newBufferedReader(file)) {
                                Map<String, Object> json = new Gson().fromJson(reader, Map.class);
                                Identifier type = Identifier.parse((String) json.get("type"));
                                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(type);
                                // An unknown type throws and stops the loading, where Minecraft
                                // logs the bad file and skips it.
                                if (serializer == null) throw new IllegalStateException("No recipe serializer " + type + " for " + file);
                                Identifier id = Identifier.fromNamespaceAndPath(namespace, file.getFileName().toString().replace(".json", ""));
                                recipes.put(id, serializer.codec().decode(json).getOrThrow());
                            }
                        }
                    }
                }
            } catch (IOException | URISyntaxException exception) {
                throw new IllegalStateException(exception);
            }
        }
    }

    /** What the crafting grid shows: the result of the first recipe that matches, or nothing. */
    public ItemStack craft(CraftingInput input, Level level) {
        for (Recipe<?> recipe : recipes.values())
            if (recipe instanceof CraftingRecipe crafting && crafting.matches(input, level))
                return crafting.assemble(input, null);
        return ItemStack.EMPTY;
    }
}
