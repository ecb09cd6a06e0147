/*
 * Schedules a UI-thread callback for the owning checker, but only while the activity's progress
 * dialog exists and is showing.
 */
package app.device.netsetup;

import app.dialog.DialogController;

public final class ConnectionCheckRunnable implements Runnable {
    public final WifiStateChecker owner;

    @Override
    public final void run() {
        DialogController dialogController = this.owner.activity.progressDialog;
        // When the dialog is null or hidden, the run does nothing.
        if (dialogController != null && dialogController.isShowing()) {
            WifiStateChecker wifiStateChecker = this.owner;
            wifiStateChecker.activity.runOnUiThread(new UiCallbackRunnable(wifiStateChecker, 0));
        }
    }

    public ConnectionCheckRunnable(WifiStateChecker wifiStateChecker) {
        this.owner = wifiStateChecker;
    }
}
