/*
 * Tapping a row first disposes any running scan and any earlier connection, shows the spinner, and
 * connects to the address of that row. It then discovers services and subscribes to notifications
 * on the first characteristic of BleManager's service that has the notify or indicate property.
 * Notification chunks are appended to a StringBuilder until the text parses as a JSON object, and
 * then the connection is disposed. The connection handler writes clientRef and connected on
 * BleManager, and both result paths reset connected to false.
 */
package app.ble.scan;

import android.bluetooth.BluetoothGattCharacteristic;
import android.view.View;
import android.widget.AdapterView;

import com.fasterxml.jackson.databind.ObjectMapper;

import app.ble.BleManager;
import app.main.model.device.ble.BleDevice;
import app.network.pair.KeyValuePair;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.text.Charsets;

import org.greenrobot.eventbus.EventBus;

/**
 * Tapping a scanned device connects to it, listens on the notifying characteristic of the device
 * service and posts the device-info JSON it sends as "resbledata" ("" when the link fails).
 */
public final class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    private static final ObjectMapper MAPPER = new ObjectMapper();
    public final ScanController controller;

    public DeviceItemClickListener(ScanController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BleDevice device = controller.adapter.devices.get(position);
        BleManager manager = controller.connectionHelper;
        // Clearing both composites stops a scan that is still delivering results and drops the
        // link from an earlier tap before the new connection starts.
        manager.scanDisposable.clear();
        manager.connectDisposable.clear();
        controller.progressDialog.show();
        // Each tap gets a new builder, so chunks from an earlier connection are never mixed into
        // this reply.
        StringBuilder reply = new StringBuilder();
        manager.connectDisposable.add(manager.rxBleClient.getBleDevice(device.address).establishConnection(false)
                .flatMap(connection -> {
                    manager.clientRef.set(connection);
                    manager.connected = true;
                    return connection.discoverServices()
                            .flatMap(services -> services.getService(manager.serviceUuid))
                            .flatMapObservable(service -> connection.setupNotification(BleManager.findCharacteristic(service.getCharacteristics(),
                                    BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)));
                })
                .flatMap(notifications -> notifications)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bytes -> {
                    // For example, chunks {"a": and then 1} give one failed parse, and then
                    // {"a":1}, which is an object and is posted.
                    String text = reply.append(new String(bytes, Charsets.UTF_8)).toString();
                    if (isCompleteJson(text)) {
                        manager.connectDisposable.clear();
                        manager.connected = false;
                        EventBus.getDefault().post(new KeyValuePair("resbledata", text));
                    }
                }, error -> {
                    manager.connected = false;
                    EventBus.getDefault().post(new KeyValuePair("resbledata", ""));
                }));
    }

    /**
     * Truncated text throws and returns false, and a complete array or scalar parses but is not an
     * object, so it also counts as incomplete.
     */
    public static boolean isCompleteJson(String text) {
        try {
            return MAPPER.readTree(text).isObject();
        } catch (Exception e) {
            return false;
        }
    }
}
