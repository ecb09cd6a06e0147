/*
 * Callback for the permission-denied message dialog; both handlers are empty, so confirming or
 * cancelling leaves the registration screen as it is.
 */
package com.garlevio.rebless.activity.device;

import app.dialog.MessageDialog;

public class DismissCallback implements MessageDialog.DialogCallback {
    public final DeviceRegInfoActivity activity;

    public DismissCallback(DeviceRegInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
