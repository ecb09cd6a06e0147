/*
 * Runs once for each error that is allowed to retry the cancel-schedule request. It turns off the
 * progress indicator, shows the error message in a toast unless the error is an IOException, and
 * returns a three-second timer.
 */
package app.schedule;

import android.widget.Toast;

import app.network.pair.KeyValuePair;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class CancelScheduleRetryDelay<T, R> implements io.reactivex.functions.Function {
    public final CancelScheduleRetryWithDelay flow;

    @Override
    public Object apply(Object o) {
        Throwable th = (Throwable) o;
        Intrinsics.checkNotNullParameter(th, "error");
        org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValuePair("mainprogress", Boolean.valueOf(false)));
        // I/O errors are retried without a message; other errors are shown to the user first.
        if (!(th instanceof IOException)) {
            Toast.makeText(this.flow.context, th.getMessage(), Toast.LENGTH_LONG).show();
        }
        // Under retryWhen, the single emission of this timer is what starts the next attempt.
        return io.reactivex.Observable.timer(3L, TimeUnit.SECONDS);
    }

    public CancelScheduleRetryDelay(CancelScheduleRetryWithDelay retryFlow) {
        this.flow = retryFlow;
    }
}
