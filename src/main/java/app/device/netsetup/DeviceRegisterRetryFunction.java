/*
 * Decides what happens to each error handed over by the registration retry chain. An IOException
 * yields a three-second timer. Any other error hides the activity's progress, runs the shared
 * failure handling through the helper and yields an empty observable. In both cases a
 * hidden-progress event is posted first.
 */
package app.device.netsetup;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.network.pair.KeyValuePair;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class DeviceRegisterRetryFunction<T, R> implements Function {
    public final DeviceRegisterRetryChain retrier;

    @Override
    public Object apply(Object obj) {
        Throwable error = (Throwable) obj;
        Intrinsics.checkParameterIsNotNull(error, "error");
        // The sticky post keeps the hidden-progress state for subscribers that register later.
        EventBus.getDefault().postSticky(new KeyValuePair("mainprogress", Boolean.valueOf(false)));
        if (!(error instanceof IOException)) {
            DeviceRegistrationHelper deviceRegistrationHelper = this.retrier.setup;
            Intrinsics.checkParameterIsNotNull("test", "tag");
            Intrinsics.checkParameterIsNotNull("registerDevice( .flatMap { resetData()", "msg");
            deviceRegistrationHelper.getActivity().showProgress(Boolean.valueOf(false));
            DeviceRegistrationHelper.handleRegisterFailure(this.retrier.setup);
            // An empty observable emits nothing, so this error produces no signal to wait on.
            return Observable.empty();
        }
        return Observable.timer(3L, TimeUnit.SECONDS);
    }

    public DeviceRegisterRetryFunction(DeviceRegisterRetryChain deviceRegisterRetryChain) {
        this.retrier = deviceRegisterRetryChain;
    }
}
