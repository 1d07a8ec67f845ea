// Stand-in for Minecraft's shaped crafting recipe: a pattern of keyed items, registered as minecraft:crafting_shaped.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record ShapedRecipe(List<String> pattern, Map<String, String> key, String result, int count) implements CraftingRecipe {
    /**
     * The encoder writes nothing and the stream codec carries no data, where Minecraft's codecs
     * write out the whole recipe.
     */
    @SuppressWarnings("unchecked")
    public static final RecipeSerializer<ShapedRecipe> SERIALIZER = Registry.register(BuiltInRegistries.RECIPE_SERIALIZER,
            Identifier.withDefaultNamespace("crafting_shaped"), new RecipeSerializer<>(MapCodec.of((recipe, map) -> {}, map -> {
                Map<String, Object> result = (Map<String, Object>) map.get("result");
                return DataResult.success(new ShapedRecipe((List<String>) map.get("pattern"), (Map<String, String>) map.get("key"),
                        (String) result.get("id"), result.get("count") instanceof Number n ? n.intValue() : 1));
            }), StreamCodec.unit(null)));

    /**
     * Tries only the pattern as written, where Minecraft also accepts its left-to-right mirror
     * image.
     */
    @Override
    public boolean matches(CraftingInput input, Level level) {
        int width = pattern.getFirst().length();
        for (int dx = 0; dx + width <= input.width(); dx++)
            for (int dy = 0; dy + pattern.size() <= input.height(); dy++)
                if (matchesAt(input, dx, dy)) return true;
        return false;
    }

    private boolean matchesAt(CraftingInput input, int dx, int dy) {
        for (int x = 0; x < input.width(); x++)
            for (int y = 0; y < input.height(); y++) {
                int px = x - dx, py = y - dy;
                char symbol = py >= 0 && py < pattern.size() && px >= 0 && px < pattern.get(py).length() ? pattern.get(py).charAt(px) : ' ';
                ItemStack stack = input.getItem(x, y);
                // Each key names one item id, where Minecraft's keys take ingredients that may be
                // tags or several items.
                Item wanted = symbol == ' ' ? null : BuiltInRegistries.ITEM.getValue(Identifier.parse(key.get(String.valueOf(symbol))));
                if (wanted == null ? !stack.isEmpty() : !stack.is(wanted)) return false;
            }
        return true;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(result)), count);
    }

    @Override
    public RecipeSerializer<ShapedRecipe> getSerializer() {
        return SERIALIZER;
    }
}
