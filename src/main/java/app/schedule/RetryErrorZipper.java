package app.schedule;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.BiFunction;

public final class RetryErrorZipper<T1, T2, R> implements BiFunction {

    // Keeps the error and drops the retry index it was paired with.
    @Override
    public final Object apply(Object throwable, Object l) {
        // Both arguments are checked first; the index only limits how many errors get through.
        Intrinsics.checkNotNullParameter(throwable, "t");
        Intrinsics.checkNotNullParameter(l, "u");
        return (Throwable) throwable;
    }
}
