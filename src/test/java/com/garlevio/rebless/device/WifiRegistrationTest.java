/*
 * Walks the Wi-Fi registration from the device-type screen, through the tutorial and the device's
 * own network, to the home-network credentials, the completion screen and the server record, then
 * tests the failure paths. toDeviceNetworks takes the full route, including the permission and
 * settings round trip. deviceNetworksScreen opens the device-network screen directly for tests
 * that only need its list. complete() opens CompleteDeviceActivity with a hand-built model and
 * expects the failure dialog, which three tests reach through a conflicting server record, a
 * stopped server and an expired token.
 */
package com.garlevio.rebless.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import app.common.ApiHeaders;
import app.dialog.WifiAnimationDialog;
import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.device.CompleteDeviceActivity;
import com.garlevio.rebless.activity.device.DeviceAddMainActivity;
import com.garlevio.rebless.activity.device.IOTAPSelectActivity;
import com.garlevio.rebless.activity.device.InternetAPSelectActivity;
import com.garlevio.rebless.activity.main.MainActivity;
import com.garlevio.rebless.activity.tutorial.TutorialQuickActivity;
import com.garlevio.rebless.models.DeviceConnectInfoModel;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.device.DeviceStandIn;

/** Registering the device over Wi-Fi: its own access point, the home network's credentials, the server. */
public class WifiRegistrationTest extends DeviceTest {

