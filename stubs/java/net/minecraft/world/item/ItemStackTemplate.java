// Stand-in for Minecraft's ItemStackTemplate: an immutable description of a stack to create.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.tags.TagKey;

public record ItemStackTemplate(Holder<Item> item, int count, DataComponentPatch components) {
    /** {"id": item, "count": n (when not 1), "components": patch (when not empty)}. */
    public static final Codec<ItemStackTemplate> CODEC = Codec.of(template -> {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", BuiltInRegistries.ITEM.holderByNameCodec().encode(template.item));
        if (template.count != 1) out.put("count", template.count);
        if (!template.components.isEmpty()) out.put("components", DataComponentPatch.CODEC.encode(template.components));
        return out;
    }, input -> {
        if (!(input instanceof Map<?, ?> map)) return DataResult.error(() -> "Not an item: " + input);
        DataResult<Holder<Item>> item = BuiltInRegistries.ITEM.holderByNameCodec().decode(map.get("id"));
        DataResult<DataComponentPatch> patch = map.containsKey("components")
                ? DataComponentPatch.CODEC.decode(map.get("components")) : DataResult.success(DataComponentPatch.EMPTY);
        int count = map.get("count") instanceof Number n ? n.intValue() : 1;
        return item.flatMap(holder -> patch.map(components -> new ItemStackTemplate(holder, count, components)));
    });
    /**
     * A fixed unit codec here, where the game's codec sends the template's item, count and
     * components over the network.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStackTemplate> STREAM_CODEC = StreamCodec.unit(null);

    public ItemStackTemplate(Item item) {
        this(item.builtInRegistryHolder(), 1, DataComponentPatch.EMPTY);
    }

    public ItemStack create() {
        return new ItemStack(item, count, components);
    }

    public boolean is(TagKey<Item> tag) {
        return item.is(tag);
    }

    public boolean is(Item other) {
        return item.value() == other;
    }
}
