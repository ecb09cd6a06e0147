// Stand-in for the RxSocketClient library (TCP client on RxJava 2), not served here: only the members this app calls.
package net.socket.client;

import io.reactivex.functions.Consumer;

/** Subscriber of SocketClient.connect(): hands each DataWrapper to the method of its state. */
public abstract class ClientListener implements Consumer<DataWrapper> {
    @Override
    public void accept(DataWrapper wrapper) {
        switch (wrapper.state) {
            case CONNECTED:
                onConnected();
                break;
            case DISCONNECTED:
                onDisconnected();
                break;
            default:
                onData(wrapper.data);
        }
    }

    public abstract void onConnected();

    public abstract void onDisconnected();

    public abstract void onData(byte[] data);
}
