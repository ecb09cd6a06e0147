/*
 * For each error passed in by ToastRetryFunction, it hides the main progress indicator through
 * EventBus, toasts the message of any error that is not an IOException using the parent's context,
 * and returns a three-second timer in every case.
 */
package app.screens;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.network.pair.KeyValuePair;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class ErrorToastDelayFunction<T, R> implements Function {
    public final ToastRetryFunction retryParent;

    public ErrorToastDelayFunction(ToastRetryFunction toastRetryFunction) {
        this.retryParent = toastRetryFunction;
    }

    @Override
    public Object apply(Object obj) {
        Throwable error = (Throwable) obj;
        Intrinsics.checkNotNullParameter(error, "error");
        EventBus.getDefault().post(new KeyValuePair("mainprogress", Boolean.valueOf(false)));
        // I/O errors get no toast, but both kinds receive the same timer.
        if (!(error instanceof IOException)) {
            Toast.makeText(this.retryParent.context, error.getMessage(), Toast.LENGTH_LONG).show();
        }
        return Observable.timer(3L, TimeUnit.SECONDS);
    }
}
