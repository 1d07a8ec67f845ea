// Stand-in for Minecraft's DataComponentGetter: anything components can be read from.
package net.minecraft.core.component;

import org.jspecify.annotations.Nullable;

public interface DataComponentGetter {
    <T> @Nullable T get(DataComponentType<? extends T> type);

    default <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value == null ? fallback : value;
    }
}
