/*
 * Manages one TCP socket client to a device at an ip and port, reporting state through a
 * BehaviorSubject and through the most recently added EsptouchCallback. connect records the target
 * and connect2 builds the client with a heartbeat, then subscribes the shared ClientListener to
 * the client's connect stream. Packets go out through sendCommand, which queues them while no open
 * socket exists; the listener's connect callback drains that queue, and its data callback passes
 * each packet to the last listener and raises status to DEVICE_CONNECTED on a one-byte 0x01
 * packet. disconnect sends END and, because that send sets keepAlive, waits on a Handler for a
 * reply or a short timeout before closing the client and posting a "doresumedisconnect" event on
 * EventBus.
 */
package app.ble;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;

import app.common.base.DebugLog;
import app.common.ApiHeaders;
import app.common.BandCommand;
import app.common.MotorCommand;
import app.network.pair.KeyValuePair;

import com.garlevio.rebless.ReblessApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

import net.socket.client.ClientListener;
import net.socket.client.DataWrapper;
import net.socket.client.HeartBeatConfig;
import net.socket.client.SocketClient;
import net.socket.client.SocketConfig;
import net.socket.client.SocketOption;
import net.socket.client.ThreadStrategy;

import org.greenrobot.eventbus.EventBus;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RxSocketManager {

    /**
     * Holds the connect subscription; it is cleared before the client is closed in both the
     * immediate and the deferred disconnect paths.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public SocketClient client;
    public ClientListener callback;
    public String ip = "";
    public int port = 0;

    /**
     * Last state set by the callbacks, sendCommand and disconnect; it can differ from the socket's
     * real state, which isConnected reads directly.
     */
    public SocketStatus status = SocketStatus.DISCONNECTED;
    /**
     * Packets given to sendCommand while no connected client exists. They are sent oldest first once
     * the connect callback sees a connected socket.
     */
    public List<byte[]> pendingQueue = new ArrayList<>();

    /**
     * Replays the latest status to each new subscriber; updateStatus pushes every change here.
     */
    public BehaviorSubject<SocketStatus> statusSubject = BehaviorSubject.createDefault(SocketStatus.DISCONNECTED);

    /**
     * Only the last entry gets data and status; earlier ones are kept but ignored until the later
     * ones are removed.
     */
    public List<EsptouchCallback> listeners = new ArrayList<>();

    /**
     * Counts deferred disconnect checks made while keepAlive stayed true; sendCommand resets it to
     * 0.
     */
    public int retryCount;
    public Handler handler;
    /**
     * Set by each packet sent and cleared by each packet received. While it is true, disconnect
     * defers closing the client.
     */
    public boolean keepAlive = false;
    /**
     * Pending deferred close posted on handler; kept so a later disconnect can cancel it.
     */
    public Runnable disconnectTask;

    public RxSocketManager() {
        // Shared listener passed to every connect subscription; its callbacks read and write this
        // manager's fields.
        this.callback = new ClientListener() {
            @Override
            public void onConnected() {
                Socket socket;
                SocketClient client = RxSocketManager.this.client;
                Boolean isConnected = null;
                // isConnected stays null without a client or socket, so no status is set.
                if (client != null && (socket = client.socket) != null) {
                    isConnected = socket.isConnected();
                }

                if (Boolean.TRUE.equals(isConnected)) {
                    RxSocketManager.this.status = SocketStatus.CONNECTED;
                    updateStatus(status);
                    // This runs only with a connected socket, so sendCommand sends each packet
                    // instead of queueing it again.
                    while (RxSocketManager.this.pendingQueue.size() > 0) {
                        byte[] data = RxSocketManager.this.pendingQueue.remove(0);
                        sendCommand(data);
                    }
                }
            }

            @Override
            public void onDisconnected() {
                DebugLog.logDebug("test", "onDisconnected currentStatus " + status + " socketStatus " + status);
                // A closed socket gives DISCONNECTED; an open one stays CONNECTED unless status
                // was DEVICE_CONNECTED, which drops to DISCONNECTED. For example, status CONNECTED
                // with an open socket yields CONNECTED, so nothing is emitted below.
                SocketStatus currentStatus = isConnected() == false ? SocketStatus.DISCONNECTED : status == SocketStatus.DEVICE_CONNECTED ? SocketStatus.DISCONNECTED : SocketStatus.CONNECTED;
                DebugLog.logDebug("test", "onDisconnected() socketStatus " + status);
                DebugLog.logDebug("test", "onDisconnected() currentStatus " + currentStatus);
                // Only a change is emitted, so repeated callbacks do not notify listeners twice.
                if (currentStatus != status) {
                    status = currentStatus;
                    updateStatus(status);
                }
            }

            @Override
            public void accept(DataWrapper t) {
                super.accept(t);
            }

            @Override
            public void onData(byte[] data) {
                String str = ApiHeaders.toHexString(data);
                // Without a client the packet is dropped before keepAlive is touched.
                if (RxSocketManager.this.client == null) return;

                // Any incoming packet clears keepAlive, so a later disconnect closes at once
                // unless another send happens first.
                keepAlive = false;

                if (!RxSocketManager.this.isConnected()) {
                    return;
                }

                if (RxSocketManager.this.client.socket.isClosed()) return;

                str = ApiHeaders.toHexString(data);

                // A packet of exactly one byte 0x01 raises status to DEVICE_CONNECTED, and it is
                // still passed to the listener below like any other packet.
                if (data.length == 1 && data[0] == (byte) 0x01) {
                    RxSocketManager.this.status = SocketStatus.DEVICE_CONNECTED;
                    updateStatus(status);
                }

                EsptouchCallback listener = CollectionsKt.lastOrNull(listeners);

                if (listener != null) {
                    listener.onResultReceived(data);
                }
            }
        };
    }

    /**
     * A socket that was connected once stays isConnected() after closing, so a closed one counts as
     * not connected.
     */
    public boolean isConnected() {
        return this.client == null || this.client.socket == null ? false : this.client.socket.isConnected() && !this.client.socket.isClosed();
    }

    /**
     * Emits to statusSubject first, then passes the numeric code to the last listener, if there is
     * one.
     */
    public final void updateStatus(SocketStatus status) {
        EsptouchCallback listener = CollectionsKt.lastOrNull(listeners);

        this.statusSubject.onNext(status);

        if (listener != null) {
            listener.onCountReceived(status.code);
        }
    }

    /** Stores the last Wi-Fi scan in ReblessApplication.scanResults and asks for a new one. */
    public void refresh() {
        WifiManager wifiManager = (WifiManager) ReblessApplication.appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ReblessApplication.scanResults = wifiManager.getScanResults();
        wifiManager.startScan();
    }

    public void removeListener(EsptouchCallback listener) {
        CollectionsKt.contains(listeners, listener);
        // Null or unknown listeners are ignored.
        if (listener == null || !listeners.contains(listener)) return;

        DebugLog.logDebug("test", "[unregisterReceiver] 이게 떠야 리스너가 지워진것 일거야, 그리고 소켓상태는 " + status);

        listeners.remove(listener);
    }

    public void addListener(EsptouchCallback listener) {
        // Null and duplicates are ignored, so each listener appears once and the newest is at the
        // end, where data and status are delivered.
        if (listener == null || listeners.contains(listener)) return;

        listeners.add(listener);
    }

    public void disconnect() {
        // Status is reported DISCONNECTED before the socket is actually closed.
        status = SocketStatus.DISCONNECTED;
        DebugLog.logDebug("test", "disconnect() socketStatus " + status);
        updateStatus(SocketStatus.DISCONNECTED);

        // END is sent only on a connected socket (never queued for a later connection). Sending
        // sets keepAlive, so the deferred branch below is taken.
        try {
            if (isConnected()) sendCommand(BandCommand.End.encode(MotorCommand.END));
        } catch (Exception e) {
        }

        // With no send pending, the subscription and client are released at once.
        if (!keepAlive) {
            this.disposables.clear();

            if (this.client != null) {
                this.client.disconnect();
                this.client = null;
            }
            EventBus.getDefault().post(new KeyValuePair("doresumedisconnect", null));
        } else {
            // Cancels a deferred task from an earlier call so repeated disconnects do not stack
            // timers.
            if (handler != null) {
                handler.removeCallbacks(disconnectTask);
                handler = null;
            }

            // A no-argument Handler binds to the calling thread's Looper, so this path needs a
            // caller thread that has one, such as the main thread.
            handler = new Handler();
            // Trace after END: run one with no reply yet sees keepAlive true and retryCount 0,
            // sets retryCount to 1 and reposts in 500 ms; run two closes whether or not a reply
            // cleared keepAlive. A reply before run one closes at run one. A send in between
            // resets retryCount to 0 and adds another 500 ms round.
            disconnectTask = new Runnable() {
                @Override
                public void run() {
                    if (!keepAlive) {
                        disposables.clear();
                        if (client != null) {
                            client.disconnect();
                            client = null;
                        }
                        if (handler != null) {
                            handler.removeCallbacks(this);
                            handler = null;
                        }
                        EventBus.getDefault().post(new KeyValuePair("doresumedisconnect", null));
                        return;
                    }

                    if (retryCount > 0) {
                        disposables.clear();
                        if (client != null) {
                            client.disconnect();
                            client = null;
                        }
                        if (handler != null) {
                            handler.removeCallbacks(this);
                            handler = null;
                        }
                        EventBus.getDefault().post(new KeyValuePair("doresumedisconnect", null));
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
                // post runs the first check on a later Looper pass, not inline.
                handler.post(disconnectTask);
            }
        }
    }

    public void connect2() {
        // A client is built only when none exists; an existing one is reused with the ip and port
        // it was built with.
        if (this.client == null) {
            SocketConfig.Builder config = new SocketConfig.Builder();
            config.setIp(ip);
            config.setPort(port);
            config.setCharset(Charsets.UTF_8);
            config.setThreadStrategy(ThreadStrategy.ASYNC);
            config.setTimeout(10 * 1000);
            this.client = SocketClient.create(config.build());
            SocketOption.Builder requestHeader = new SocketOption.Builder();
            byte[] data = BandCommand.StatusGet.data;
            // The heartbeat is built from the StatusGet packet with a 10 s value.
            requestHeader.heartBeat = new HeartBeatConfig(data, 10 * 1000L);
            this.client.option(requestHeader.build());
        }
        // Connect work runs on a new thread and the listener receives its items on the Android
        // main thread; failures go to ErrorConsumer, which only logs.
        Disposable subscriber = this.client.connect()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, ErrorConsumer.INSTANCE);

        // Kept so disconnect can dispose it before closing the client.
        this.disposables.add(subscriber);
    }

    public void connect(String ip, int port) {
        // Switching to a different target while CONNECTED disconnects first; other states,
        // including DEVICE_CONNECTED, connect directly.
        if ((this.status == SocketStatus.CONNECTED) &&
                !(Objects.equals(this.ip, ip) && this.port == port)
        ) {
            this.disconnect();
        }

        this.ip = ip;
        this.port = port;
        this.connect2();
    };

    public final void sendCommand(byte[] data) {
        try {
            // With no client or no open socket, the packet waits in pendingQueue for the connect
            // callback.
            if ( (this.client == null) || !this.isConnected()) {
                List<byte[]> cmdQueue = this.pendingQueue;
                // a null packet ends up in the catch below
                Objects.requireNonNull(data);
                cmdQueue.add(data);
                return;
            }

            // This marks the link as in use, which postpones disconnect and restarts its
            // countdown.
            keepAlive = true;
            retryCount = 0;

            if (this.client == null) return;
            // A null packet on an open socket is dropped here, after keepAlive has already been
            // set.
            if (data == null) return;
            if (this.client.socket.isConnected() == false) return;
            if (this.client.socket.isClosed()) return;

            this.client.send(data);

            DebugLog.logDebug("test", "sendWithIcmp send: " + ApiHeaders.toHexString(data));
        } catch (Exception e) {
            // Any failure, from queueing a null packet or from send, marks the manager
            // DISCONNECTED and notifies listeners.
            this.status = SocketStatus.DISCONNECTED;
            updateStatus(status);

            DebugLog.logDebug("test", "[RxSocketManager]" + e.getLocalizedMessage());
        }
    }
}
