package app.device.netsetup;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.BiFunction;

/** Pairs each error with a retry counter value and passes the error on. */
public final class DeviceErrorZipper<T1, T2, R> implements BiFunction {
    /**
     * The counter value is dropped, and only the error goes on to DeviceRegisterRetryFunction.
     */
    @Override
    public final Object apply(Object t, Object u) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        Intrinsics.checkParameterIsNotNull(u, "u");
        return (Throwable) t;
    }
}
