/*
 * Handles clicks for the DevicePairingDialog held in target, with kind choosing the action. Kinds
 * 0 and 1 delegate to the dialog's primary and secondary click handlers. Kind 2 shows a dialog
 * from deviceAlertDialogBuilder and sets deviceDialogShown in the dialog's state. Kind 3 calls the
 * dialog's DeviceActionListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import app.core.ui.device.dialog.DevicePairingDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceDialogClickListener implements View.OnClickListener {
    // selects which button of the dialog this listener handles
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View object) {
        // Kinds outside 0 to 3 throw a NullPointerException via throw null.
        switch (this.kind) {
            default:
                throw null;
            case 3:
                // If no listener was assigned, the click raises
                // UninitializedPropertyAccessException naming listener rather than being ignored.
                DevicePairingDialog.DeviceActionListener listener = ((DevicePairingDialog) this.target).listener;
                if (listener != null) {
                    listener.onAction();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
            case 2:
                DevicePairingDialog dialog = (DevicePairingDialog) this.target;
                // A null builder throws UninitializedPropertyAccessException before anything is
                // shown or recorded.
                AlertDialog.Builder builder = dialog.deviceAlertDialogBuilder;
                if (builder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("deviceAlertDialogBuilder");
                    throw null;
                }
                // The dialog returned here is not kept; AlertDialog.Builder.show below creates and
                // displays a dialog from the same builder.
                builder.create();
                builder = dialog.deviceAlertDialogBuilder;
                if (builder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("deviceAlertDialogBuilder");
                    throw null;
                }
                builder.show();
                // The flag is set only after show returns, so an exception from show leaves it
                // unchanged.
                dialog.getState().deviceDialogShown = true;
                return;
            case 1:
                DevicePairingDialog.onSecondaryClick((DevicePairingDialog) this.target);
                return;
            case 0:
        }
        DevicePairingDialog.onPrimaryClick((DevicePairingDialog) this.target);
    }

    public DeviceDialogClickListener(int n, Object object) {
        this.kind = n;
        this.target = object;
    }
}
