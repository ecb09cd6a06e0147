/*
 * Error handler that only logs the throwable's localized message at debug level; RxSocketManager
 * uses it for failures on its connect subscription.
 */
package app.ble;

import app.common.base.DebugLog;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer<Throwable> {

    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    @Override
    public void accept(Throwable t) {
        DebugLog.logDebug("test", "[mSocketClient] error???" + t.getLocalizedMessage());
    }

}
