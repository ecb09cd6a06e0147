package app.ble;

import android.os.Handler;

import app.common.base.DebugLog;
import app.common.ApiHeaders;
import app.common.BandCommand;
import app.common.MotorCommand;
import app.network.pair.KeyValuePair;

import e0.a.a.c;
import e0.a.a.e;

import io.reactivex.disposables.b;
import io.reactivex.subjects.a;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Holds one socket client, its status and a queue of packets sent while not connected. Each status
 * change goes to statusSubject and, as a numeric code, to the listener obtained from listeners.
 */
public final class RxSocketManager {

    public b disposables = new b();
    public c client;
    public e callback;
    public String ip = "";
    public int port = 0;

    public SocketStatus status = SocketStatus.DISCONNECTED;
    /**
     * Packets given to sendData while no connected client exists. They are sent oldest first once
     * the connect callback sees a connected socket.
     */
    public List<byte[]> pendingQueue = new ArrayList<>();

    public a<SocketStatus> statusSubject = new a<>(SocketStatus.DISCONNECTED);

    public List<EsptouchCallback> listeners = new ArrayList<>();

    /**
     * Counts deferred disconnect checks. Every packet actually sent resets it to 0.
     */
    public int retryCount;
    public Handler handler;
    /**
     * Set by each packet sent and cleared by each packet received. While it is true, disconnect2
     * defers closing the client.
     */
    public boolean keepAlive = false;
    public Runnable disconnectTask;

    public RxSocketManager() {
        this.callback = new e() {
            @Override
            public void a() {
                Socket socket;
                c client = RxSocketManager.this.client;
                Boolean isConnected = null;
                // The socket field can be null before connecting. The flag then stays null and the
                // queue is left untouched.
                if (client != null && (socket = client.a) != null) {
                    isConnected = socket.isConnected();
                }

                if (Boolean.TRUE.equals(isConnected)) {
                    RxSocketManager.this.status = SocketStatus.CONNECTED;
                    updateStatus(status);
                    // This runs only with a connected socket, so sendData sends each packet
                    // instead of queueing it again.
                    while (RxSocketManager.this.pendingQueue.size() > 0) {
                        byte[] data = RxSocketManager.this.pendingQueue.remove(0);
                        sendData(data);
                    }
                }
            }

            @Override
            public void b() {
                DebugLog.logDebug("test", "onDisconnected currentStatus " + status + " socketStatus " + status);
                // A dropped socket means DISCONNECTED. A live socket also gives DISCONNECTED if
                // the device had reported itself, otherwise CONNECTED. Listeners hear only of real
                // changes.
                SocketStatus currentStatus = isSocketConnected() == false ? SocketStatus.DISCONNECTED : status == SocketStatus.DEVICE_CONNECTED ? SocketStatus.DISCONNECTED : SocketStatus.CONNECTED;
                DebugLog.logDebug("test", "onDisconnected() socketStatus " + status);
                DebugLog.logDebug("test", "onDisconnected() currentStatus " + currentStatus);
                if (currentStatus != status) {
                    status = currentStatus;
                    updateStatus(status);
                }
            }

            @Override
            public void accept(e0.a.a.f.a t) {
                super.accept(t);
            }

            @Override
            public void accept(Object value) {
                this.accept((e0.a.a.f.a) value);
            }

            @Override
            public void a(byte[] data) {
                String str = ApiHeaders.toHexString(data);
                if (RxSocketManager.this.client == null) return;

                // Any incoming packet clears keepAlive, so a later disconnect2 closes at once
                // unless another send happens first.
                keepAlive = false;

                if (!RxSocketManager.this.isSocketConnected()) {
                    return;
                }

                if (RxSocketManager.this.client.a.isClosed()) return;

                str = ApiHeaders.toHexString(data);

                // A single byte 0x01 marks DEVICE_CONNECTED (code 2). The packet still reaches the
                // listener.
                if (data.length == 1 && data[0] == (byte) 0x01) {
                    RxSocketManager.this.status = SocketStatus.DEVICE_CONNECTED;
                    updateStatus(status);
                }

                EsptouchCallback listener = c0.k.i.c(listeners);

                if (listener != null) {
                    listener.onResultReceived(data);
                }
            }
        };
    }

    public boolean isSocketConnected() {
        return this.client == null ? false : this.client.a.isConnected();
    }

    /**
     * Publishes the argument, not the field. Callers set the field first and pass it.
     */
    public final void updateStatus(SocketStatus status) {
        EsptouchCallback listener = c0.k.i.c(listeners);

        this.statusSubject.c(status);

        if (listener != null) {
            listener.onCountReceived(status.code);
        }
    }

    public void removeListener(EsptouchCallback listener) {
        c0.k.i.a(listeners, listener);
        if (listener == null || !listeners.contains(listener)) return;

        DebugLog.logDebug("test", "[unregisterReceiver] 이게 떠야 리스너가 지워진것 일거야, 그리고 소켓상태는 " + status);

        listeners.remove(listener);
    }

