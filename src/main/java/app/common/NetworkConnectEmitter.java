/*
 * subscribe polls synchronously on the subscribing thread every 100 ms, blocking that thread for
 * up to timeoutMillis. The connector is used only to reach a Context.
 */
package app.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Before Android Q: emits 1 once the phone's Wi-Fi SSID contains ssid, or 0 when timeoutMillis pass
 * first, and completes.
 */
public final class NetworkConnectEmitter implements ObservableOnSubscribe<Integer> {
    public final WifiConnector connector;
    public final String ssid;
    public final int timeoutMillis;

    public NetworkConnectEmitter(WifiConnector connector, String ssid, int timeoutMillis) {
        this.connector = connector;
        this.ssid = ssid;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        WifiManager wifiManager = (WifiManager) connector.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The deadline is fixed at subscription, so a timeoutMillis of 10000 allows about 100
        // polls.
        long end = System.currentTimeMillis() + timeoutMillis;
        // Disposal leaves the loop and still reaches onComplete, which a disposed emitter ignores.
        while (!emitter.isDisposed()) {
            WifiInfo info = wifiManager.getConnectionInfo();
            // getSSID usually returns the name wrapped in quotes, so contains matches where equals
            // would not.
            String current = info == null ? null : info.getSSID();
            if (current != null && current.contains(ssid)) {
                emitter.onNext(1);
                break;
            }
            if (System.currentTimeMillis() >= end) {
                emitter.onNext(0);
                break;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt returns without onNext or onComplete, so the subscriber gets
                // neither a result nor completion.
                return;
            }
        }
        emitter.onComplete();
    }
}
