// Stand-in for DataFixerUpper's Codec: encodes to and decodes from plain Java values (String, Number, Boolean, Map, List).
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
    /**
     * Encoding here yields a plain value and cannot fail; DataFixerUpper's encode takes DynamicOps
     * and returns a DataResult, and its decode also returns the remaining input.
     */
    Object encode(A value);

    DataResult<A> decode(Object input);

    Codec<String> STRING = typed(String.class, s -> s);
    Codec<Boolean> BOOL = typed(Boolean.class, b -> b);
    Codec<Integer> INT = typed(Number.class, Number::intValue);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, DataResult<A>> decoder) {
        return new Codec<>() {
            public Object encode(A value) {
                return encoder.apply(value);
            }

            public DataResult<A> decode(Object input) {
                return decoder.apply(input);
            }
        };
    }

    private static <T, A> Codec<A> typed(Class<T> type, Function<T, A> read) {
        return of(a -> a, o -> type.isInstance(o)
                ? DataResult.success(read.apply(type.cast(o)))
                : DataResult.error(() -> "Not a " + type.getSimpleName() + ": " + o));
    }

    static Codec<Integer> intRange(int min, int max) {
        return INT.comapFlatMap(n -> n >= min && n <= max
                ? DataResult.success(n)
                : DataResult.error(() -> "Value " + n + " outside of range [" + min + ":" + max + "]"), n -> n);
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<S>> to, Function<? super S, ? extends A> from) {
        return of(s -> encode(from.apply(s)), o -> decode(o).flatMap(to));
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(s -> encode(from.apply(s)), o -> decode(o).map(to));
    }

    default Codec<List<A>> listOf() {
        return of(list -> new ArrayList<>(list.stream().map(this::encode).toList()), o -> {
            if (!(o instanceof List<?> in)) {
                return DataResult.error(() -> "Not a list: " + o);
            }
            List<A> out = new ArrayList<>();
            for (Object e : in) {
                DataResult<A> r = decode(e);
                // The list decode stops at the first bad element; DataFixerUpper gathers the
                // errors and keeps the decoded elements as a partial result.
                if (!r.isSuccess()) {
                    return DataResult.error(() -> r.error().get());
                }
                out.add(r.getOrThrow());
            }
            return DataResult.success(out);
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of((a, map) -> map.put(name, encode(a)), map -> map.containsKey(name)
                ? decode(map.get(name))
                : DataResult.error(() -> "No key " + name));
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of((a, map) -> a.ifPresent(v -> map.put(name, encode(v))), map -> map.containsKey(name)
                ? decode(map.get(name)).map(Optional::of)
                : DataResult.success(Optional.empty()));
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.of((a, map) -> {
            if (!Objects.equals(a, defaultValue)) {
                map.put(name, encode(a));
            }
        }, map -> map.containsKey(name) ? decode(map.get(name)) : DataResult.success(defaultValue));
    }
}
