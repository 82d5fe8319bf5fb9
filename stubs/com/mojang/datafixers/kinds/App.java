// Stand-in for DataFixerUpper: a value of type A boxed in the type family F.
package com.mojang.datafixers.kinds;

public interface App<F, A> {
}
