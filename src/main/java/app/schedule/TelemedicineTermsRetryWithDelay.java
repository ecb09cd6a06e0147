package app.schedule;

import android.content.Context;

import app.helper.ActivityChecker;
import app.util.arrays.j_2;

public final class TelemedicineTermsRetryWithDelay<T, R> implements io.reactivex.functions.i {
    public final Context context;

    // At most two retries, each one delayed by TelemedicineTermsRetryDelay.
    @Override
    public Object apply(Object o) {
        io.reactivex.i observable = (io.reactivex.i) o;
        // Each error is paired with one index of the 0..1 range; once the range runs out, no
        // further error is passed on.
        observable = observable.a(ActivityChecker.retryRange(observable, "errors", 0L, 2L, "Observable.rangeLong(0, 2)"), new ConfirmErrorZipper());
        j_2.a(observable, "zipWith(other, BiFunctio…-> zipper.invoke(t, u) })");
        return observable.a(new TelemedicineTermsRetryDelay(this), false, Integer.MAX_VALUE);
    }

    public TelemedicineTermsRetryWithDelay(Context context) {
        this.context = context;
    }
}
