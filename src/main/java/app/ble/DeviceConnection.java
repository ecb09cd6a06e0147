package app.ble;

import net.socket.client.SocketClient;

import stdlib.runtime.checks.Checks;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Socket link to the device. DeviceStateListener sets state, and step decides how that listener
 * treats incoming data.
 */
public final class DeviceConnection {
    public io.reactivex.disposables.b disposables = new io.reactivex.disposables.b();
    public ConnectionState state = ConnectionState.DISCONNECTED;
    public SocketClient client;
    public WifiStep step = WifiStep.DEFAULT;
    /**
     * Gathers wifi list text. An empty buffer tells DeviceStateListener that the next chunk is the
     * first one.
     */
    public String wifiBuffer = "";

    public final void sendData(byte[] data) {
        io.reactivex.disposables.b disposable = new io.reactivex.disposables.b();
        // Each tick sends data only while state is CONNECTED. Ticks that come before the
        // connection is up send nothing.
        disposable.c(io.reactivex.i.c(1L, TimeUnit.SECONDS).a(5L).b(io.reactivex.schedulers.a.c).a(io.reactivex.schedulers.a.c).a(new Consumer() {
            @Override
            public void accept(Object time) {
                if (DeviceConnection.this.state == ConnectionState.CONNECTED) {
                    try {
                        String.valueOf(data);
                        SocketClient client = DeviceConnection.this.client;
                        if (client != null) {
                            if (data != null) {
                                client.send(data);
                            } else {
                                Checks.throwNpe();
                                throw null;
                            }
                        } else {
                            Checks.throwNpe();
                            throw null;
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    disposable.a();
                }
            }
        }, ErrorMessageConsumer.INSTANCE, EmptyAction.INSTANCE));
    }

    /**
     * Disconnects the client if there is one, then calls a() on disposables. If disconnect throws,
     * that a() call is skipped. Exceptions never leave close.
     */
    public void close() {
        try {
            if (this.client != null) {
                SocketClient client = this.client;
                if (client != null) {
                    client.disconnect();
                } else {
                    Checks.throwNpe();
                    throw null;
                }
            }
            io.reactivex.disposables.b disposables = this.disposables;
            if (disposables != null) {
                disposables.a();
            }
        } catch (Exception e) {
            String message = e.getMessage();
        }
    }

    /**
     * Reads the message and drops it, so errors passed here have no effect.
     */
    public static final class ErrorMessageConsumer<T> implements Consumer {
        public static final ErrorMessageConsumer INSTANCE = new ErrorMessageConsumer<>();

        @Override
        public void accept(Object o) {
            Throwable th = (Throwable) o;
            if (th != null) {
                th.getMessage();
            }
        }
    }

    public static final class EmptyAction implements Action {
        public static final EmptyAction INSTANCE = new EmptyAction();

        @Override
        public final void run() {
        }
    }

    /**
     * Order matters: DeviceStateListener switches on ordinal, so reordering these changes how
     * replies are handled.
     */
    public enum WifiStep {
        SEND_HOME_WIFI_INFO,
        REQ_WIFI_LIST,
        SEND_SNIFF,
        DEFAULT
    }

    public enum ConnectionState {
        CONNECTED,
        DISCONNECTED,
        SNIFF
    }
}
