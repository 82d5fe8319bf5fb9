// Stand-in for DataFixerUpper (com.mojang.serialization.codecs.RecordCodecBuilder): builds a codec of a record from field codecs.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    public static final class Mu<O> {
    }

    // Reads F from a map; writing goes field by field from the whole record O.
    private final BiFunction<DynamicOps<Object>, Object, DataResult<F>> decoder;
    private final List<Field<O, ?>> fields;

    private RecordCodecBuilder(BiFunction<DynamicOps<Object>, Object, DataResult<F>> decoder, List<Field<O, ?>> fields) {
        this.decoder = decoder;
        this.fields = fields;
    }

    private record Field<O, X>(Function<O, X> getter, MapCodec<X> codec) {
        DataResult<Object> encode(O record, DynamicOps<Object> ops, Object map) {
            return codec.encode(getter.apply(record), ops, map);
        }
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(codec::decode, List.of(new Field<>(getter, codec)));
    }

    public static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) {
        return (RecordCodecBuilder<O, F>) box;
    }

    @SuppressWarnings("unchecked")
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        RecordCodecBuilder<O, O> record = unbox(builder.apply(new Instance<>()));
        return new MapCodec<>() {
            @Override
            public <T> DataResult<O> decode(DynamicOps<T> ops, T input) {
                return record.decoder.apply((DynamicOps<Object>) ops, input);
            }

            @Override
            public <T> DataResult<T> encode(O value, DynamicOps<T> ops, T prefix) {
                DataResult<Object> out = DataResult.success(prefix);
                for (Field<O, ?> field : record.fields) {
                    out = out.flatMap(map -> field.encode(value, (DynamicOps<Object>) ops, map));
                }
                return (DataResult<T>) out;
            }
        };
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static final class Instance<O> implements Applicative<Mu<O>> {
        public <T1> Products.P1<Mu<O>, T1> group(App<Mu<O>, T1> t1) {
            return new Products.P1<>(t1);
        }

        public <T1, T2> Products.P2<Mu<O>, T1, T2> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2) {
            return new Products.P2<>(t1, t2);
        }

        @Override
        public <A, R> App<Mu<O>, R> map(Function<? super A, ? extends R> func, App<Mu<O>, A> a) {
            RecordCodecBuilder<O, A> ba = unbox(a);
            return new RecordCodecBuilder<O, R>((ops, in) -> ba.decoder.apply(ops, in).map(func), ba.fields);
        }

        @Override
        public <A, B, R> App<Mu<O>, R> apply2(BiFunction<A, B, R> func, App<Mu<O>, A> a, App<Mu<O>, B> b) {
            RecordCodecBuilder<O, A> ba = unbox(a);
            RecordCodecBuilder<O, B> bb = unbox(b);
            List<Field<O, ?>> fields = new ArrayList<>(ba.fields);
            fields.addAll(bb.fields);
            return new RecordCodecBuilder<O, R>((ops, in) -> ba.decoder.apply(ops, in)
                    .flatMap(x -> bb.decoder.apply(ops, in).map(y -> func.apply(x, y))), fields);
        }
    }
}
