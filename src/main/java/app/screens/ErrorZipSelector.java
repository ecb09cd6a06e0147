/*
 * Zip combiner for ActivityContextRetryFlow that null-checks both inputs, then returns the error
 * unchanged and drops the Long index.
 */
package app.screens;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

// 에러 처리 선택기
public final class ErrorZipSelector<T1, T2, R> implements BiFunction {
    @Override
    public final Object apply(Object t, Object u) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        Intrinsics.checkParameterIsNotNull(u, "u");
        Long l = (Long) u;
        return (Throwable) t;
    }
}
