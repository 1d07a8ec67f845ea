// Stand-in for Minecraft's DataComponentPatch: components set or removed on top of an item's defaults.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public record DataComponentPatch(Map<DataComponentType<?>, Optional<?>> changes) {
    public static final DataComponentPatch EMPTY = new DataComponentPatch(Map.of());

    /** Set values as "id": value, removals as "!id": {}. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Codec<DataComponentPatch> CODEC = Codec.of(patch -> {
        Map<String, Object> out = new LinkedHashMap<>();
        patch.changes.forEach((type, value) -> {
            String id = String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type));
            if (value.isEmpty()) out.put("!" + id, Map.of());
            else if (type.codec() != null) out.put(id, ((Codec) type.codec()).encode(value.get()));
        });
        return out;
    }, input -> {
        if (!(input instanceof Map<?, ?> map)) return DataResult.error(() -> "Not a component map: " + input);
        Map<DataComponentType<?>, Optional<?>> changes = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            String key = (String) entry.getKey();
            boolean removed = key.startsWith("!");
            Identifier id = Identifier.tryParse(removed ? key.substring(1) : key);
            DataComponentType<?> type = id == null ? null : BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(id);
            if (type == null || !removed && type.codec() == null) return DataResult.error(() -> "Unknown component " + key);
            if (removed) changes.put(type, Optional.empty());
            else {
                DataResult<?> value = type.codec().decode(entry.getValue());
                if (value.result().isEmpty()) return DataResult.error(() -> "Bad component " + key);
                changes.put(type, value.result());
            }
        }
        return DataResult.success(new DataComponentPatch(changes));
    });
    /**
     * The game's stream codec writes each set or removed component to the buffer; this one is an
     * inert unit codec that writes no change.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DataComponentPatch> STREAM_CODEC = StreamCodec.unit(EMPTY);

    public DataComponentPatch {
        changes = Map.copyOf(changes);
    }

    public boolean isEmpty() {
        return changes.isEmpty();
    }

    /** This patch without the changes of the types the predicate selects. */
    public DataComponentPatch forget(Predicate<DataComponentType<?>> predicate) {
        Map<DataComponentType<?>, Optional<?>> kept = new LinkedHashMap<>(changes);
        kept.keySet().removeIf(predicate);
        return new DataComponentPatch(kept);
    }
}
