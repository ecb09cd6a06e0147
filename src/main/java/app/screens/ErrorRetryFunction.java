package app.screens;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.network.pair.KeyValuePair;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorRetryFunction<T, R> implements io.reactivex.functions.Function {
    public final WeekScheduleMapper target;

    public ErrorRetryFunction(WeekScheduleMapper weekScheduleMapper) {
        this.target = weekScheduleMapper;
    }

    @Override
    public Object apply(Object obj) {

        Throwable error = (Throwable) obj;

        Intrinsics.checkParameterIsNotNull(error, "error");

        // Posted for every error, IOExceptions included, before the delay starts.
        org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValuePair("mainprogress", false));


        // Only errors that are not IOExceptions are passed on with target.index; IO errors just
        // wait.
        if (!(error instanceof IOException)) {

            j.c.a.a.a.a(error, this.target.index, 1);

        }

        // retry after three seconds
        return io.reactivex.Observable.timer(3L, TimeUnit.SECONDS);

    }
}