    /** From the device-type screen through the tutorial to the network list the device sends. */
    private IOTAPSelectActivity toDeviceNetworks() {
        // The device-type list must hold exactly one entry.
        DeviceAddMainActivity add = Robolectric.buildActivity(DeviceAddMainActivity.class).setup().get();
        assertEquals(1, add.deviceAdapter.getItemCount());
        tap(add.findViewById(R.id.next_button));
        Activity step = next(add, TutorialQuickActivity.class).get();
        // Three taps each open another TutorialQuickActivity; the fourth tap, below the loop,
        // leads out of the tutorial to the access-point screen.
        for (int page = 0; page < 3; page++) {
            tap(step.findViewById(R.id.button_action));
            step = next(step, TutorialQuickActivity.class).get();
        }
        tap(step.findViewById(R.id.button_action));
        ActivityController<InternetAPSelectActivity> select = next(step, InternetAPSelectActivity.class);
        InternetAPSelectActivity ap = select.get();
        // A first run: the app asks for location and Wi-Fi permissions and the user allows them.
        assertEquals(REQUEST_PERMISSIONS, started(ap).getAction());
        shadowOf(app()).grantPermissions(LOCATION_AND_WIFI);
        // Code 1000 with four grants, matching the four permissions just granted on the shadow
        // app; the screen then asks the user to choose the serial-numbered network.
        ap.onRequestPermissionsResult(1000, LOCATION_AND_WIFI, new int[]{0, 0, 0, 0});
        assertEquals(ap.getString(R.string.alert_choose_serial_number), ap.alertDialog.messageTextView.getText().toString());
        // "OK": the user joins the device's own network in the settings and comes back.
        tap(ap.alertDialog.confirmButton);
        // The confirm button starts the system Wi-Fi settings. The screen is paused and stopped
        // while the phone joins the serial-numbered network, receives RESULT_OK, and comes back
        // through restart, start and resume.
        Intent settings = started(ap);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.getAction());
        select.pause().stop();
        joinWifi(device.serialNum);
        shadowOf(ap).receiveResult(settings, Activity.RESULT_OK, null);
        select.restart().start().resume();
        // Back on the device's network, the screen starts IOTAPSelectActivity, which lists two
        // networks from the device.
        IOTAPSelectActivity iot = next(ap, IOTAPSelectActivity.class).get();
        run(() -> iot.wifiPresenter.wifiAdapter.getItemCount() == 2);
        return iot;
    }

    /** The set-up screen as it opens once the phone is on the device's own network. */
    private IOTAPSelectActivity deviceNetworksScreen() {
        // Same end state as toDeviceNetworks without the walk: permissions granted and the phone
        // already on the device's network before the screen opens.
        shadowOf(app()).grantPermissions(LOCATION_AND_WIFI);
        joinWifi(device.serialNum);
        IOTAPSelectActivity iot = Robolectric.buildActivity(IOTAPSelectActivity.class).setup().get();
        run(() -> iot.wifiPresenter.wifiAdapter.getItemCount() == 2);
        return iot;
    }

    /**
     * Taps the first row whose ssid_text_view matches; a name with no row fails the test instead
     * of tapping nothing.
     */
    static void tap(IOTAPSelectActivity iot, String ssid) {
        for (int i = 0; i < iot.mWifiRecyclerView.getAdapter().getItemCount(); i++) {
            if (text(row(iot.mWifiRecyclerView, i), R.id.ssid_text_view).equals(ssid)) {
                tap(row(iot.mWifiRecyclerView, i));
                return;
            }
        }
        throw new AssertionError("no row " + ssid);
    }

    static void enterPassword(String password) {
        // The password dialog is taken as the latest dialog shown, so this must run right after
        // the row tap that opened it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tiet_password)).setText(password);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Linear search of the server's devices for this serial number; null when none matches, which
     * the last test asserts.
     */
    private JsonObject serverDevice() {
        for (var d : server.state().list("devices")) {
            if (d.getAsJsonObject().get("serialNum").getAsString().equals(device.serialNum)) return d.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void registersTheDeviceOnTheHomeNetwork() {
        IOTAPSelectActivity iot = toDeviceNetworks();
        tap(iot, "HomeNet");
        enterPassword("homepass1");
        // acknowledged is set once the device answers the credentials; by then it records the home
        // network it joined.
        run(() -> device.acknowledged);
        assertEquals("HomeNet", device.joined.ssid);
        // The device joined the home network; the phone is back on it too.
        joinWifi("HomeNet");
        // Opened after the phone rejoins HomeNet, the completion screen registers the device;
        // router_ssid is written only when that is done, so it is polled.
        CompleteDeviceActivity complete = next(iot, CompleteDeviceActivity.class).get();
        run(() -> !ApiHeaders.getString("router_ssid", "").isEmpty());
        assertEquals(DeviceStandIn.HOST, ApiHeaders.getString("router_ip", ""));
        assertEquals(device.macAddr, ApiHeaders.getString("router_macaddr", ""));
        assertEquals("HomeNet", ApiHeaders.getString("internet_ap_ssid", ""));
        // The server's record holds the local IP, MAC and firmware version the device reported.
        JsonObject registered = serverDevice();
        assertEquals(DeviceStandIn.HOST, registered.get("deviceLocalIp").getAsString());
        assertEquals(device.macAddr, registered.get("deviceMac").getAsString());
        assertEquals(device.fwVer, registered.get("fwVer").getAsString());
        tap(complete.findViewById(R.id.button_complete));
        assertEquals(MainActivity.class.getName(), started(complete).getComponent().getClassName());

        // After a process restart the static model is gone; the screen registers from its intent.
        CompleteDeviceActivity.deviceInfo = null;
        // The count reaching 2 shows that a second registration was sent from the intent alone,
        // and the record still carries the MAC.
        Robolectric.buildActivity(CompleteDeviceActivity.class, complete.getIntent()).setup();
        run(() -> server.requests().stream().filter("POST /device/register"::equals).count() == 2);
        assertEquals(device.macAddr, serverDevice().get("deviceMac").getAsString());
    }

    @Test
    public void aBlankPasswordIsRefusedAndNothingIsSent() {
        IOTAPSelectActivity iot = deviceNetworksScreen();
        tap(iot, "HomeNet");
        // Three spaces are refused: after idle() the check-password toast is the latest, and 2.5 s
        // later the device has seen no join attempt.
        enterPassword("   ");
        idle();
        assertEquals(iot.getString(R.string.message_error_connect_failed_iot_check_ap_password), ShadowToast.getTextOfLatestToast());
        runFor(2500);
        assertTrue(device.joinAttempts.isEmpty());
    }

    @Test
    public void aDeviceThatDoesNotAnswerLeavesTheListToChooseAgain() {
        IOTAPSelectActivity iot = deviceNetworksScreen();
        tap(iot, "HomeNet");
        // A wrong password reaches the device as an attempt, but the device never joins, so the
        // progress dialog stays up.
        enterPassword("not-the-password");
        run(() -> !device.joinAttempts.isEmpty());
        assertTrue(iot.progressDialog.isShowing());
        // Moves the main looper 9 s ahead without real sleeps, after which the wait dialog shows
        // its cancel button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        // The wait dialog offers its cancel button; the user gives up waiting and is back at the list.
        WifiAnimationDialog wait = (WifiAnimationDialog) iot.progressDialog;
        assertEquals(View.VISIBLE, wait.getCancelButton().getVisibility());
        tap(wait.getCancelButton());
        assertFalse(wait.isShowing());
        assertNull(device.joined);
        // Cancelling starts no screen and keeps both networks in the list for another choice.
        assertNull(started(iot));
        assertEquals(2, iot.wifiPresenter.wifiAdapter.getItemCount());
    }

    private CompleteDeviceActivity complete() {
        // The model carries this device's serial number, versions and MAC with the home network
        // name, and newIntent passes it to the screen, which registers as it opens.
        DeviceConnectInfoModel info = new DeviceConnectInfoModel(DeviceStandIn.HOST, 1, "1", device.serialNum,
                DeviceStandIn.HOST, device.fwVer, device.mtrVer, device.macAddr, "HomeNet");
        CompleteDeviceActivity complete = Robolectric.buildActivity(CompleteDeviceActivity.class,
                CompleteDeviceActivity.newIntent(app(), info)).setup().get();
        // Every caller expects failure: the dialog must carry the failed-register message.
        run(() -> complete.alertDialog != null);
        assertEquals(complete.getString(R.string.message_failed_register_device), complete.alertDialog.messageTextView.getText().toString());
        return complete;
    }

    @Test
    public void aRegistrationTheServerRefusesClearsTheRouterSettings() {
        // A record under the same serial number owned by seqUser 99 is put on the server before
        // this user registers.
        JsonObject other = new JsonObject();
        other.addProperty("seqDevice", 1);
        other.addProperty("seqUser", 99);
        other.addProperty("serialNum", device.serialNum);
        other.addProperty("seqDeviceType", 1);
        other.addProperty("fwVer", "1.2.0");
        server.state().list("devices").add(other);
        // Router settings are stored first so the test can see the refusal clear them to empty
        // strings.
        ApiHeaders.put("router_ip", DeviceStandIn.HOST);
        ApiHeaders.put("internet_ap_ssid", "HomeNet");
        complete();
        assertEquals("", ApiHeaders.getString("router_ip", ""));
        assertEquals("", ApiHeaders.getString("internet_ap_ssid", ""));
        // The other user's record is left as it was.
        assertEquals(99, serverDevice().get("seqUser").getAsInt());
    }

    @Test
    public void aServerThatCannotBeReachedEndsInTheFailureDialogAfterTheRetries() {
        ApiHeaders.put("router_ip", DeviceStandIn.HOST);
        // With the server stopped, every attempt fails; router_ip still ends up cleared once the
        // failure dialog shows.
        server.stop();
        complete();
        assertEquals("", ApiHeaders.getString("router_ip", ""));
    }

    @Test
    public void aFailedRegistrationIsNotSentAgainAfterItsDialog() {
        // An expired token makes the registration fail; 4 s more of clock show that exactly one
        // POST was sent and that no record exists.
        server.expireToken(ApiHeaders.getString("accessToken", ""));
        complete();
        runFor(4000);
        assertEquals(1, server.requests().stream().filter("POST /device/register"::equals).count());
        assertNull(serverDevice());
    }
}
