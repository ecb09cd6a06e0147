/*
 * BiFunction that null-checks a Throwable and a Long, then returns the Throwable unchanged and
 * ignores the Long.
 */
package app.screens;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorFirstCombiner<T1, T2, R> implements io.reactivex.functions.BiFunction<Throwable, Long, Throwable> {
    @Override
    public final Throwable apply(Throwable t, Long u) {

        Intrinsics.checkParameterIsNotNull(t, "t");
        Intrinsics.checkParameterIsNotNull(u, "u");
        return t;
    }
}
