package app.schedule;

import app.util.arrays.j_2;
import io.reactivex.functions.b;

public final class RetryErrorZipper<T1, T2, R> implements b {

    // Keeps the error and drops the retry index it was paired with.
    @Override
    public final Object a(Object throwable, Object l) {
        // Both arguments are checked first; the index only limits how many errors get through.
        j_2.d(throwable, "t");
        j_2.d(l, "u");
        return (Throwable) throwable;
    }
}
