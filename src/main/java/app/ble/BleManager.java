/*
 * Wraps an RxAndroidBle client. The constructor builds the client from the application context and
 * sets the library's static log options. ScanResultConsumer gathers devices into scanResults and
 * ScanListConsumer publishes them. sendWithIcmp writes to the device once clientRef holds an open
 * connection. Write subscriptions go into connectDisposable and scan subscriptions into
 * scanDisposable, so clearing either one cancels that kind of work.
 */
package app.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.garlevio.rebless.models.bluetooth.BleManagerModel;

import com.polidea.rxandroidble2.LogConstants;
import com.polidea.rxandroidble2.LogOptions;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;

import io.reactivex.disposables.CompositeDisposable;

import app.main.model.device.ble.BleDevice;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

@SuppressLint({"CheckResult"})
public final class BleManager {
    public CompositeDisposable connectDisposable;
    public boolean connected;
    public CompositeDisposable scanDisposable;
    // Holds the open connection; while it is null, sendWithIcmp sends nothing.
    public AtomicReference<RxBleConnection> clientRef;
    public String logMessage;
    public RxBleClient rxBleClient;
    // ScanResultConsumer fills this list, with one entry per MAC address, and ScanListConsumer
    // posts this same list object.
    public ArrayList<BleDevice> scanResults;
    public UUID serviceUuid;

    public BleManager(Context context, String mLogMsg) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(mLogMsg, "mLogMsg");
        this.logMessage = mLogMsg;
        new ArrayList();
        // Writes only go to characteristics of this service.
        this.serviceUuid = UUID.fromString("020013AC-4202-3994-EB11-FC6F2C7F2C2E");
        this.connectDisposable = new CompositeDisposable();
        this.scanDisposable = new CompositeDisposable();
        this.clientRef = new AtomicReference<>();
        this.scanResults = new ArrayList<>();
        new ArrayList();
        Log.d("test123", "setRxBleClient(Context context)" + this.logMessage);
        this.rxBleClient = RxBleClient.create(context.getApplicationContext());
        // updateLogOptions is static, so these settings apply to RxAndroidBle as a whole: INFO
        // level, full MAC addresses, full UUIDs and logged attribute values.
        RxBleClient.updateLogOptions(new LogOptions.Builder().setLogLevel(LogConstants.INFO).setMacAddressLogSetting(LogConstants.MAC_ADDRESS_FULL).setUuidsLogSetting(LogConstants.UUIDS_FULL).setShouldLogAttributeValues(true).build());
        new BleManagerModel(this);
    }

    /**
     * Writes one frame to the writable characteristic of the device service on the open
     * connection; without a connection nothing is sent.
     */
    public final void sendWithIcmp(byte[] data) {
        RxBleConnection connection = this.clientRef.get();
        if (connection == null) {
            return;
        }
        // Each call discovers services again, then writes to the first characteristic of
        // serviceUuid that allows either write type. An IllegalStateException thrown by
        // findCharacteristic inside flatMap reaches LogErrorConsumer as an error, and
        // ByteArrayConsumer ignores a success.
        this.connectDisposable.add(connection.discoverServices()
                .flatMap(services -> services.getService(this.serviceUuid))
                .flatMap(service -> connection.writeCharacteristic(findCharacteristic(service.getCharacteristics(),
                        BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE), data))
                .subscribe(ByteArrayConsumer.INSTANCE, LogErrorConsumer.INSTANCE));
    }

    /** The first characteristic having any of the given properties. */
    public static BluetoothGattCharacteristic findCharacteristic(java.util.List<BluetoothGattCharacteristic> characteristics, int properties) {
        // Scans in list order and returns the first hit. With mask WRITE|WRITE_NO_RESPONSE =
        // 0x08|0x04 = 0x0C, a READ|NOTIFY characteristic (0x12) gives 0x12 & 0x0C = 0 and is
        // skipped, while READ|WRITE (0x0A) gives 0x08 and is returned.
        for (BluetoothGattCharacteristic characteristic : characteristics) {
            if ((characteristic.getProperties() & properties) != 0) {
                return characteristic;
            }
        }
        // Reached for an empty list or when nothing matches, so the result is never null.
        throw new IllegalStateException("no characteristic with properties " + properties);
    }
}
