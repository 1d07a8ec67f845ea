// Stand-in for Minecraft's ByteBufCodecs: inert network codecs.
package net.minecraft.network.codec;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;

public final class ByteBufCodecs {
    private ByteBufCodecs() {}

    public static final StreamCodec<RegistryFriendlyByteBuf, Integer> VAR_INT = StreamCodec.unit(0);

    /**
     * The registry key is ignored here; the game's codec writes each holder by its registry id.
     */
    public static <T> StreamCodec<RegistryFriendlyByteBuf, Holder<T>> holderRegistry(ResourceKey<? extends Registry<T>> registry) {
        return StreamCodec.unit(null);
    }
}
