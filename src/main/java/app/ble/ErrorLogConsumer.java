/*
 * Error handler that writes the throwable's toString to the Android error log, shared through a
 * single INSTANCE.
 */
package app.ble;

import android.util.Log;

public final class ErrorLogConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {

    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public void accept(Throwable throwable) {
        Log.e("ContentValues", throwable.toString());
    }

}
