/*
 * Drives the Today tab's start button with a device registered on the server and the phone on the
 * home network. It then checks the flags the app stores, the control socket it opens and the
 * mode-select screen that follows. Each test calls start with a firmware version, and three
 * versions lead to three outcomes: modes enabled once the device answers, a retry dialog after the
 * link drops, and an update prompt. run and next from DeviceTest drive the main looper, so each
 * assertion holds only after those loops return.
 */
package com.garlevio.rebless.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import app.ble.SocketStatus;
import app.common.ApiHeaders;
import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.main.MainActivity;
import com.garlevio.rebless.activity.mypage.DeviceDetailActivity;
import com.garlevio.rebless.activity.today.ModeSelectActivity;
import com.garlevio.rebless.activity.today.TodayFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.device.DeviceStandIn;

/** Today's Start with a registered device: the flags the server keeps, the control link and mode select. */
public class ConnectDeviceTest extends DeviceTest {

    /** Registered with firmware fwVer, on the home network: Today's Start opens mode select. */
    private ModeSelectActivity start(String fwVer) throws Exception {
        // The version is set before registered(), which sends device.fwVer to the server, so the
        // update flags read back in each test depend on it.
        device.fwVer = fwVer;
        registered();
        joinWifi("HomeNet");
        // setup() takes MainActivity through create, start and resume; the first child fragment
        // under the nav host is taken as the Today tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TodayFragment today = (TodayFragment) main.navHostFragment.getChildFragmentManager().getFragments().get(0);
        // Waits until both flags are in the app's preferences, so the start tap below acts on this
        // device's values rather than on keys that are not there yet.
        run(() -> ApiHeaders.preferences.contains("isFwUpdate") && ApiHeaders.preferences.contains("is_esp"));
        networkAvailable();
        tap(today.getView().findViewById(R.id.start_button));
        // Returns once the tap has started ModeSelectActivity, built from that very intent.
        return next(main, ModeSelectActivity.class).get();
    }

    @Test
    public void startConnectsToTheDeviceWhoseAnswerEnablesTheModes() throws Exception {
        // Firmware 1.1.0 sets isFwUpdate but not is_emergency_fw_update, and the store reports
        // is_esp.
        ModeSelectActivity mode = start("1.1.0");
        assertTrue(ApiHeaders.getBoolean("isFwUpdate", false));
        assertFalse(ApiHeaders.getBoolean("is_emergency_fw_update", true));
        assertTrue(ApiHeaders.getBoolean("is_esp", false));
        // Rehabilitation starts disabled and turns on only after the device answers on the control
        // link, which the next run waits for.
        assertFalse(mode.buttonRehabilitation.isEnabled());
        run(() -> mode.buttonRehabilitation.isEnabled());
        assertTrue(mode.buttonManagerAssigned.isEnabled());
        // The socket store records the connected state and the address it dialled:
        // DeviceStandIn.HOST and the device's control port.
        assertEquals(SocketStatus.DEVICE_CONNECTED, ReblessApplication.store.status);
        assertEquals(DeviceStandIn.HOST, ReblessApplication.store.ip);
        assertEquals(device.controlPort(), ReblessApplication.store.port);
        // Nothing was left queued from before the link (the END of the earlier disconnect goes nowhere).
        runFor(300);
        assertTrue(device.controlPackets.isEmpty());
    }

    @Test
    public void aDroppedLinkOffersToConnectAgain() throws Exception {
        ModeSelectActivity mode = start("1.2.0");
        run(() -> mode.buttonRehabilitation.isEnabled());
        // The device goes away; the user taps before the screen has caught up with it.
        device.dropControlLink();
        // Polls with real sleeps, not the looper, for up to 5 s until the store notices the drop;
        // if it never does, the loop simply ends and the tap still runs.
        long end = System.currentTimeMillis() + 5000;
        while (ReblessApplication.store.isConnected() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        tap(mode.buttonRehabilitation);
        // The tap shows a dialog instead of opening a mode, and its message must be the
        // retry-connect text.
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(mode.getString(R.string.message_alert_not_connected_iot_retry_connect),
                ((TextView) retry.findViewById(android.R.id.message)).getText().toString());
        run(() -> !mode.buttonRehabilitation.isEnabled());
        // The positive button reconnects: the button is enabled again and the store reports
        // connected once more.
        tap(retry.getButton(DialogInterface.BUTTON_POSITIVE));
        run(() -> mode.buttonRehabilitation.isEnabled());
        assertTrue(ReblessApplication.store.isConnected());
    }

    @Test
    public void anEmergencyUpdateOpensTheUpdatePrompt() throws Exception {
        // Firmware 1.0.0 registers with is_emergency_fw_update set, which the presenter answers
        // with connectDialog.
        ModeSelectActivity mode = start("1.0.0");
        assertTrue(ApiHeaders.getBoolean("is_emergency_fw_update", false));
        // connectDialog appears only after the looper has run, so it is polled rather than read at
        // once.
        run(() -> mode.presenter.connectDialog != null);
        AlertDialog prompt = mode.presenter.connectDialog;
        assertTrue(prompt.isShowing());
        assertEquals(mode.getString(R.string.alert_please_proceed_the_update),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // Confirming opens DeviceDetailActivity for this serial number with isFwUpdate set, and
        // mode select finishes.
        tap(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        DeviceDetailActivity detail = next(mode, DeviceDetailActivity.class).get();
        assertEquals(device.serialNum, detail.presenter.device.serialNum);
        assertTrue(detail.presenter.device.isFwUpdate);
        assertTrue(mode.isFinishing());
    }
}
