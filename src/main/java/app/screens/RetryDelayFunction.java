/*
 * Per-error step of RetryWithDelayFunction: it hides the main progress indicator, toasts the
 * message of any error that is not an IOException in the owner fragment's activity, and always
 * returns a three-second timer.
 */
package app.screens;

import android.widget.Toast;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.network.pair.KeyValuePair;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class RetryDelayFunction<T, R> implements Function {
    public final RetryWithDelayFunction retrySource;

    public RetryDelayFunction(RetryWithDelayFunction retryWithDelayFunction) {
        this.retrySource = retryWithDelayFunction;
    }

    @Override
    public Object apply(Object obj) {
        Throwable error = (Throwable) obj;
        Intrinsics.checkNotNullParameter(error, "error");
        EventBus.getDefault().post(new KeyValuePair("mainprogress", Boolean.valueOf(false)));
        if (!(error instanceof IOException)) {
            // The context is the owner fragment's activity, reached through the retry function
            // that created this step.
            Toast.makeText(this.retrySource.owner.getFragment().getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
        }
        return Observable.timer(3L, TimeUnit.SECONDS);
    }
}
