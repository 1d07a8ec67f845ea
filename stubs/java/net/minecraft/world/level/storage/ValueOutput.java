// Stand-in for Minecraft's ValueOutput: writes encoded values into a tag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import net.minecraft.nbt.CompoundTag;

import org.jspecify.annotations.Nullable;

public final class ValueOutput {
    private final CompoundTag tag;

    public ValueOutput(CompoundTag tag) {
        this.tag = tag;
    }

    public <T> void storeNullable(String key, Codec<T> codec, @Nullable T value) {
        if (value != null) tag.put(key, codec.encode(value));
    }
}