    public void addListener(EsptouchCallback listener) {
        // Null and duplicate listeners are ignored, so each appears at most once.
        if (listener == null || listeners.contains(listener)) return;

        listeners.add(listener);
    }

    public void disconnect2() {
        status = SocketStatus.DISCONNECTED;
        DebugLog.logDebug("test", "disconnect() socketStatus " + status);
        updateStatus(SocketStatus.DISCONNECTED);

        // END goes through sendData. With a connected socket that sets keepAlive, so the deferred
        // branch below is taken.
        try {
            if (client != null) sendData(BandCommand.End.encode(MotorCommand.END));
        } catch (Exception e) {
        }

        if (!keepAlive) {
            this.disposables.a();

            if (this.client != null) {
                this.client.b();
                this.client = null;
            }
            h0.c.a.c.b().a(new KeyValuePair("doresumedisconnect", null));
        } else {
            // Cancels any earlier pending task so only one countdown runs.
            if (handler != null) {
                handler.removeCallbacks(disconnectTask);
                handler = null;
            }

            // Created without a Looper argument, so it runs on the calling thread's looper.
            handler = new Handler();
            disconnectTask = new Runnable() {
                @Override
                public void run() {
                    if (!keepAlive) {
                        disposables.a();
                        if (client != null) {
                            client.b();
                            client = null;
                        }
                        if (handler != null) {
                            handler.removeCallbacks(this);
                            handler = null;
                        }
                        h0.c.a.c.b().a(new KeyValuePair("doresumedisconnect", null));
                        return;
                    }

                    // Worked example after a send: first run finds retryCount 0, raises it to 1
                    // and reposts at 500 ms. The second run closes. Each send in between resets
                    // the countdown.
                    if (retryCount > 0) {
                        disposables.a();
                        if (client != null) {
                            client.b();
                            client = null;
                        }
                        if (handler != null) {
                            handler.removeCallbacks(this);
                            handler = null;
                        }
                        h0.c.a.c.b().a(new KeyValuePair("doresumedisconnect", null));
                        return;
                    }
                    retryCount++;
                    if (handler != null) {
                        handler.removeCallbacks(this);
                        handler.postDelayed(this, 500L);
                    }
                }
            };

            if (handler != null) {
                handler.post(disconnectTask);
            }
        }
    }

    /**
     * The client is built only once. Later calls reuse it and add another subscription to
     * disposables.
     */
    public void connect2() {
        if (this.client == null) {
            e0.a.a.f.b.a config = new e0.a.a.f.b.a();
            config.a(ip);
            config.a(port);
            config.a(c0.t.a.a);
            config.b(1);
            config.c(10 * 1000);
            this.client = e0.a.a.a.a(config.a());
            e0.a.a.f.c.a requestHeader = new e0.a.a.f.c.a();
            byte[] data = BandCommand.StatusGet.data;
            requestHeader.a = new e0.a.a.f.c.b(data, 10 * 1000L);
            this.client.a(requestHeader.a());
        }
        io.reactivex.disposables.c subscriber = this.client.a()
                .b(io.reactivex.schedulers.a.e_3)
                .a(io.reactivex.android.schedulers.a.a())
                .a(callback, ErrorConsumer.INSTANCE);

        // Kept so disconnect2 can dispose it before closing the client.
        this.disposables.c(subscriber);
    }

    /**
     * The old connection is dropped only when CONNECTED to a different address. In other states
     * connect2 reuses any existing client.
     */
    public void connectTo(String ip, int port) {
        if ((this.status == SocketStatus.CONNECTED) &&
                !(Objects.equals(this.ip, ip) && this.port == port)
        ) {
            this.disconnect2();
        }

        this.ip = ip;
        this.port = port;
        this.connect2();
    };

    public final void sendData(byte[] data) {
        try {
            if ( (this.client == null) || !this.isSocketConnected()) {
                List<byte[]> cmdQueue = this.pendingQueue;
                // a null packet ends up in the catch below
                Objects.requireNonNull(data);
                cmdQueue.add(data);
                return;
            }

            // This marks the link as in use, which postpones disconnect2 and restarts its
            // countdown.
            keepAlive = true;
            retryCount = 0;

            if (this.client == null) return;
            if (data == null) return;
            if (this.client.a.isConnected() == false) return;
            if (this.client.a.isClosed()) return;

            this.client.a(data);

            DebugLog.logDebug("test", "sendWithIcmp send: " + ApiHeaders.toHexString(data));
        } catch (Exception e) {
            this.status = SocketStatus.DISCONNECTED;
            updateStatus(status);

            DebugLog.logDebug("test", "[RxSocketManager]" + e.getLocalizedMessage());
        }
    }
}
