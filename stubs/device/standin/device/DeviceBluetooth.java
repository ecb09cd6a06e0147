// Device stand-in for tests and runs (the rehabilitation device is not rebuilt): its Bluetooth LE side, played on
// Robolectric's Bluetooth shadows (the phone's radio is the host's).
package standin.device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.SystemClock;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

/**
 * The device as the phone's Bluetooth sees it: named after its serial number, at its MAC, advertising to the scans
 * the phone runs, and a GATT server with the app's device service (a notifying and a writable characteristic).
 * Once the app enables notifications it sends its device info JSON (DeviceStandIn.infoJson) in 20-byte notifications.
 */
public final class DeviceBluetooth {
    static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    static final int CHUNK = 20;

    private final DeviceStandIn device;
    private final BluetoothAdapter adapter;
    private final BluetoothDevice remote;
    private volatile UUID service;

    /** Bluetooth on; the device nearby at its MAC with the name of its serial number. */
    public DeviceBluetooth(DeviceStandIn device, Context context) {
        this.device = device;
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        remote = adapter.getRemoteDevice(device.macAddr);
        shadowOf(remote).setName(device.serialNum);
        shadowOf(remote).setGattConnectionInterceptor(this::accept);
    }

    /** True while the phone runs a scan. */
    public boolean scanning() {
        return !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty();
    }

    /** One advertisement of the device's service, as each running scan of the phone hears it. */
    public void advertise(int rssi, UUID service) {
        this.service = service;
        ScanResult result = new ScanResult(remote, record(device.serialNum, service), rssi, SystemClock.elapsedRealtimeNanos());
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** Advertising data: flags, the complete local name and the 128-bit service UUID (little-endian). */
    static ScanRecord record(String name, UUID service) {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        ByteBuffer data = ByteBuffer.allocate(3 + 2 + nameBytes.length + 18).order(ByteOrder.LITTLE_ENDIAN);
        data.put(new byte[]{2, 0x01, 0x06});
        data.put((byte) (1 + nameBytes.length)).put((byte) 0x09).put(nameBytes);
        data.put((byte) 17).put((byte) 0x07).putLong(service.getLeastSignificantBits()).putLong(service.getMostSignificantBits());
        try {
            return (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) data.array());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void accept(BluetoothGatt gatt) {
        BluetoothGattService gattService = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        gattService.addCharacteristic(notify);
        gattService.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(gattService);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        Thread link = new Thread(() -> serve(gatt, notify), "device-bluetooth");
        link.setDaemon(true);
        link.start();
    }

    /** Connects, waits until notifications are on, then notifies the device info. */
    private void serve(BluetoothGatt gatt, BluetoothGattCharacteristic notify) {
        shadowOf(gatt).notifyConnection(device.macAddr);
        long end = System.currentTimeMillis() + 20000;
        while (!Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, shadowOf(gatt).getLatestWrittenBytes())) {
            if (System.currentTimeMillis() > end || shadowOf(gatt).isClosed()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        byte[] info = device.infoJson().getBytes(StandardCharsets.UTF_8);
        for (int from = 0; from < info.length; from += CHUNK) {
            byte[] chunk = Arrays.copyOfRange(info, from, Math.min(info.length, from + CHUNK));
            notify.setValue(chunk);
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        }
    }
}
