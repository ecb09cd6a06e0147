/*
 * A consumer that accepts any value and does nothing with it.
 */
package app.ble;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer<T> implements Consumer {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer<>();

    @Override
    public void accept(Object t) {
    }
}
