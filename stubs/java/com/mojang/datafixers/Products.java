// Stand-in for DataFixerUpper's Products: grouped record fields that apply a constructor to make a record map codec.
package com.mojang.datafixers;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public final class Products {
    private Products() {}

    public record P1<F, T1>(RecordCodecBuilder<?, T1> t1) {
        public <T2, T3> P3<F, T1, T2, T3> and(P2<F, T2, T3> p) {
            return new P3<>(t1, p.t1(), p.t2());
        }
    }

    public record P2<F, T1, T2>(RecordCodecBuilder<?, T1> t1, RecordCodecBuilder<?, T2> t2) {
        /**
         * The instance argument is unused here, and a MapCodec comes back directly rather than
         * DataFixerUpper's App wrapper.
         */
        public <O> MapCodec<O> apply(RecordCodecBuilder.Instance<O> i, BiFunction<T1, T2, O> ctor) {
            return build(v -> ctor.apply((T1) v[0], (T2) v[1]), t1, t2);
        }
    }

    public record P3<F, T1, T2, T3>(RecordCodecBuilder<?, T1> t1, RecordCodecBuilder<?, T2> t2, RecordCodecBuilder<?, T3> t3) {
        public <O> MapCodec<O> apply(RecordCodecBuilder.Instance<O> i, Function3<T1, T2, T3, O> ctor) {
            return build(v -> ctor.apply((T1) v[0], (T2) v[1], (T3) v[2]), t1, t2, t3);
        }
    }

    private static <O> MapCodec<O> build(Function<Object[], O> ctor, RecordCodecBuilder<?, ?>... fields) {
        return MapCodec.of((value, map) -> {
            for (RecordCodecBuilder<?, ?> field : fields) {
                put((RecordCodecBuilder<O, Object>) field, value, map);
            }
        }, map -> {
            Object[] values = new Object[fields.length];
            for (int n = 0; n < fields.length; n++) {
                DataResult<?> r = fields[n].codec().decode(map);
                // Decoding stops at the first failing field and returns only its message;
                // DataFixerUpper's record codecs gather the errors of every failing field.
                if (!r.isSuccess()) {
                    return DataResult.error(() -> r.error().get());
                }
                values[n] = r.getOrThrow();
            }
            return DataResult.success(ctor.apply(values));
        });
    }

    private static <O> void put(RecordCodecBuilder<O, Object> field, O value, Map<String, Object> map) {
        field.codec().encode(field.getter().apply(value), map);
    }
}
