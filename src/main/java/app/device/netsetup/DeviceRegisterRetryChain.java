package app.device.netsetup;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/** Limits retries to a counter range of two values and delays each retry. */
public final class DeviceRegisterRetryChain<T, R> implements Function {
    public final DeviceRegistrationHelper setup;

    public DeviceRegisterRetryChain(DeviceRegistrationHelper deviceRegistrationHelper) {
        this.setup = deviceRegistrationHelper;
    }

    @Override
    public Object apply(Object obj) {
        // Each registration error is paired with one value of the counter built from 0L and 2L
        // before its delay step.
        Observable errors = (Observable) obj;
        Observable zipped = errors.zipWith(Observable.rangeLong(0L, 2L), new DeviceErrorZipper());
        Intrinsics.checkExpressionValueIsNotNull((Object) zipped, "zipWith(other, BiFunctio\u2026-> zipper.invoke(t, u) })");
        // The retry step gets this chain so it can reach the helper and its activity.
        // An error beyond the counter range ends the chain with that error.
        return zipped.flatMap(new DeviceRegisterRetryFunction(this), false, Integer.MAX_VALUE)
                .mergeWith(errors.skip(2L).flatMap(e -> Observable.error((Throwable) e)));
    }
}
