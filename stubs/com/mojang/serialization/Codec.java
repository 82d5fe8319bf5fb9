// Stand-in for DataFixerUpper (com.mojang.serialization.Codec): reads a value from, and writes it to, any DynamicOps format.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Float> FLOAT = primitive((ops, in) -> ops.getNumberValue(in).map(Number::floatValue), DynamicOps::createNumeric);
    Codec<String> STRING = primitive(DynamicOps::getStringValue, DynamicOps::createString);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, T input) {
                return ops.get(input, name).flatMap(value -> self.parse(ops, value));
            }

            @Override
            public <T> DataResult<T> encode(A value, DynamicOps<T> ops, T prefix) {
                return self.encodeStart(ops, value).map(v -> ops.set(prefix, name, v));
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<S> parse(DynamicOps<T> ops, T input) {
                return self.parse(ops, input).map(to);
            }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S value) {
                return self.encodeStart(ops, from.apply(value));
            }
        };
    }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(stream -> {
                    DataResult<List<A>> out = DataResult.success(new ArrayList<>());
                    for (T element : (Iterable<T>) stream::iterator) {
                        out = out.flatMap(list -> self.parse(ops, element).map(a -> {
                            list.add(a);
                            return list;
                        }));
                    }
                    return out;
                });
            }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> value) {
                List<T> elements = new ArrayList<>();
                for (A a : value) {
                    DataResult<T> element = self.encodeStart(ops, a);
                    if (element.isError()) {
                        return element;
                    }
                    elements.add(element.getOrThrow());
                }
                return DataResult.success(ops.createList(elements.stream()));
            }
        };
    }

    // Reads the type under typeKey with this codec, then the rest of the same map with that type's codec.
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<E> parse(DynamicOps<T> ops, T input) {
                return ops.get(input, typeKey).flatMap(t -> self.parse(ops, t)).flatMap(key -> {
                    MapCodec<? extends E> c = key == null ? null : codec.apply(key);
                    return c == null ? DataResult.error(() -> "Unknown " + typeKey + " in " + input) : c.decode(ops, input).map(e -> (E) e);
                });
            }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, E value) {
                A key = type.apply(value);
                return self.encodeStart(ops, key).flatMap(t -> encodeAs(codec.apply(key), value, ops, ops.set(ops.emptyMap(), typeKey, t)));
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static <E, X extends E, T> DataResult<T> encodeAs(MapCodec<X> codec, E value, DynamicOps<T> ops, T map) {
        return codec.encode((X) value, ops, map);
    }

    @SuppressWarnings("unchecked")
    private static <A> Codec<A> primitive(BiFunction<DynamicOps<Object>, Object, DataResult<A>> read, BiFunction<DynamicOps<Object>, A, Object> write) {
        return new Codec<>() {
            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                return read.apply((DynamicOps<Object>) ops, input);
            }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
                return DataResult.success((T) write.apply((DynamicOps<Object>) ops, value));
            }
        };
    }
}
