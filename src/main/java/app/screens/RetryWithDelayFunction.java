package app.screens;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/** Limits retries to a counter range of two values and delays each retry. */
public final class RetryWithDelayFunction<T, R> implements Function<Observable<Throwable>, io.reactivex.ObservableSource<?>> {
    public final SymptomsPresenter owner;

    public RetryWithDelayFunction(SymptomsPresenter symptomsPresenter) {
        this.owner = symptomsPresenter;
    }

    @Override
    public io.reactivex.ObservableSource<?> apply(Observable<Throwable> obj) {
        Observable errors = (Observable) obj;
        // Each error is paired with one value of the counter built from 0L and 2L before reaching
        // the delay step.
        Observable zipped = errors.zipWith(Observable.rangeLong(0L, 2L), new ErrorZipper());
        Intrinsics.checkNotNullExpressionValue((Object) zipped, "zipWith(other, BiFunctio\u2026-> zipper.invoke(t, u) })");
        // RetryDelayFunction gets this instance so it can reach the owner for its toast.
        // Any error after the two paired ones is passed on so the subscriber receives it.
        return zipped.flatMap(new RetryDelayFunction(this), false, Integer.MAX_VALUE)
                .mergeWith(obj.skip(2L).flatMap(e -> Observable.<Object>error(e)));
    }
}
