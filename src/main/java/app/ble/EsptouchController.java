package app.ble;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import stdlib.runtime.checks.Checks;

import stdlib.text.Encodings;

import io.reactivex.disposables.b;

import app.wifi.esp.touch.TouchResult;
import app.wifi.esp.touch.TouchTask;
import app.wifi.esp.touch.TouchTaskImpl;

import java.util.List;

/**
 * Runs one touch task at a time. lock guards esptouchTask, which stop and DialogClickListener also
 * read.
 */
public class EsptouchController {
    public final Activity activity;
    public AlertDialog alertDialog;
    public Dialog dialog;
    public AlertDialog.Builder dialogBuilder;
    public b disposables;
    public TouchTask esptouchTask;
    public final Object lock;

    public EsptouchController(Activity mActivity) {
        Checks.checkParameterIsNotNull(mActivity, "mActivity");
        this.activity = mActivity;
        this.lock = new Object();
        this.disposables = new b();
    }

    /**
     * Calls a() on the container first, then interrupts any running task under the lock.
     */
    public final void stop() {
        this.disposables.a();
        synchronized (this.lock) {
            if (this.esptouchTask != null) {
                TouchTask task = this.esptouchTask;
                if (task != null) {
                    task.interrupt();
                } else {
                    Checks.throwNpe();
                    throw null;
                }
            }
        }
    }

    /**
     * params needs at least five arrays in this order: bssid, ssid, password, the result count as
     * decimal text, and the hidden flag. Fewer throws ArrayIndexOutOfBoundsException.
     */
    public final List<TouchResult> executeEsptouch(byte[]... params) {
        int i;
        Activity activity = this.activity;
        synchronized (this.lock) {
            byte[] bssid = params[0];
            byte[] ssid = params[1];
            byte[] password = params[2];
            byte[] taskResultCountData = params[3];
            byte[] isSsidHiddenData = params[4];
            // For example, the bytes of "3" give 3. Non-numeric text throws NumberFormatException
            // before any task is created.
            i = Integer.parseInt(new String(taskResultCountData, Encodings.DEFAULT_CHARSET));
            this.esptouchTask = new TouchTaskImpl(bssid, ssid, password, activity.getApplicationContext());
            TouchTask task = this.esptouchTask;
            // Broadcast mode is on only when the flag's first byte is 1. An empty flag array
            // throws.
            task.setPackageBroadcast(isSsidHiddenData[0] == (byte) 1);
        }
        TouchTask task = this.esptouchTask;
        if (task == null) {
            Checks.throwNpe();
            throw null;
        }
        // Runs outside the lock, so stop and the cancel click can take the lock and interrupt the
        // task while it runs.
        List<TouchResult> results = task.executeForResults(i);
        Checks.checkExpressionValueIsNotNull(results, "mEsptouchTask!!.executeForResults(taskResultCount)");
        return results;
    }
}
