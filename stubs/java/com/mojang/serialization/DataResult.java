// Stand-in for DataFixerUpper's DataResult: a decoded value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<A> {
    private final A value;
    private final Supplier<String> error;

    private DataResult(A value, Supplier<String> error) {
        this.value = value;
        this.error = error;
    }

    public static <A> DataResult<A> success(A value) {
        return new DataResult<>(value, null);
    }

    public static <A> DataResult<A> error(Supplier<String> message) {
        return new DataResult<>(null, message);
    }

    public boolean isSuccess() {
        return error == null;
    }

    public Optional<A> result() {
        return isSuccess() ? Optional.ofNullable(value) : Optional.empty();
    }

    /**
     * Gives the message itself here; DataFixerUpper's error() gives an Error object whose
     * message() holds it.
     */
    public Optional<String> error() {
        return isSuccess() ? Optional.empty() : Optional.of(error.get());
    }

    public A getOrThrow() {
        if (!isSuccess()) {
            throw new IllegalStateException(error.get());
        }
        return value;
    }

    public <B> DataResult<B> map(Function<? super A, ? extends B> fn) {
        return isSuccess() ? success(fn.apply(value)) : error(error);
    }

    @SuppressWarnings("unchecked")
    public <B> DataResult<B> flatMap(Function<? super A, ? extends DataResult<B>> fn) {
        return isSuccess() ? fn.apply(value) : (DataResult<B>) this;
    }
}
