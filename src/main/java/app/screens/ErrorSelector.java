/*
 * Zip combiner that null-checks both inputs, then returns the error and discards the Long, so
 * zipping with rangeLong(0, 2) only limits how many errors pass.
 */
package app.screens;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

// 에러 처리 선택기
public final class ErrorSelector<T1, T2, R> implements BiFunction {
    @Override
    public final Object apply(Object t, Object u) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        Intrinsics.checkParameterIsNotNull(u, "u");
        Long l = (Long) u;
        return (Throwable) t;
    }
}
