package com.mojang.serialization;

import java.util.Optional;

// Stand-in for DataFixerUpper's DataResult: a value, or an error message.
public interface DataResult<R> {
    Optional<R> result();

    default R getOrThrow() {
        return result().orElseThrow();
    }

    static <R> DataResult<R> success(R value) {
        return () -> Optional.of(value);
    }

    static <R> DataResult<R> error(String message) {
        return new DataResult<>() {
            public Optional<R> result() { return Optional.empty(); }
            public R getOrThrow() { throw new IllegalStateException(message); }
        };
    }
}
