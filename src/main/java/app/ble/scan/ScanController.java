/*
 * The screen fills the public view and helper fields, and connectionHelper must be set before
 * either scan method runs because both read its rxBleClient. checkBluetoothAndLocation tests
 * Bluetooth, then location, then scan permission, and it stops at the first one that fails after
 * launching that request. startDeviceScan resets the scan state and subscribes ScanResultConsumer
 * to a low-latency scan, and a 5-second timer then runs ScanListConsumer. DeviceItemClickListener
 * reads adapter, progressDialog and connectionHelper from this controller.
 */
package app.ble.scan;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import com.garlevio.rebless.activity.bluetooth.BleScannerActivity;
import com.polidea.rxandroidble2.scan.ScanSettings;

import app.ble.BleManager;
import app.ble.LogErrorConsumer;
import app.ble.ScanListConsumer;
import app.ble.ScanResultConsumer;
import app.dialog.SpinnerDialog;
import app.main.model.device.ble.BleDevice;
import app.ui.ble.BleScannerAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

/**
 * BLE scan screen logic: Bluetooth and location checks, a timed scan whose kept results are posted
 * as "blescanlist", and the spinner shown meanwhile.
 */
public final class ScanController {
    public final BleScannerActivity activity;
    public ListView listView;
    public BleScannerAdapter adapter;
    public Button refreshButton;
    public AppCompatTextView titleView;
    public BleManager connectionHelper;
    public Dialog progressDialog;
    /**
     * This holds the scan timers, and ScanListConsumer receives the same set.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public ScanController(BleScannerActivity activity) {
        this.activity = activity;
        // The spinner exists from construction, so both the scan and the item click can show it
        // without creating it.
        this.progressDialog = new SpinnerDialog(activity).dialog;
    }

    /**
     * Bluetooth off asks to turn it on (request 1); location off opens its settings (request 3);
     * missing scan permissions are requested (BleScannerActivity scans once they are granted). Otherwise scans.
     */
    public void checkBluetoothAndLocation() {
        BluetoothAdapter bluetoothAdapter = ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // A null adapter, meaning no Bluetooth on the device, takes the same path as a disabled
        // one.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
            return;
        }
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being on is enough, and the settings screen opens
        // only when both are off.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 3);
            return;
        }
        if (!connectionHelper.rxBleClient.isScanRuntimePermissionGranted()) {
            // This request reuses code 3, the same code as the location settings request.
            ActivityCompat.requestPermissions(activity, connectionHelper.rxBleClient.getRecommendedScanRuntimePermissions(), 3);
            return;
        }
        startDeviceScan();
    }

    /** Scans for 5 s, then ScanListConsumer posts what ScanResultConsumer kept. */
    public void startDeviceScan() {
        BleManager manager = connectionHelper;
        progressDialog.show();
        manager.scanDisposable.clear();
        // A new list on every run keeps results from an earlier scan out of this one.
        manager.scanResults = new ArrayList<>();
        manager.scanDisposable.add(manager.rxBleClient.scanBleDevices(new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ScanResultConsumer(manager), LogErrorConsumer.INSTANCE));
        // The timer lives in disposables and not in scanDisposable, so clearing the scan leaves a
        // pending timer running, and each call adds one more timer.
        disposables.add(Observable.timer(5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ScanListConsumer(manager, disposables)));
    }

    /** Strongest signal first. */
    public final class DeviceComparator implements Comparator<BleDevice> {
        @Override
        public int compare(BleDevice first, BleDevice second) {
            // The arguments are swapped so the larger RSSI sorts first, for example -40 before
            // -70.
            return Integer.compare(second.rssi, first.rssi);
        }
    }
}
