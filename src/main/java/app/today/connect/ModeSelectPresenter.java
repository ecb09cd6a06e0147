/*
 * Handles dialogs and device status for mode select. Its connection listener watches counts from
 * the device link. When a count equals the DEVICE_CONNECTED code and the stored
 * is_emergency_fw_update flag is true, it shows an update dialog that cannot be cancelled.
 * Confirming that dialog requests the device list, and DeviceListCallback then opens the detail
 * screen of the first device. onDeviceNotConnected offers a retry through the store's connect2.
 * updateButtonStates enables two buttons only while the device is connected.
 */
package app.today.connect;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatButton;

import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.today.ModeSelectActivity;
import com.garlevio.rebless.models.common.ExcerciseMode;
import com.garlevio.rebless.models.request.RequestMyDevice;
import com.garlevio.rebless.models.response.device.DeviceListModel;

import app.ble.EsptouchCallback;
import app.ble.SocketStatus;
import app.common.ApiHeaders;

import io.reactivex.disposables.Disposable;

import retrofit2.Call;

import app.net.ApiClient;

import java.util.Map;

public class ModeSelectPresenter {

    public Disposable statusDisposable;

    public Disposable connectDisposable = null;
    public ModeSelectActivity activity;

    public EsptouchCallback connectionListener = new EsptouchCallback() {

        private ExcerciseMode mCurrentMode = ExcerciseMode.ACTIVE;
        @Override
        public void onCountReceived(int count) {
            // The received count doubles as a status code: only a count equal to DEVICE_CONNECTED
            // starts the flag check, and the flag comes from FwVersionCallback.
            if (count == SocketStatus.DEVICE_CONNECTED.code
                    && ApiHeaders.getBoolean("is_emergency_fw_update", false)) {
                startFirmwareUpdate();
            }
        }

        @Override
        public void onResultReceived(byte[] result) {
        }
    };
    /**
     * The last update dialog shown; startFirmwareUpdate checks it so a second trigger while it is
     * showing does not stack another dialog.
     */
    public AlertDialog connectDialog = null;

    private void startFirmwareUpdate() {
        AlertDialog.Builder buider = new AlertDialog.Builder(activity);
        // this::startFirmwareUpdate2 fits DialogInterface.OnClickListener because it takes a
        // DialogInterface and an int.
        buider.setTitle(activity.getString(R.string.button_title_update_firmware))
                .setMessage(activity.getString(R.string.alert_please_proceed_the_update))
                .setPositiveButton(activity.getString(R.string.common_update), this::startFirmwareUpdate2);
        // A new dialog is built and shown only if none exists or the previous one is no longer
        // showing; otherwise the call changes nothing.
        if (connectDialog == null || !connectDialog.isShowing()) {
            connectDialog = buider.create();
            // Cannot be cancelled, so Back and touches outside do not close it. With only a
            // positive button, the user can leave it only by starting the update.
            connectDialog.setCancelable(false);
            connectDialog.show();

            // Buttons are available only after show(), which is why setAllCaps comes afterwards;
            // it keeps the button text in the case used by the string resource.
            connectDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
            connectDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
        }
    }

    /**
     * Retry dialog that cannot be cancelled: OK calls the store's connect2, and Cancel only closes
     * the dialog.
     */
    public void onDeviceNotConnected() {
        AlertDialog.Builder buider = new AlertDialog.Builder(activity);
        buider.setTitle(R.string.title_messagebox_notify)
                .setMessage(R.string.message_alert_not_connected_iot_retry_connect)
                .setPositiveButton(activity.getString(R.string.common_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // connect2 takes no address or port, unlike the connect call in
                                // DeviceConnectTask.
                                ReblessApplication.store.connect2();
                            }
                        })
                .setNegativeButton(activity.getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
        AlertDialog alertDialog = buider.create();
        alertDialog.setCancelable(false);
        alertDialog.show();

        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
    }

    public ModeSelectPresenter(ModeSelectActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds a device-list request with the stored apiVer, passing v2 as the default, and sends it
     * with the common headers. DeviceListCallback handles the reply and uses this presenter's
     * activity to navigate.
     */
    public void startFirmwareUpdate2(DialogInterface dialog, int which) {
        RequestMyDevice request = new RequestMyDevice(ApiHeaders.getString("apiVer", "v2"));
        Map<String, String> headers = ApiHeaders.getHeaders();
        Call<DeviceListModel> call = ApiClient.getInstance().getDeviceListV2(ApiHeaders.toRequestBody(request), headers);

        call.enqueue(new DeviceListCallback(this, activity));
    }

    /**
     * Both buttons are enabled only for DEVICE_CONNECTED; every other status disables them.
     */
    public static void updateButtonStates(AppCompatButton langButton, AppCompatButton themeButton, SocketStatus status) throws Exception {
        langButton.setEnabled(status == SocketStatus.DEVICE_CONNECTED);
        themeButton.setEnabled(status == SocketStatus.DEVICE_CONNECTED);
        status.name();
    }

}
