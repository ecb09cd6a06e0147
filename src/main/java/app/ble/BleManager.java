package app.ble;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import stdlib.runtime.checks.Checks;

import com.garlevio.rebless.models.bluetooth.BleManagerModel;

import io.reactivex.disposables.b;

import app.bluetooth.rx.BleClient;
import app.bluetooth.rx.BleConnection;
import app.bluetooth.rx.ClientComponent;
import app.bluetooth.rx.LogOptions;
import app.bluetooth.rx.internal.BleLog;
import app.bluetooth.rx.internal.logger.LoggerSetup;

import app.main.model.device.ble.BleDevice;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the scan and connection state. Construction also builds the BLE client and replaces the
 * process-wide BLE logger setup.
 */
@SuppressLint({"CheckResult"})
public final class BleManager {
    public b connectDisposable;
    public boolean connected;
    public b scanDisposable;
    public AtomicReference<BleConnection> clientRef;
    public String logMessage;
    public BleClient rxBleClient;
    public ArrayList<BleDevice> scanResults;
    public UUID serviceUuid;

    public BleManager(Context context, String mLogMsg) {
        Checks.checkParameterIsNotNull(context, "context");
        Checks.checkParameterIsNotNull(mLogMsg, "mLogMsg");
        this.logMessage = mLogMsg;
        new ArrayList();
        // UUID.fromString throws IllegalArgumentException on malformed text, so a bad edit here
        // fails at construction.
        this.serviceUuid = UUID.fromString("020013AC-4202-3994-EB11-FC6F2C7F2C2E");
        this.connectDisposable = new b();
        this.scanDisposable = new b();
        this.clientRef = new AtomicReference<>();
        this.scanResults = new ArrayList<>();
        new ArrayList();
        Log.d("test123", "setRxBleClient(Context context)" + this.logMessage);
        ClientComponent.Builder mBuilder = new ClientComponent.Builder(null);
        // The client gets the application context rather than the caller's, so it doesn't keep an
        // Activity alive past its lifetime.
        Context mContext = context.getApplicationContext();
        if (mContext == null) {
            throw null;
        }
        mBuilder.applicationContext = mContext;
        BleClient mCache = new ClientComponent(mBuilder, null).clientProvider.get();
        this.rxBleClient = mCache;

        LogOptions options = new LogOptions(4, 2, 2, true, null, null);

        LoggerSetup oldSetup = BleLog.loggerSetup;
        // BleLog.loggerSetup must already be set. Otherwise construction fails here with a
        // NullPointerException.
        if (oldSetup == null) {
            throw null;
        }

        // Each null field in options keeps the old setup's value, so only the non-null options
        // change the logging.
        LoggerSetup setup = new LoggerSetup(options.logLevel != null ? options.logLevel.intValue() : oldSetup.logLevel, options.macAddressLogSetting != null ? options.macAddressLogSetting.intValue() : oldSetup.macAddressLogSetting, options.uuidLogSetting != null ? options.uuidLogSetting.intValue() : oldSetup.uuidLogSetting, options.logAttributeValues != null ? options.logAttributeValues.booleanValue() : oldSetup.logAttributeValues, options.logScannedPeripherals != null ? options.logScannedPeripherals.booleanValue() : oldSetup.logScannedPeripherals, options.logger == null ? oldSetup.logger : options.logger);
        BleLog.log("Received new options (%s) and merged with old setup: %s. New setup: %s", options, oldSetup, setup);
        // This static setting affects all BLE logging in the process, and each later BleManager
        // overwrites it again.
        BleLog.loggerSetup = setup;
        // The model receives this manager and is not stored here.
        new BleManagerModel(this);
    }
}
