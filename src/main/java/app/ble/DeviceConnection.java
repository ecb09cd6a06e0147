/*
 * Drives a socket exchange that sets up a device's Wi-Fi. Each request method first records its
 * step in step and then sends a command through sendData. DeviceStateListener sets state on
 * connect and disconnect, and reads step when a reply arrives to choose how to handle it. sendData
 * writes only while state is CONNECTED and retries once a second for up to five seconds.
 */
package app.ble;

import app.common.BandCommand;
import app.common.MotorCommand;

import com.google.common.primitives.Bytes;
import com.google.gson.Gson;

import net.socket.client.SocketClient;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DeviceConnection {
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * DeviceStateListener writes this field, and sendData checks it on every tick.
     */
    public ConnectionState state = ConnectionState.DISCONNECTED;
    public SocketClient client;
    public WifiStep step = WifiStep.DEFAULT;
    /**
     * Collects the chunks of a Wi-Fi list reply; an empty buffer means a new reply is starting.
     */
    public String wifiBuffer = "";

    public final void sendData(byte[] data) {
        CompositeDisposable disposable = new CompositeDisposable();
        // Ticks at 1, 2, 3, 4 and 5 seconds, and a tick sends only while connected. A successful
        // send clears disposable, so no later tick sends again. A tick that throws returns before
        // the clear, so the next tick retries; after five ticks the stream completes into
        // EmptyAction.
        disposable.add(Observable.interval(1L, TimeUnit.SECONDS).take(5L).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer() {
            @Override
            public void accept(Object time) {
                if (DeviceConnection.this.state == ConnectionState.CONNECTED) {
                    try {
                        String.valueOf(data);
                        SocketClient client = DeviceConnection.this.client;
                        // A null client or null data makes throwNpe throw; the catch below absorbs
                        // it and the next tick tries again.
                        if (client != null) {
                            if (data != null) {
                                client.send(data);
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        return;
                    }
                    disposable.clear();
                }
            }
        }, ErrorMessageConsumer.INSTANCE, EmptyAction.INSTANCE));
    }

    /** Sends the chosen home Wi-Fi (JSON {"ssid","pw"} after the command byte); the device answers with its info. */
    public final void reqHomeWifiInfo(String ssid, String pw) {
        // LinkedHashMap keeps insertion order, so ssid home with pw abc becomes
        // {"ssid":"home","pw":"abc"} after the command bytes.
        Map<String, String> info = new LinkedHashMap<>();
        info.put("ssid", ssid);
        info.put("pw", pw);
        // Set before sending, so the listener handles the reply as a home Wi-Fi answer.
        this.step = WifiStep.SEND_HOME_WIFI_INFO;
        sendData(Bytes.concat(BandCommand.HomeWifiInfo.encode(MotorCommand.NONE), new Gson().toJson(info).getBytes(Charsets.UTF_8)));
    }

    /** Asks the device to wait for ESP-Touch; its reply ends the socket step. */
    public final void reqSniff() {
        // Set before sending, so the reply takes the sniff branch of DeviceStateListener.onData.
        this.step = WifiStep.SEND_SNIFF;
        sendData(BandCommand.Sniff.encode(MotorCommand.NONE));
    }

    /**
     * Disconnects the socket, then clears disposables; any Exception is caught and dropped.
     */
    public void close() {
        try {
            if (this.client != null) {
                SocketClient client = this.client;
                if (client != null) {
                    client.disconnect();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            CompositeDisposable disposables = this.disposables;
            if (disposables != null) {
                disposables.clear();
            }
        } catch (Exception e) {
            String message = e.getMessage();
        }
    }

    /**
     * Error consumer for sendData's interval; it reads the message and drops it, so an error ends
     * the stream without a trace.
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

    /**
     * Completion action for sendData's interval; nothing happens when the five ticks run out.
     */
    public static final class EmptyAction implements Action {
        public static final EmptyAction INSTANCE = new EmptyAction();

        @Override
        public final void run() {
        }
    }

    /**
     * DeviceStateListener dispatches on these ordinals, so the declaration order decides how each
     * reply is routed.
     */
    public enum WifiStep {
        SEND_HOME_WIFI_INFO,
        REQ_WIFI_LIST,
        SEND_SNIFF,
        DEFAULT
    }

    /**
     * SNIFF is set after the sniff reply, once the socket has been closed.
     */
    public enum ConnectionState {
        CONNECTED,
        DISCONNECTED,
        SNIFF
    }
}
