/*
 * ClientListener bound to a given RxSocketManager: it passes each incoming packet to the manager's
 * last listener, maps a disconnect straight to DISCONNECTED, and on connect marks CONNECTED and
 * sends the manager's pending queue oldest first through sendCommand. Unlike the manager's own
 * listener, it checks no socket state before changing status.
 */
package app.ble;

import kotlin.collections.CollectionsKt;

import net.socket.client.ClientListener;

public final class SocketCallback extends ClientListener {

    public final RxSocketManager manager;

    public SocketCallback(RxSocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void onData(byte[] data) {
        EsptouchCallback listener = CollectionsKt.lastOrNull(this.manager.listeners);

        if (listener != null) {
            listener.onResultReceived(data);
        }
    }

    @Override
    public void onDisconnected() {
        this.manager.status = SocketStatus.DISCONNECTED;
        this.manager.updateStatus(manager.status);
    }

    @Override
    public void onConnected() {
        this.manager.status = SocketStatus.CONNECTED;
        this.manager.updateStatus(manager.status);

        while (this.manager.pendingQueue.size() > 0) {
            byte[] bytes = this.manager.pendingQueue.remove(0);
            this.manager.sendCommand(bytes);
        }
    }
}
