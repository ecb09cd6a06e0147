/*
 * Message dialog callback created by the registration failure handler: cancelling returns to the
 * main screen through the helper's activity, and confirming does nothing.
 */
package app.device.netsetup;

import android.content.Intent;

import com.garlevio.rebless.activity.main.MainActivity;

import app.dialog.MessageDialog;

public final class GoToMainCallback implements MessageDialog.DialogCallback {
    public final DeviceRegistrationHelper setup;

    public GoToMainCallback(DeviceRegistrationHelper deviceRegistrationHelper) {
        this.setup = deviceRegistrationHelper;
    }

    @Override
    public void onCancel() {
        // getActivity throws if the helper's activity was never set.
        Intent intent = new Intent(this.setup.getActivity(), MainActivity.class);
        // Activities above an existing MainActivity in the task are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.setup.getActivity().startActivity(intent);
    }

    @Override
    public void onConfirm() {
    }
}
