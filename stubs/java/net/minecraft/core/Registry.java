// Stand-in for Minecraft's Registry: values by id, in registration order, with holders.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jspecify.annotations.Nullable;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Function<T, Holder.Reference<T>> holders;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, Function<T, Holder.Reference<T>> holders) {
        this.key = key;
        this.holders = holders;
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        // Unlike the game's registries, this one is never frozen, so register accepts new ids at
        // any time; only a duplicate id throws.
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + registry.key.identifier());
        Holder.Reference<V> holder = registry.holders.apply(value);
        holder.bind(ResourceKey.create(registry.key, id), value);
        registry.byId.put(id, holder);
        registry.byValue.put(value, holder);
        return value;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public @Nullable Identifier getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? null : holder.key().identifier();
    }

    public @Nullable T getValue(Identifier id) {
        Holder.Reference<T> holder = byId.get(id);
        return holder == null ? null : holder.value();
    }

    public Optional<Holder.Reference<T>> get(Identifier id) {
        return Optional.ofNullable(byId.get(id));
    }

    public boolean containsKey(Identifier id) {
        return byId.containsKey(id);
    }

    public Set<Identifier> keySet() {
        return byId.keySet();
    }

    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? new Holder.Reference<>(value) : holder;
    }

    public Codec<Holder<T>> holderByNameCodec() {
        return Codec.STRING.comapFlatMap(name -> {
            Identifier id = Identifier.tryParse(name);
            Holder.Reference<T> holder = id == null ? null : byId.get(id);
            return holder == null ? DataResult.error(() -> "Unknown id " + name + " in " + key.identifier()) : DataResult.success(holder);
        }, holder -> holder.unwrapKey().orElseThrow().identifier().toString());
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().stream().map(Holder.Reference::value).iterator();
    }
}
