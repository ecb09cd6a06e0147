package app.screens;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Retry handler that pairs incoming errors with rangeLong(0, 2) values and turns each pair into a
 * delayed source via ErrorRetryDelay; a third error is passed on.
 */
public final class ContextRetryFlow<T, R> implements Function<Observable<Throwable>, io.reactivex.ObservableSource<?>> {
    public final Context context;

    @Override
    public io.reactivex.ObservableSource<?> apply(Observable<Throwable> o) {
        Observable errors = (Observable) o;
        // ErrorSelector drops the Long, so the range values only count errors.
        Observable zipped = errors.zipWith(Observable.rangeLong(0L, 2L), new ErrorSelector());
        Intrinsics.checkExpressionValueIsNotNull(zipped, "zipWith(other, BiFunctio\u2026-> zipper.invoke(t, u) })");
        // delayErrors is false, and concurrency is Integer.MAX_VALUE, so inner delays are not
        // queued.
        return zipped.flatMap(new ErrorRetryDelay(this), false, Integer.MAX_VALUE)
                .mergeWith(o.skip(2L).flatMap(e -> Observable.<Object>error(e)));
    }

    public ContextRetryFlow(Context context) {
        this.context = context;
    }
}
