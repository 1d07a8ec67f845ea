// Stand-in for DataFixerUpper's MapCodec: encodes into and decodes from the entries of a Map<String, Object>.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

public interface MapCodec<A> {
    /**
     * Encoding writes straight into a mutable map here and cannot fail; DataFixerUpper encodes
     * through a RecordBuilder and reports failures in its result.
     */
    void encode(A value, Map<String, Object> map);

    DataResult<A> decode(Map<String, Object> map);

    static <A> MapCodec<A> of(BiConsumer<A, Map<String, Object>> encoder, Function<Map<String, Object>, DataResult<A>> decoder) {
        return new MapCodec<>() {
            public void encode(A value, Map<String, Object> map) {
                encoder.accept(value, map);
            }

            public DataResult<A> decode(Map<String, Object> map) {
                return decoder.apply(map);
            }
        };
    }

    static <A> MapCodec<A> unit(A value) {
        return of((a, map) -> {}, map -> DataResult.success(value));
    }

    @SuppressWarnings("unchecked")
    default Codec<A> codec() {
        return Codec.of(a -> {
            Map<String, Object> map = new LinkedHashMap<>();
            encode(a, map);
            return map;
        }, o -> o instanceof Map<?, ?> map
                ? decode((Map<String, Object>) map)
                : DataResult.error(() -> "Not a map: " + o));
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(getter, this);
    }
}
