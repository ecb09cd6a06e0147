/*
 * A consumer that takes any value, such as an error, and ignores it.
 */
package app.ble;

import io.reactivex.functions.Consumer;

public final class ThrowableNoopConsumer<T> implements Consumer {
    public static final ThrowableNoopConsumer INSTANCE = new ThrowableNoopConsumer<>();

    @Override
    public void accept(Object it) {
    }
}
