// Stand-in for Minecraft's StreamCodec: an inert network codec, since no job sends anything.
package net.minecraft.network.codec;

import java.util.function.BiFunction;
import java.util.function.Function;

public interface StreamCodec<B, V> {
    static <B, V> StreamCodec<B, V> unit(V value) {
        return new StreamCodec<>() {};
    }

    static <B, C, T1, T2> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
            StreamCodec<? super B, T2> codec2, Function<C, T2> getter2, BiFunction<T1, T2, C> ctor) {
        return new StreamCodec<>() {};
    }
}
