package app.today.connect;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.device.DeviceAddMainActivity;
import com.garlevio.rebless.activity.today.TodayFragment;
import com.garlevio.rebless.activity.tutorial.BleRegTutorialActivity;

import app.dialog.CommonDialog;
import app.dialog.MessageDialog;

import c0.Unit;

/**
 * Shows the device registration choices and the Wi-Fi chooser, built on the activity given to the
 * constructor.
 */
public class DeviceRegistrationHelper {

    public String tag = "TodayFragmentViewModel";

    public boolean locationPending;
    public BaseCompatActivity activity;
    public CommonDialog dialogHelper;

    public AlertDialog alertDialog = null;

    public DeviceRegistrationHelper(BaseCompatActivity activity, TodayFragment fragment) {
        this.activity = activity;
    }

    public void showRegisterDeviceOptions() {
        // Created once and reused, but its callbacks are reattached on every call.
        if (dialogHelper == null) {
            dialogHelper = new CommonDialog(activity,
                    activity.getString(R.string.message_error_not_register_device_move_register_device),
                    activity.getString(R.string.connect_via_wifi),
                    activity.getString(R.string.connect_via_bluetooth), true);
        }
        // The first callback opens the add-device screen, the second the Bluetooth registration
        // tutorial, and the third only dismisses the dialog.
        dialogHelper.setCallbacks(() -> {
            Intent intent = DeviceAddMainActivity.newIntent(activity);
            activity.navigate(intent, BaseCompatActivity.TransitionType.PUSH);
            // Each lambda returns Unit.INSTANCE because the callbacks use a Unit-returning
            // function type.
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

    /**
     * Asks about the network named ssid. onCancel opens the system Wi-Fi settings, and onConfirm
     * does nothing.
     */
    public final void showWifiChooser(final String ssid) {

        try {
            // ssid fills the format placeholder in alert_choose_wifi_network.
            activity.showTwoButtonDialog(String.format(activity.getString(R.string.alert_choose_wifi_network), ssid),
                    activity.getString(R.string.common_ok),
                    activity.getString(R.string.common_no),
                    new MessageDialog.DialogCallback() {
                        @Override
                        public void onCancel() {
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            activity.startActivity(intent);
                        }

                        @Override
                        public void onConfirm() {
                        }
                    });
        } catch (Exception e) {
            // Any exception from showing the dialog is swallowed, and the method returns normally.
            e.getMessage();
        }
    }
}
