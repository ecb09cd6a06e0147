// Stand-in for the RxSocketClient library (TCP client on RxJava 2), not served here: only the members this app calls.
package net.socket.client;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * One TCP link. connect() opens it when subscribed and emits CONNECTED, each chunk read (RECEIVED) and
 * DISCONNECTED when the link drops; disposing closes it. Writes (send and the heartbeat) run in order on
 * one background thread; a failed write closes the socket.
 */
public class SocketClient {
    /** The current socket; replaced by a new one when connect() is subscribed after it was closed. */
    public volatile Socket socket = new Socket();
    private final SocketConfig config;
    private SocketOption option;

    private SocketClient(SocketConfig config) {
        this.config = config;
    }

    public static SocketClient create(SocketConfig config) {
        return new SocketClient(config);
    }

    public void option(SocketOption option) {
        this.option = option;
    }

    public Observable<DataWrapper> connect() {
        Observable<DataWrapper> observable = Observable.create(emitter -> {
            if (socket.isClosed()) {
                socket = new Socket();
            }
            Socket s = socket;
            try {
                s.connect(new InetSocketAddress(config.ip, config.port), config.timeout);
            } catch (IOException e) {
                emitter.tryOnError(e);
                return;
            }
            HeartBeatConfig heartBeat = option == null ? null : option.heartBeat;
            Disposable beat = heartBeat == null ? Disposables.disposed() : Schedulers.single().schedulePeriodicallyDirect(
                    () -> write(s, heartBeat.data), heartBeat.interval, heartBeat.interval, TimeUnit.MILLISECONDS);
            emitter.setCancellable(() -> {
                beat.dispose();
                close(s);
            });
            emitter.onNext(new DataWrapper(DataWrapper.State.CONNECTED, new byte[0]));
            byte[] buffer = new byte[4096];
            try {
                InputStream in = s.getInputStream();
                for (int n; (n = in.read(buffer)) != -1; ) {
                    emitter.onNext(new DataWrapper(DataWrapper.State.RECEIVED, Arrays.copyOf(buffer, n)));
                }
            } catch (IOException ignored) {
            }
            beat.dispose();
            close(s);
            emitter.onNext(new DataWrapper(DataWrapper.State.DISCONNECTED, new byte[0]));
            emitter.onComplete();
        });
        return config.threadStrategy == ThreadStrategy.ASYNC ? observable.subscribeOn(Schedulers.newThread()) : observable;
    }

    public void send(byte[] data) {
        Socket s = socket;
        Schedulers.single().scheduleDirect(() -> write(s, data));
    }

    public void disconnect() {
        close(socket);
    }

    private static void write(Socket s, byte[] data) {
        try {
            s.getOutputStream().write(data);
            s.getOutputStream().flush();
        } catch (IOException e) {
            close(s);
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
