package app.schedule;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateAgreementRetryWithDelay<T, R> implements io.reactivex.functions.Function<io.reactivex.Observable<Throwable>, io.reactivex.ObservableSource<?>> {
    public final Context context;

    // At most two retries, each one delayed by UpdateAgreementRetryDelay.
    @Override
    public io.reactivex.ObservableSource<?> apply(io.reactivex.Observable<Throwable> o) {
        io.reactivex.Observable observable = (io.reactivex.Observable) o;
        // Each error is paired with one index of the 0..1 range; once the range runs out, the
        // next error is passed on.
        observable = observable.zipWith(io.reactivex.Observable.rangeLong(0L, 2L), new UpdateAgreementErrorZipper());
        Intrinsics.checkNotNullExpressionValue(observable, "zipWith(other, BiFunctio…-> zipper.invoke(t, u) })");
        return observable.flatMap(new UpdateAgreementRetryDelay(this), false, Integer.MAX_VALUE)
                .mergeWith(o.skip(2L).flatMap(e -> io.reactivex.Observable.<Object>error(e)));
    }

    public UpdateAgreementRetryWithDelay(Context context) {
        this.context = context;
    }
}
