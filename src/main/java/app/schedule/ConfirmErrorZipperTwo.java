package app.schedule;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.BiFunction;

public final class ConfirmErrorZipperTwo<T1, T2, R> implements BiFunction<T1, T2, R> {

    // Keeps the error and drops the retry index it was paired with.
    @Override
    public final R apply(T1 throwable, T2 l) {
        // Both arguments are checked first; the index only limits how many errors get through.
        Intrinsics.checkNotNullParameter(throwable, "t");
        Intrinsics.checkNotNullParameter(l, "u");
        return (R) throwable;
    }
}
