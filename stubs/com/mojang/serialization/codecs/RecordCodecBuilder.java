// Stand-in for DataFixerUpper: decodes a record from field codecs.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    public static final class Mu<O> {
    }

    private final BiFunction<DynamicOps<Object>, Object, DataResult<F>> decoder;

    private RecordCodecBuilder(BiFunction<DynamicOps<Object>, Object, DataResult<F>> decoder) {
        this.decoder = decoder;
    }

    // The getter would be for encoding.
    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(codec::decode);
    }

    public static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) {
        return (RecordCodecBuilder<O, F>) box;
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        RecordCodecBuilder<O, O> record = unbox(builder.apply(new Instance<>()));
        return new MapCodec<>() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> DataResult<O> decode(DynamicOps<T> ops, T input) {
                return record.decoder.apply((DynamicOps<Object>) ops, input);
            }
        };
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
            return new RecordCodecBuilder<O, R>((ops, in) -> unbox(a).decoder.apply(ops, in).map(func));
        }

        @Override
        public <A, B, R> App<Mu<O>, R> apply2(BiFunction<A, B, R> func, App<Mu<O>, A> a, App<Mu<O>, B> b) {
            // If field a fails, b is never decoded, while DataFixerUpper still decodes b and joins
            // both errors.
            return new RecordCodecBuilder<O, R>((ops, in) -> unbox(a).decoder.apply(ops, in)
                    .flatMap(x -> unbox(b).decoder.apply(ops, in).map(y -> func.apply(x, y))));
        }
    }
}
