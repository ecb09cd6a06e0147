/*
 * A success consumer that ignores the bytes returned by a characteristic write.
 */
package app.ble;

import io.reactivex.functions.Consumer;

public final class ByteArrayConsumer<T> implements Consumer<byte[]> {
    public static final ByteArrayConsumer INSTANCE = new ByteArrayConsumer<>();

    @Override
    public void accept(byte[] bytes) {
    }
}
