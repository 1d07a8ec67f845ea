// Stand-in for Minecraft's Holder: a registered value with its key and tags.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

import org.jspecify.annotations.Nullable;

public interface Holder<T> {
    T value();

    boolean is(TagKey<T> tag);

    Optional<ResourceKey<T>> unwrapKey();

    final class Reference<T> implements Holder<T> {
        private @Nullable ResourceKey<T> key;
        private @Nullable T value;

        public Reference(@Nullable T value) {
            this.value = value;
        }

        void bind(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() {
            if (key == null) throw new IllegalStateException("Unbound holder " + value);
            return key;
        }

        @Override
        public T value() {
            if (value == null) throw new IllegalStateException("Holder has no value yet");
            return value;
        }

        @Override
        public boolean is(TagKey<T> tag) {
            // The tag itself is asked about the key here, while Minecraft checks the set of tags
            // bound to the holder.
            return key != null && tag.contains(key.identifier());
        }

        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.ofNullable(key);
        }

        @Override
        public String toString() {
            return "Reference{" + (key == null ? value : key.identifier()) + "}";
        }
    }
}
