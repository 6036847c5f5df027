package com.mojang.serialization;

import java.util.function.Function;

// Stand-in for DataFixerUpper's Codec: turns a value into its encoded form and back.
public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    @SuppressWarnings("unchecked")
    static <A, E> Codec<A> of(Function<A, E> encoder, Function<E, A> decoder) {
        return new Codec<>() {
            // Ignores ops and casts the encoder's result, unlike DataFixerUpper, which encodes
            // through ops.
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                return DataResult.success((T) encoder.apply(input));
            }

            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                try {
                    return DataResult.success(decoder.apply((E) input));
                } catch (RuntimeException e) {
                    return DataResult.error(String.valueOf(e.getMessage()));
                }
            }
        };
    }
}
