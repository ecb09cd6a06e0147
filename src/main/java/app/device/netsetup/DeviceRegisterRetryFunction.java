package app.device.netsetup;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.network.pair.KeyValuePair;
import app.util.arrays.j_2;
import h0.c.a.c;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Per-error step for DeviceRegisterRetryChain.
 */
public final class DeviceRegisterRetryFunction<T, R> implements Function {
    public final DeviceRegisterRetryChain retrier;

    @Override
    public Object apply(Object obj) {
        Throwable error = (Throwable) obj;
        j_2.d(error, "error");
        c.b().b(new KeyValuePair("mainprogress", Boolean.valueOf(false)));
        // A non-IO error ends the attempt. Progress is hidden, and handleRegisterFailure shows the
        // failure dialog and clears the stored AP and router values. IOExceptions only get the
        // 3-second observable.
        if (!(error instanceof IOException)) {
            DeviceRegistrationHelper deviceRegistrationHelper = this.retrier.setup;
            j_2.d("test", "tag");
            j_2.d("registerDevice( .flatMap { resetData()", "msg");
            deviceRegistrationHelper.getActivity().showProgress(Boolean.valueOf(false));
            DeviceRegistrationHelper.handleRegisterFailure(this.retrier.setup);
        }
        return Observable.c(3L, TimeUnit.SECONDS);
    }

    public DeviceRegisterRetryFunction(DeviceRegisterRetryChain deviceRegisterRetryChain) {
        this.retrier = deviceRegisterRetryChain;
    }
}
