package app.screens;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/** Limits retries to a counter range of two values and delays each retry. */
public final class ToastRetryFunction<T, R> implements Function<Observable<Throwable>, io.reactivex.ObservableSource<?>> {
    public final Context context;

    public ToastRetryFunction(Context context) {
        this.context = context;
    }

    @Override
    public io.reactivex.ObservableSource<?> apply(Observable<Throwable> obj) {
        // Each error is paired with one value of the counter built from 0L and 2L. Unlike
        // RetryWithDelayFunction, this one needs only a Context.
        Observable errors = (Observable) obj;
        Observable zipped = errors.zipWith(Observable.rangeLong(0L, 2L), new ErrorZipperAlt());
        Intrinsics.checkNotNullExpressionValue((Object) zipped, "zipWith(other, BiFunctio\u2026-> zipper.invoke(t, u) })");
        // Any error after the two paired ones is passed on so the subscriber receives it.
        return zipped.flatMap(new ErrorToastDelayFunction(this), false, Integer.MAX_VALUE)
                .mergeWith(obj.skip(2L).flatMap(e -> Observable.<Object>error(e)));
    }
}
