// Stand-in for DataFixerUpper: decodes a value from any DynamicOps format.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

// Decode-only: xmap's from is unused, dispatch's type only checks the value read.
public interface Codec<A> {
    Codec<Float> FLOAT = of((ops, in) -> ops.getNumberValue(in).map(Number::floatValue));
    Codec<String> STRING = of(DynamicOps::getStringValue);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, T input) {
                return ops.get(input, name).flatMap(value -> parse(ops, value));
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of((ops, in) -> parse(ops, in).map(to));
    }

    default Codec<List<A>> listOf() {
        return of((ops, in) -> ops.getStream(in).flatMap(stream -> {
            DataResult<List<A>> out = DataResult.success(new ArrayList<>());
            for (Object element : (Iterable<Object>) stream::iterator) {
                // Stops at the first element that fails, while DataFixerUpper's list codec goes on
                // and keeps a partial result.
                out = out.flatMap(list -> parse(ops, element).map(a -> {
                    list.add(a);
                    return list;
                }));
            }
            return out;
        }));
    }

    // Reads the key under typeKey, then the same map with that key's codec.
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        return of((ops, in) -> ops.get(in, typeKey).flatMap(t -> parse(ops, t)).flatMap(key -> {
            MapCodec<? extends E> c = key == null ? null : codec.apply(key);
            return c == null ? DataResult.<E>error(() -> "Unknown " + typeKey + " in " + in) : c.decode(ops, in).<E>map(e -> e)
                    .flatMap(e -> key.equals(type.apply(e)) ? DataResult.success(e) : DataResult.error(() -> "Not a " + key + ": " + e));
        }));
    }

    @SuppressWarnings("unchecked")
    private static <A> Codec<A> of(BiFunction<DynamicOps<Object>, Object, DataResult<A>> decoder) {
        return new Codec<>() {
            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                return decoder.apply((DynamicOps<Object>) ops, input);
            }
        };
    }
}
