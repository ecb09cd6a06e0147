package app.screens;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Retry handler that pairs the first two incoming errors with range values, fails with the third,
 * and turns each pair into a delayed source via ErrorRetryDelay.
 */
public final class ContextRetryFlow<T, R> implements Function<Observable<Throwable>, io.reactivex.ObservableSource<?>> {
    public final Context context;

    @Override
    public io.reactivex.ObservableSource<?> apply(Observable<Throwable> o) {
        Observable errors = Observable.concat(o.zipWith(Observable.rangeLong(0L, 3L),
                new BiFunction<Throwable, Long, Observable<Throwable>>() {
                    @Override
                    public Observable<Throwable> apply(Throwable t, Long i) {
                        return i < 2L ? Observable.just(t) : Observable.<Throwable>error(t);
                    }
                }));
        // ErrorSelector drops the Long, so the range values only count errors.
        Observable zipped = errors.zipWith(Observable.rangeLong(0L, 3L), new ErrorSelector());
        Intrinsics.checkExpressionValueIsNotNull(zipped, "zipWith(other, BiFunctio\u2026-> zipper.invoke(t, u) })");
        // delayErrors is false, and concurrency is Integer.MAX_VALUE, so inner delays are not
        // queued.
        return zipped.flatMap(new ErrorRetryDelay(this), false, Integer.MAX_VALUE);
    }

    public ContextRetryFlow(Context context) {
        this.context = context;
    }
}
