/*
 * Holds the completion screen's activity for the device registration flow and offers three steps:
 * building the register request from connection info, sending the user back to the main screen,
 * and handling a failed registration. getActivity and navigateToMain throw an
 * uninitialized-property exception while the activity field is unset. Failure handling shows a
 * confirm dialog whose cancel path navigates to main, then blanks the stored access point and
 * router values in ApiHeaders.
 */
package app.device.netsetup;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.device.CompleteDeviceActivity;
import com.garlevio.rebless.activity.main.MainActivity;
import com.garlevio.rebless.models.DeviceConnectInfoModel;
import com.garlevio.rebless.models.request.RequestRegisterDevice;

import app.common.base.DisposableViewModel;
import app.common.ApiHeaders;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceRegistrationHelper extends DisposableViewModel {
    /**
     * Set from outside; while it is null, getActivity and navigateToMain throw, and
     * handleRegisterFailure skips its dialog.
     */
    public CompleteDeviceActivity activity;

    public final CompleteDeviceActivity getActivity() {
        CompleteDeviceActivity completeDeviceActivity = this.activity;
        if (completeDeviceActivity != null) {
            return completeDeviceActivity;
        }
        // The call always throws, so the following throw null is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
        throw null;
    }

    public final void navigateToMain() {
        CompleteDeviceActivity completeDeviceActivity = this.activity;
        if (completeDeviceActivity != null) {
            Intent intent = new Intent(completeDeviceActivity, MainActivity.class);
            // Clears whatever sits above a MainActivity already in the task, so the flow's screens
            // are not left behind on return.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Activity activity2 = this.activity;
            if (activity2 != null) {
                activity2.startActivity(intent);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
    }

    /** Shows the registration failure dialog, then clears the stored AP and router settings. */
    public static final void handleRegisterFailure(DeviceRegistrationHelper helper) {
        if (helper == null) {
            throw null;
        }
        // Any exception while building the dialog, including the one thrown for a missing
        // activity, is swallowed, so the settings below are still cleared.
        try {
            BaseCompatActivity baseCompatActivity = helper.activity;
            if (baseCompatActivity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                throw null;
            }
            AppCompatActivity messageActivity = helper.activity;
            if (messageActivity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                throw null;
            }
            String message = messageActivity.getResources().getString(R.string.message_failed_register_device);
            AppCompatActivity buttonActivity = helper.activity;
            if (buttonActivity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                throw null;
            }
            baseCompatActivity.showConfirmDialog(message, buttonActivity.getResources().getString(R.string.common_ok), new GoToMainCallback(helper));
        } catch (Exception e) {
            e.getMessage();
        }
        // Blank values are written for all five keys whether or not the dialog appeared, so a
        // later setup starts without the previous access point or router data.
        ApiHeaders.put("internet_ap_ssid", "");
        ApiHeaders.put("internet_ap_pw", "");
        ApiHeaders.put("router_ip", "");
        ApiHeaders.put("router_macaddr", "");
        ApiHeaders.put("router_ssid", "");
    }

    public final RequestRegisterDevice createRegisterRequest(DeviceConnectInfoModel deviceConnectInfoModel) {
        // The fifth constructor argument is fixed at 1; every other field comes straight from the
        // connect info model.
        RequestRegisterDevice requestRegisterDevice = new RequestRegisterDevice(deviceConnectInfoModel.getSerialNum(), deviceConnectInfoModel.getDeviceLocalIp(), deviceConnectInfoModel.getMacAddr(), deviceConnectInfoModel.getFwVer(), 1, deviceConnectInfoModel.getMtrVer());
        // The user sequence is read from ApiHeaders, falling back to 0 when none is stored.
        requestRegisterDevice.seqUser = ApiHeaders.getInt("seqUser", 0);
        return requestRegisterDevice;
    }
}
