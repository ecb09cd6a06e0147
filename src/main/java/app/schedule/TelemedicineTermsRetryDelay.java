package app.schedule;

import app.helper.ActivityChecker;
import app.network.pair.KeyValuePair;
import app.util.arrays.j_2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class TelemedicineTermsRetryDelay<T, R> implements io.reactivex.functions.i {
    public final TelemedicineTermsRetryWithDelay flow;

    @Override
    public Object apply(Object o) {
        Throwable th = (Throwable) o;
        j_2.d(th, "error");
        // The mainprogress=false pair goes out on every error, so the progress state is cleared
        // even when no retry follows.
        h0.c.a.c.b().b(new KeyValuePair("mainprogress", Boolean.valueOf(false)));
        // IOException is only retried; any other error is also reported through handleError with
        // the flow's context.
        if (!(th instanceof IOException)) {
            ActivityChecker.handleError(th, this.flow.context, 1);
        }
        // A fixed 3 second wait before every attempt, with no backoff.
        return io.reactivex.i.c(3L, TimeUnit.SECONDS);
    }

    public TelemedicineTermsRetryDelay(TelemedicineTermsRetryWithDelay TelemedicineViewModel$telemedicineTermsRetryFlow$1) {
        this.flow = TelemedicineViewModel$telemedicineTermsRetryFlow$1;
    }
}
