// Stand-in for DataFixerUpper: combines boxed values of one family.
package com.mojang.datafixers.kinds;

import java.util.function.BiFunction;
import java.util.function.Function;

public interface Applicative<F> {
    <A, R> App<F, R> map(Function<? super A, ? extends R> func, App<F, A> a);

    <A, B, R> App<F, R> apply2(BiFunction<A, B, R> func, App<F, A> a, App<F, B> b);
}
