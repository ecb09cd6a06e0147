/*
 * Registers a device over Bluetooth from the tutorial screen to the completion screen. The device
 * object is joined to a network first, and DeviceBluetooth advertises for it once the scanner is
 * scanning. The scanner only scans after its permission request is answered as granted. Tapping
 * the listed row connects, and the device's answers end up in ApiHeaders as router and
 * access-point values.
 */
package com.garlevio.rebless.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.common.ApiHeaders;
import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.bluetooth.BleScannerActivity;
import com.garlevio.rebless.activity.device.CompleteDeviceActivity;
import com.garlevio.rebless.activity.tutorial.BleRegTutorialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import standin.device.DeviceBluetooth;
import standin.device.DeviceStandIn;

/** Registering over Bluetooth: the scan lists the device, a tap connects and the device's info registers it. */
public class BluetoothRegistrationTest extends DeviceTest {

    @Test
    public void theScannedDeviceSendsItsInfoAndIsRegistered() {
        // The joined network's name is what the device reports back, and it is checked at the end
        // as internet_ap_ssid.
        device.joined = device.network("HomeNet");
        // The Bluetooth permissions are granted ahead, so the only request the scanner makes is
        // the one answered below.
        shadowOf(app()).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT");
        DeviceBluetooth bluetooth = new DeviceBluetooth(device, app());
        BleRegTutorialActivity tutorial = Robolectric.buildActivity(BleRegTutorialActivity.class).setup().get();
        tap(tutorial.findViewById(R.id.button_connect));
        BleScannerActivity scanner = next(tutorial, BleScannerActivity.class).get();
        // The scan waits for the location permission and starts once the user grants it.
        assertEquals(REQUEST_PERMISSIONS, started(scanner).getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(scanner).getLastRequestedPermission();
        shadowOf(app()).grantPermissions(asked.requestedPermissions);
        // An int array starts as all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission reads as granted.
        scanner.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        run(bluetooth::scanning);
        // The advertisement uses the service UUID the scanner's connection helper holds, so the
        // scan lists this device.
        bluetooth.advertise(-60, scanner.controller.connectionHelper.serviceUuid);
        ListView list = scanner.controller.listView;
        run(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        // The row shows the device's serial number as its name and its MAC address below it.
        assertEquals(device.serialNum, ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        assertEquals(device.macAddr, ((TextView) row.findViewById(R.id.txtMac)).getText().toString());
        list.performItemClick(row, 0, 0);
        CompleteDeviceActivity complete = next(scanner, CompleteDeviceActivity.class).get();
        // The checks below only run once router_ssid is non-empty, so they see the device's info
        // stored.
        run(() -> !ApiHeaders.getString("router_ssid", "").isEmpty());
        assertEquals(DeviceStandIn.HOST, ApiHeaders.getString("router_ip", ""));
        assertEquals(device.macAddr, ApiHeaders.getString("router_macaddr", ""));
        assertEquals("HomeNet", ApiHeaders.getString("internet_ap_ssid", ""));
    }
}
