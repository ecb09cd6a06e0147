package app.screens;

import app.network.pair.KeyValuePair;
import helper.ActivityChecker;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

// 에러 처리 및 딜레이
public final class ActivityRetryDelay<T, R> implements Function {
    public final ActivityRetryFlow retryFlow;

    /**
     * Same steps as ErrorRetryDelay, but the Context comes from ActivityRetryFlow.
     */
    @Override
    public Object apply(Object o) {
        Throwable error = (Throwable) o;
        Intrinsics.checkParameterIsNotNull(error, "error");
        h0.c.a.c.b().b(new KeyValuePair("mainprogress", false));
        // Only non-IOException errors are reported; network failures still get the 3-second
        // source.
        if (!(error instanceof IOException)) {
            ActivityChecker.reportError(error, retryFlow.context, 1);
        }
        return Observable.c(3L, TimeUnit.SECONDS);
    }

    public ActivityRetryDelay(ActivityRetryFlow activityRetryFlow) {
        this.retryFlow = activityRetryFlow;
    }
}
