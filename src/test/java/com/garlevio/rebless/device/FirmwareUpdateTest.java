/*
 * Confirms a firmware update from a registered device's detail screen, then checks that the device
 * receives URL and the app returns to MainActivity. confirmUpdate walks from the list to the
 * detail screen, taps the update button, accepts the confirm dialog and returns the detail screen
 * while the update runs. The second test swaps RxJava's computation scheduler for a TestScheduler
 * and turns off the device's reboot, so only the app's own timeout can end the wait. The handler
 * is reset in finally because RxJavaPlugins is global to the test process.
 */
package com.garlevio.rebless.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import android.app.AlertDialog;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.main.MainActivity;
import com.garlevio.rebless.activity.mypage.DeviceDetailActivity;
import com.garlevio.rebless.activity.mypage.DeviceListActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The firmware update: the app hands the device the update's URL on its control socket and waits. */
public class FirmwareUpdateTest extends DeviceTest {

    /**
     * The exact URL the device must receive; the first test compares the device's received list
     * against it.
     */
    private static final String URL = "http://firmware.example/rebless-home-1.2.0.bin";

    /** The flagged device's detail screen, the update confirmed. */
    private DeviceDetailActivity confirmUpdate() throws Exception {
        registered();
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        run(() -> list.presenter.adapter.getItemCount() == 1);
        tap(row(list.mDeviceListRecyclerView, 0));
        DeviceDetailActivity detail = next(list, DeviceDetailActivity.class).get();
        tap(detail.mUpdateFirmwareButton);
        // The confirm dialog is read from the presenter and must carry the update-now message
        // before its positive button starts the update.
        AlertDialog confirm = detail.presenter.alertDialog;
        assertEquals(detail.getString(R.string.alert_do_you_want_to_update_now),
                ((android.widget.TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        return detail;
    }

    @Test
    public void theDeviceTakesTheUpdateAndTheAppReturnsToMain() throws Exception {
        DeviceDetailActivity detail = confirmUpdate();
        // firmwareUrls fills when the device gets the command on its control socket, and it must
        // hold this one URL only.
        run(() -> !device.firmwareUrls.isEmpty());
        assertEquals(List.of(URL), device.firmwareUrls);
        // The device restarts to install it: its link drops and the app goes back to the main screen.
        assertEquals(MainActivity.class.getName(), next(detail, MainActivity.class).get().getClass().getName());
        assertTrue(!detail.presenter.progressDialog.isShowing());
    }

    @Test
    public void withoutWordFromTheDeviceTheAppGivesUpAfter120Seconds() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            device.rebootsOnUpdate = false;
            DeviceDetailActivity detail = confirmUpdate();
            // Waits for both the URL at the device and the presenter's progress dialog, which is
            // created during the update.
            run(() -> !device.firmwareUrls.isEmpty() && detail.presenter.progressDialog != null);
            assertTrue(detail.presenter.progressDialog.isShowing());
            // At 119 s of virtual time, 200 ms of looper run shows no next activity started yet.
            clock.advanceTimeBy(119, TimeUnit.SECONDS);
            runFor(200);
            assertNull(started(detail));
            // The last second reaches 120 s: the dialog closes and MainActivity is started.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            run(() -> !detail.presenter.progressDialog.isShowing());
            assertEquals(MainActivity.class.getName(), started(detail).getComponent().getClassName());
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }
}
