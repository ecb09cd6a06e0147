/*
 * Drives device registration and connection from the today screen. showRegisterDeviceOptions
 * offers adding a device over Wi-Fi or following the Bluetooth registration tutorial.
 * sendFirmwareVersionCheck sends two API calls whose callbacks store device flags. activateLedMode
 * and getLocationPermission lead either to mode select or to system settings. initRestApi must run
 * before sendFirmwareVersionCheck, because api stays null until then.
 */
package app.today.connect;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.device.DeviceAddMainActivity;
import com.garlevio.rebless.activity.today.TodayFragment;
import com.garlevio.rebless.activity.tutorial.BleRegTutorialActivity;
import com.garlevio.rebless.models.EspCheckReqModel;
import com.garlevio.rebless.models.request.device.RequestDeviceVersionCheckModel;

import app.common.ApiHeaders;
import app.dialog.CommonDialog;
import app.dialog.MessageDialog;
import app.net.ApiClient;
import app.net.ApiService;

import kotlin.Unit;

public class DeviceRegistrationHelper {

    /**
     * Log tag for this helper; EspCheckCallback also reads it.
     */
    public String tag = "TodayFragmentViewModel";

    /**
     * True when GPS was off at the last getLocationPermission call, which is the case where the
     * location prompt was shown.
     */
    public boolean locationPending;
    public BaseCompatActivity activity;
    /**
     * Created on the first showRegisterDeviceOptions call and reused afterwards, so its message
     * and button texts are fixed at that first call.
     */
    public CommonDialog dialogHelper;

    /**
     * dismissDialog closes this only when it is non-null and currently showing.
     */
    public AlertDialog alertDialog = null;

    public DeviceRegistrationHelper(BaseCompatActivity activity, TodayFragment fragment) {
        this.activity = activity;
    }

    public void showRegisterDeviceOptions() {
        if (dialogHelper == null) {
            dialogHelper = new CommonDialog(activity,
                    activity.getString(R.string.message_error_not_register_device_move_register_device),
                    activity.getString(R.string.connect_via_wifi),
                    activity.getString(R.string.connect_via_bluetooth), true);
        }
        // The callbacks are attached again on every call, even when the dialog is reused. The
        // first opens the device-add screen with a push transition, the second opens the Bluetooth
        // tutorial, and the third dismisses the dialog.
        dialogHelper.setCallbacks(() -> {
            Intent intent = DeviceAddMainActivity.newIntent(activity);
            activity.startActivityWithTransition(intent, BaseCompatActivity.TransitionType.PUSH);
            // Each lambda returns Unit.INSTANCE because the callbacks are Kotlin function types
            // whose return type is Unit.
            return Unit.INSTANCE;
        }, () -> {
            Intent intent = new Intent(activity, BleRegTutorialActivity.class);
            activity.startActivity(intent);
            return Unit.INSTANCE;
        }, () -> {
            dialogHelper.dismiss();
            return Unit.INSTANCE;
        });
        dialogHelper.show();
    }

    public boolean bleRegistering = false;

    public LocationManager locationManager;

    public ApiService api;

    public void initRestApi() {
        api = ApiClient.getInstance();
    }

    /**
     * Each dialog is checked before use, so calling this before any dialog was created has no
     * effect.
     */
    public void dismissDialog() {
        if (dialogHelper != null) {
            dialogHelper.dismiss();
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public boolean isPigeonDialogShowing() {
        // Returns false until showRegisterDeviceOptions has created the dialog; getDialog is
        // reached only after that.
        return dialogHelper != null && dialogHelper.getDialog().isShowing();
    }

    /**
     * Refreshes the stored firmware update flags of the registered device (FwVersionCallback) and whether it has
     * the ESP chip (EspCheckCallback, asked by its name: the serial number).
     */
    public void sendFirmwareVersionCheck() {
        // Both requests are enqueued together and complete independently, in either order. Each
        // callback writes its own keys, so their order does not matter.
        RequestDeviceVersionCheckModel request = new RequestDeviceVersionCheckModel(1, 1, "2.2.0");
        api.checkDeviceVersion(ApiHeaders.toRequestBody(request), ApiHeaders.getHeaders()).enqueue(new FwVersionCallback(this));
        api.checkEsp(ApiHeaders.toRequestBody(new EspCheckReqModel(ApiHeaders.getString("router_ssid", ""))),
                ApiHeaders.getHeaders()).enqueue(new EspCheckCallback(this, activity));
    }

    /** On the device's network: binds to Wi-Fi and opens mode select, which connects to the device. */
    public void activateLedMode() {
        // runOnUiThread runs the launcher at once when already on the UI thread and otherwise
        // posts it there, so this may be called from any thread.
        activity.runOnUiThread(new ModeSelectLauncher(this));
    }

    /** Off the device's network: asks to turn location on (needed for the SSID), else to pick the Wi-Fi. */
    public void getLocationPermission() {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked. When it is off, locationPending is set and the prompt
        // is shown; when it is on, the Wi-Fi chooser opens with the stored internet_ap_ssid.
        locationPending = !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (locationPending) {
            // LocationSettingsListener opens the location settings from its onCancel callback; its
            // onConfirm does nothing.
            activity.showTwoButtonDialog(activity.getString(R.string.alert_activate_location),
                    activity.getString(R.string.common_yes), activity.getString(R.string.common_no),
                    new LocationSettingsListener(this));
        } else {
            showWifiChooser(ApiHeaders.getString("internet_ap_ssid", ""));
        }
    }

    public final void showWifiChooser(final String ssid) {

        try {
            // If the resource's format specifiers do not match the single SSID argument,
            // String.format throws, and the catch below handles it.
            activity.showTwoButtonDialog(String.format(activity.getString(R.string.alert_choose_wifi_network), ssid),
                    activity.getString(R.string.common_ok),
                    activity.getString(R.string.common_no),
                    new MessageDialog.DialogCallback() {
                        @Override
                        public void onCancel() {
                            // The system Wi-Fi settings screen opens from onCancel, so the user
                            // can join the named network there; onConfirm does nothing.
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            activity.startActivity(intent);
                        }

                        @Override
                        public void onConfirm() {
                        }
                    });
        } catch (Exception e) {
            // Any exception from showing the dialog is logged, and the method returns normally.
            Log.e(tag, "Failed to show Wi-Fi chooser dialog", e);
        }
    }
}
