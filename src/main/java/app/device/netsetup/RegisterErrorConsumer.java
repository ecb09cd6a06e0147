/*
 * Error handler for the registration request: it logs the throwable's message, hides progress and
 * runs the shared failure handling, which shows a dialog and clears the stored network settings.
 */
package app.device.netsetup;

import app.common.base.DebugLog;
import io.reactivex.functions.Consumer;

public final class RegisterErrorConsumer<T> implements Consumer {
    public final DeviceRegistrationHelper setup;

    @Override
    public void accept(Object o) {
        Throwable error = (Throwable) o;
        StringBuilder logBuilder = new StringBuilder(".subscribe({ data -> e: Throwable? -> ");
        // A null error is logged as the text null rather than throwing.
        logBuilder.append(error != null ? error.getMessage() : null);
        DebugLog.logInfo("test123", logBuilder.toString());
        this.setup.getActivity().showProgress(Boolean.valueOf(false));
        DeviceRegistrationHelper.handleRegisterFailure(this.setup);
    }

    public RegisterErrorConsumer(DeviceRegistrationHelper deviceRegistrationHelper) {
        this.setup = deviceRegistrationHelper;
    }
}
