// Stand-in for Minecraft's DataComponentMap: a fixed set of component values.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.jspecify.annotations.Nullable;

public final class DataComponentMap implements DataComponentGetter {
    public static final DataComponentMap EMPTY = new DataComponentMap(Map.of());

    private final Map<DataComponentType<?>, Object> values;

    public DataComponentMap(Map<DataComponentType<?>, Object> values) {
        this.values = Map.copyOf(values);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> @Nullable T get(DataComponentType<? extends T> type) {
        return (T) values.get(type);
    }

    public boolean has(DataComponentType<?> type) {
        return values.containsKey(type);
    }

    public Set<DataComponentType<?>> keySet() {
        return values.keySet();
    }

    /** These values with a patch applied over them. */
    public DataComponentMap with(DataComponentPatch patch) {
        Map<DataComponentType<?>, Object> merged = new LinkedHashMap<>(values);
        patch.changes().forEach((type, value) -> {
            if (value.isPresent()) merged.put(type, value.get());
            else merged.remove(type);
        });
        return new DataComponentMap(merged);
    }
}
