/*
 * Handles the cancel button of the ESP-Touch progress dialog: it interrupts any running task,
 * dismisses the dialog and posts a failedesp event with value 0.
 */
package app.ble;

import android.app.Dialog;
import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import app.network.pair.KeyValuePair;

import app.wifi.esp.touch.TouchTask;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final EsptouchController helper;

    public DialogClickListener(EsptouchController esptouchController) {
        this.helper = esptouchController;
    }

    @Override
    public final void onClick(DialogInterface alertDialog, int i) {
        Object lock = this.helper.lock;
        // Uses the same lock that executeEsptouch holds while it replaces esptouchTask, so the
        // task is not read mid-setup.
        synchronized (lock) {
            if (this.helper.esptouchTask != null) {
                TouchTask task = this.helper.esptouchTask;
                if (task == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    task.interrupt();
                }
            }
        }
        Dialog dialog = this.helper.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        EventBus.getDefault().post(new KeyValuePair("failedesp", 0));
    }
}
