package app.screens;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Retry handler that zips errors with rangeLong(0, 2) through ErrorZipSelector and defers each
 * pair to ErrorDelayHandler.
 */
public final class ActivityContextRetryFlow<T, R> implements Function<Observable<Throwable>, io.reactivex.ObservableSource<?>> {
    public final Context context;

    @Override
    public io.reactivex.ObservableSource<?> apply(Observable<Throwable> o) {
        Observable errors = (Observable) o;
        Observable zipped = errors.zipWith(Observable.rangeLong(0L, 2L), new ErrorZipSelector());
        Intrinsics.checkExpressionValueIsNotNull(zipped, "zipWith(other, BiFunctio\u2026-> zipper.invoke(t, u) })");
        // delayErrors false with unbounded concurrency, so delays for successive errors are not
        // queued.
        // Any error after the two paired ones is passed on so the subscriber receives it.
        return zipped.flatMap(new ErrorDelayHandler(this), false, Integer.MAX_VALUE)
                .mergeWith(o.skip(2L).flatMap(e -> Observable.<Object>error(e)));
    }

    public ActivityContextRetryFlow(Context context) {
        this.context = context;
    }
}
