package app.ble;

import app.common.ApiHeaders;

import stdlib.runtime.checks.Checks;

import events.bus.core.EventBus;

import io.reactivex.disposables.b;
import io.reactivex.functions.Consumer;

import app.network.pair.KeyValuePair;

/**
 * Stores the gathered wifi list under "wifi_list", posts "reswifilist", then calls a() on its
 * container. Chunks that arrive after it runs are not saved by it.
 */
public final class WifiListConsumer<T> implements Consumer {
    public final DeviceConnection connection;
    public final b disposables;

    @Override
    public void accept(Object unused) {
        ApiHeaders.put("wifi_list", "");
        ApiHeaders.put("wifi_list", this.connection.wifiBuffer);
        Checks.checkParameterIsNotNull("test", "tag");
        Checks.checkParameterIsNotNull("resWifiList(returnResponse: String) post(AppEvent(AppEvent.RESWIFILIST", "msg");
        EventBus.getDefault().post(new KeyValuePair("reswifilist", 1));
        this.disposables.a();
    }

    public WifiListConsumer(DeviceConnection connection, b disposables) {
        this.connection = connection;
        this.disposables = disposables;
    }
}
