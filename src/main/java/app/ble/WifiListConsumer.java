/*
 * Runs once, when the one-second timer started for a Wi-Fi list reply fires. It stores the
 * accumulated wifiBuffer under wifi_list, posts a reswifilist event and clears its own timer
 * subscription.
 */
package app.ble;

import app.common.ApiHeaders;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import app.network.pair.KeyValuePair;

public final class WifiListConsumer<T> implements Consumer {
    public final DeviceConnection connection;
    public final CompositeDisposable disposables;

    @Override
    public void accept(Object unused) {
        ApiHeaders.put("wifi_list", "");
        ApiHeaders.put("wifi_list", this.connection.wifiBuffer);
        Intrinsics.checkParameterIsNotNull("test", "tag");
        Intrinsics.checkParameterIsNotNull("resWifiList(returnResponse: String) post(AppEvent(AppEvent.RESWIFILIST", "msg");
        EventBus.getDefault().post(new KeyValuePair("reswifilist", 1));
        // Clearing disposes the timer subscription that delivered this call.
        this.disposables.clear();
    }

    public WifiListConsumer(DeviceConnection connection, CompositeDisposable disposables) {
        this.connection = connection;
        this.disposables = disposables;
    }
}
