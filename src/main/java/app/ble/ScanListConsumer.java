/*
 * Ends a BLE scan. It posts the manager's scanResults as a blescanlist event, then clears the
 * manager's scan subscriptions and the timer's own disposables, so it runs once.
 */
package app.ble;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import app.network.pair.KeyValuePair;

public final class ScanListConsumer<T> implements Consumer {
    public final BleManager manager;
    public final CompositeDisposable disposables;

    @Override
    public void accept(Object it) {
        Log.d("test123", "postScanList EventBus.getDefault() ");
        EventBus.getDefault().post(new KeyValuePair("blescanlist", this.manager.scanResults));
        this.manager.scanDisposable.clear();
        this.disposables.clear();
    }

    public ScanListConsumer(BleManager bleManager, CompositeDisposable disposables) {
        this.manager = bleManager;
        this.disposables = disposables;
    }
}
