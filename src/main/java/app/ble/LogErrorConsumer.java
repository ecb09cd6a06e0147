/*
 * An error consumer that logs the throwable's toString, its class name plus message, at error
 * level under the ContentValues tag.
 */
package app.ble;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class LogErrorConsumer<T> implements Consumer {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer<>();

    @Override
    public void accept(Object th) {
        Throwable throwable = (Throwable) th;
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        Log.e("ContentValues", throwable.toString());
    }
}
