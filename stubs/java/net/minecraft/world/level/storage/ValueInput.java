// Stand-in for Minecraft's ValueInput: reads decoded values from a tag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;

public final class ValueInput {
    private final CompoundTag tag;

    public ValueInput(CompoundTag tag) {
        this.tag = tag;
    }

    public <T> Optional<T> read(String key, Codec<T> codec) {
        Object value = tag.get(key);
        return value == null ? Optional.empty() : codec.decode(value).result();
    }
}
