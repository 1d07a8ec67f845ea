// Stand-in for NeoForge's DeferredRegister: entries made and registered when RegisterEvent reaches the mod's bus.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;

public final class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registry;
    private final String namespace;
    private final Map<DeferredHolder<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    /**
     * This stub accepts a repeated name and entries added after RegisterEvent has fired, unlike
     * NeoForge, which throws in both cases.
     */
    public <I extends T> DeferredHolder<I> register(String name, Supplier<? extends I> factory) {
        DeferredHolder<I> holder = new DeferredHolder<>(Identifier.fromNamespaceAndPath(namespace, name));
        entries.put(holder, factory);
        return holder;
    }

    /**
     * Calling this again adds a second listener in this stub, while NeoForge throws.
     */
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> {
            if (event.getRegistryKey().equals(registry)) entries.forEach(this::fill);
        });
    }

    @SuppressWarnings("unchecked")
    private <I extends T> void fill(DeferredHolder<I> holder, Supplier<? extends T> factory) {
        holder.value = Registry.register(BuiltInRegistries.byKey(registry), holder.id, (I) factory.get());
    }
}
