// Stand-in for Minecraft's ItemModelResolver: fills item render states from assets/<ns>/items/<path>.json.
package net.minecraft.client.renderer.item;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.renderer.special.SpecialModelRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class ItemModelResolver {
    public static final Identifier MISSING = Identifier.withDefaultNamespace("builtin/missing");
    private final Map<Identifier, List<Function<ItemStack, ItemStackRenderState.Layer>>> models = new HashMap<>();

    public void updateForTopItem(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, @Nullable Level level, @Nullable LivingEntity entity, int seed) {
        state.clear();
        if (stack.isEmpty()) return;
        // The display context, level, entity and seed are ignored, and models are cached per item
        // id for the resolver's life.
        for (var layer : models.computeIfAbsent(BuiltInRegistries.ITEM.getKey(stack.getItem()), this::load)) {
            state.add(layer.apply(stack));
        }
    }

    private List<Function<ItemStack, ItemStackRenderState.Layer>> load(Identifier item) {
        JsonObject definition = read(item.getNamespace(), "items/" + item.getPath());
        if (definition == null) return List.of(plain(MISSING.toString()));
        JsonObject model = definition.getAsJsonObject("model");
        String type = Identifier.parse(model.get("type").getAsString()).toString();
        if (type.equals("minecraft:model")) return List.of(plain(model.get("model").getAsString()));
        // Only the model and special types are read; any other item model type, such as select,
        // condition or composite, draws as the missing model here, though Minecraft resolves them.
        if (!type.equals("minecraft:special")) return List.of(plain(MISSING.toString()));
        // a special model draws its base model, then what the renderer baked from its type's codec submits
        JsonObject special = model.getAsJsonObject("model");
        MapCodec<? extends SpecialModelRenderer.Unbaked<?>> codec = SpecialModelRenderers.ID_MAPPER.get(Identifier.parse(special.get("type").getAsString()));
        if (codec == null) return List.of(plain(MISSING.toString()));
        @SuppressWarnings("unchecked")
        Map<String, Object> fields = new Gson().fromJson(special, Map.class);
        fields.remove("type");
        SpecialModelRenderer<?> renderer = codec.decode(fields).getOrThrow().bake(new SpecialModelRenderer.BakingContext());
        return List.of(plain(model.get("base").getAsString()), stack -> special(renderer, stack));
    }

    private static <T> ItemStackRenderState.Layer special(SpecialModelRenderer<T> renderer, ItemStack stack) {
        T argument = renderer.extractArgument(stack);
        // Foil is always false here, whereas Minecraft passes true for a stack that shows the
        // enchantment glint.
        return (pose, collector, light, overlay, outline) -> renderer.submit(argument, pose, collector, light, overlay, false, outline);
    }

    private static Function<ItemStack, ItemStackRenderState.Layer> plain(String name) {
        // a model file that is not there draws as the missing model
        Identifier id = Identifier.parse(name);
        Identifier model = read(id.getNamespace(), "models/" + id.getPath()) == null ? MISSING : id;
        return stack -> (pose, collector, light, overlay, outline) -> collector.submitItem(pose, model);
    }

    private static @Nullable JsonObject read(String namespace, String path) {
        InputStream in = ItemModelResolver.class.getResourceAsStream("/assets/" + namespace + "/" + path + ".json");
        if (in == null) return null;
        try (in) {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
