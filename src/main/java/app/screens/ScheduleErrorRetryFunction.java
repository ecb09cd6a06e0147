package app.screens;

import android.widget.Toast;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.network.pair.KeyValuePair;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduleErrorRetryFunction<T, R> implements io.reactivex.functions.Function<Throwable, io.reactivex.ObservableSource<Long>> {
    public final SymptomsPresenter.RetryHandler target;

    public ScheduleErrorRetryFunction(SymptomsPresenter.RetryHandler retryHandler) {
        this.target = retryHandler;
    }

    @Override
    public io.reactivex.ObservableSource<Long> apply(Throwable error) {

        Intrinsics.checkParameterIsNotNull(error, "error");

        // Posted for every error, IOExceptions included, before the delay starts.
        org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValuePair("mainprogress", false));

        // Errors that are not IOExceptions are also shown in a toast; every error waits for the
        // retry.
        if (!(error instanceof IOException)) {
            Toast.makeText(this.target.getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
        }
        // retry after three seconds
        return io.reactivex.Observable.timer(3L, TimeUnit.SECONDS);

    }
}
