/*
 * Handles one error paired by ContextRetryFlow. It posts a "mainprogress" false event on the
 * default EventBus, and shows the error message as a long toast with the flow's context unless the
 * error is an IOException. It then returns a three-second timer, which the flow's flatMap merges
 * into its output.
 */
package app.screens;

import android.widget.Toast;

import app.network.pair.KeyValuePair;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

// 에러 처리 및 딜레이
public final class ErrorRetryDelay<T, R> implements Function {
    public final ContextRetryFlow retryFlow;

    @Override
    public Object apply(Object o) {
        Throwable error = (Throwable) o;
        Intrinsics.checkParameterIsNotNull(error, "error");
        org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValuePair("mainprogress", false));
        if (!(error instanceof IOException)) {
            Toast.makeText(retryFlow.context, error.getMessage(), Toast.LENGTH_LONG).show();
        }
        return Observable.timer(3L, TimeUnit.SECONDS);
    }

    public ErrorRetryDelay(ContextRetryFlow contextRetryFlow) {
        this.retryFlow = contextRetryFlow;
    }
}
