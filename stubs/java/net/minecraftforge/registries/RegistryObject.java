// Stand-in for Forge's RegistryObject: a deferred entry, present once its registry event has run.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public final class RegistryObject<T> implements Supplier<T> {
    private final Identifier id;
    @Nullable T value;

    RegistryObject(Identifier id) {
        this.id = id;
    }

    Identifier id() {
        return id;
    }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }
}
