/*
 * Dialog callback for the location prompt. Its cancel action opens the system location source
 * settings through the helper's activity, so the user can turn location on; confirming does
 * nothing.
 */
package app.today.connect;

import android.content.Intent;
import android.provider.Settings;

import app.dialog.MessageDialog;

public class LocationSettingsListener implements MessageDialog.DialogCallback {

    public final DeviceRegistrationHelper helper;

    public LocationSettingsListener(DeviceRegistrationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCancel() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        helper.activity.startActivity(intent);
    }

    @Override
    public void onConfirm() {

    }
}
