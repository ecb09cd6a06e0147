/*
 * Opens My page's device list against the devices the server keeps, taps into one device's detail
 * screen and checks its rows, the firmware button and deletion. list builds the list screen and
 * keeps its ActivityController in a field, so a test can pause and later resume that same screen.
 * detail relies on this, pausing the list while the detail screen is open. registered() from
 * DeviceTest puts one device on the server first, so list(1) waits for a single row; with nothing
 * registered, list(0) waits for an empty list.
 */
package com.garlevio.rebless.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ApiHeaders;
import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.device.DeviceAddMainActivity;
import com.garlevio.rebless.activity.mypage.DeviceDetailActivity;
import com.garlevio.rebless.activity.mypage.DeviceListActivity;
import com.garlevio.rebless.activity.tutorial.BleRegTutorialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.device.DeviceStandIn;

/** My page's devices: the list the server keeps, a device's details and removing it. */
public class DeviceListTest extends DeviceTest {

    /**
     * Set by list(int); detail() pauses it and the delete test resumes it, so it must be assigned
     * before either runs.
     */
    private ActivityController<DeviceListActivity> list;

    private DeviceListActivity list(int devices) {
        list = Robolectric.buildActivity(DeviceListActivity.class).setup();
        // Waits for the adapter to hold exactly devices rows and for the progress dialog to be
        // hidden; a count that never matches ends in run's 30 s timeout.
        run(() -> list.get().presenter.adapter.getItemCount() == devices && !list.get().progressDialog.isShowing());
        return list.get();
    }

    private DeviceDetailActivity detail() {
        DeviceListActivity screen = list(1);
        tap(row(screen.mDeviceListRecyclerView, 0));
        // Pausing the list as Android does when the detail screen covers it lets resume() in the
        // delete test bring it back and reload.
        list.pause();
        return next(screen, DeviceDetailActivity.class).get();
    }

    @Test
    public void listsTheSerialNumbersAndOpensADevice() throws Exception {
        registered();
        DeviceListActivity screen = list(1);
        View first = row(screen.mDeviceListRecyclerView, 0);
        // Each row shows the device's serial number in device_name.
        assertEquals(device.serialNum, text(first, R.id.device_name));
        tap(first);
        DeviceDetailActivity detail = next(screen, DeviceDetailActivity.class).get();
        assertEquals(device.serialNum, detail.presenter.device.serialNum);
    }

    @Test
    public void addDeviceOffersWifiOrBluetooth() {
        // No registration, so the list is empty; the add button still opens a choice dialog whose
        // first button starts DeviceAddMainActivity and whose second starts
        // BleRegTutorialActivity.
        DeviceListActivity screen = list(0);
        tap(screen.findViewById(R.id.add_device_button));
        tap(screen.presenter.client.getButton1());
        assertEquals(DeviceAddMainActivity.class.getName(), started(screen).getComponent().getClassName());
        // Each choice is preceded by a fresh tap on the add button.
        tap(screen.findViewById(R.id.add_device_button));
        tap(screen.presenter.client.getButton2());
        assertEquals(BleRegTutorialActivity.class.getName(), started(screen).getComponent().getClassName());
        tap(screen.findViewById(R.id.add_device_button));
        // The close button dismisses the dialog.
        tap(screen.presenter.client.getCloseButton());
        assertFalse(screen.presenter.client.getDialog().isShowing());
    }

    @Test
    public void detailShowsSevenRowsAndTheFirmwareButtonOnlyWhenAnUpdateIsFlagged() throws Exception {
        registered();
        DeviceDetailActivity detail = detail();
        RecyclerView rows = detail.mDeviceDetailRecyclerView;
        // Rows in display order as title and value; the firmware row expects 1.0.0 because this
        // test has not changed fwVer before its first registered(), and the IP row shows the HOST
        // sent in that registration.
        String[][] expected = {{detail.getString(R.string.model_name), "Rebless Home"},
                {detail.getString(R.string.support_part), "Elbow,Wrist,Knee,Ankle"},
                {detail.getString(R.string.mac), device.macAddr},
                {detail.getString(R.string.device_key_IP), DeviceStandIn.HOST},
                {detail.getString(R.string.device_key_firmware_ver), "1.0.0"},
                {detail.getString(R.string.device_key_motor_ver), device.mtrVer},
                {detail.getString(R.string.device_key_serial_number), device.serialNum}};
        assertEquals(7, rows.getAdapter().getItemCount());
        // row() lays the list out at 1080 by 2400 before each read, so getChildAt finds row i.
        for (int i = 0; i < 7; i++) {
            assertEquals(expected[i][0], text(row(rows, i), R.id.title_text_view));
            assertEquals(expected[i][1], text(row(rows, i), R.id.info_text_view));
        }
        // Version 1.0.0 is flagged for update, so the button shows; after re-registering as 1.2.0,
        // a freshly opened detail screen hides it with INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, detail.mUpdateFirmwareButton.getVisibility());
        device.fwVer = "1.2.0";
        // Registering again updates the server's record before detail() opens a new list and
        // detail screen.
        registered();
        assertEquals(View.INVISIBLE, detail().mUpdateFirmwareButton.getVisibility());
    }

    @Test
    public void deletingTheDeviceClearsTheRouterSettingsAndTheList() throws Exception {
        registered();
        DeviceDetailActivity detail = detail();
        // Once the delete is done the detail screen finishes, and the router settings are stored
        // as empty strings rather than removed: a removed key would return the default x.
        tap(detail.findViewById(R.id.delete_device_button));
        run(detail::isFinishing);
        assertEquals("", ApiHeaders.getString("router_ip", "x"));
        assertEquals("", ApiHeaders.getString("router_ssid", "x"));
        assertTrue(server.state().list("devices").isEmpty());
        // Resuming the paused list reloads it from the server, and it drops to zero rows.
        list.resume();
        run(() -> list.get().presenter.adapter.getItemCount() == 0);
    }
}
