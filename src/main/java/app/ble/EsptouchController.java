/*
 * Runs an ESP-Touch provisioning task behind a cancelable progress dialog. buildStart packs SSID,
 * BSSID, password, result count and a broadcast flag into byte arrays, shows the dialog and runs
 * the work on the io scheduler. executeEsptouch creates a TouchTaskImpl under lock and blocks for
 * results. stop and the dialog's cancel button interrupt the task through the same lock.
 */
package app.ble;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.garlevio.rebless.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import app.wifi.esp.touch.TouchResult;
import app.wifi.esp.touch.TouchTask;
import app.wifi.esp.touch.TouchTaskImpl;

import java.util.List;

public class EsptouchController {
    public final Activity activity;
    public AlertDialog alertDialog;
    public Dialog dialog;
    public AlertDialog.Builder dialogBuilder;
    public CompositeDisposable disposables;
    /**
     * Created under lock in each executeEsptouch call and interrupted under the same lock.
     */
    public TouchTask esptouchTask;
    public final Object lock;

    public EsptouchController(Activity mActivity) {
        Intrinsics.checkParameterIsNotNull(mActivity, "mActivity");
        this.activity = mActivity;
        this.lock = new Object();
        this.disposables = new CompositeDisposable();
    }

    /**
     * Shows the progress dialog (its cancel button interrupts the task) and runs the task off the
     * main thread; ResultHandler gets the results on the main thread. bssid is "aa:bb:cc:dd:ee:ff".
     * params[0] must be the SSID: executeEsptouch hands it to TouchTaskImpl's first (apSsid) slot.
     */
    public final void buildStart(String ssid, String password, String bssid) {
        byte[] bssidBytes = new byte[6];
        String[] parts = bssid.split(":");
        // Example: "aa:bb:cc:dd:ee:0f" gives {0xAA, 0xBB, 0xCC, 0xDD, 0xEE, 0x0F}. With fewer than
        // six parts the remaining bytes stay zero, extra parts are ignored, and a non-hex part
        // throws NumberFormatException.
        for (int i = 0; i < bssidBytes.length && i < parts.length; i++) {
            // The cast keeps the low eight bits, so 0xAA is stored as -86.
            bssidBytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        // The last two slots are fixed: "1" asks executeEsptouch for one result, and {1} turns
        // package broadcast on.
        byte[][] params = {ssid.getBytes(Charsets.UTF_8), bssidBytes, password.getBytes(Charsets.UTF_8),
                "1".getBytes(Charsets.UTF_8), new byte[]{1}};
        this.dialogBuilder = new AlertDialog.Builder(this.activity);
        this.dialog = this.dialogBuilder.setTitle(this.activity.getString(R.string.regist_device))
                .setNegativeButton(this.activity.getString(R.string.common_cancel), new DialogClickListener(this))
                .setCancelable(false).show();
        this.disposables.add(Observable.fromCallable(new ByteArrayCopyCallable(this, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultHandler<>(this), LogErrorConsumer.INSTANCE));
    }

    public final void stop() {
        // Disposing first keeps a late result from reaching ResultHandler; interrupting then stops
        // the running task.
        this.disposables.clear();
        synchronized (this.lock) {
            if (this.esptouchTask != null) {
                TouchTask task = this.esptouchTask;
                if (task != null) {
                    task.interrupt();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
    }

    public final List<TouchResult> executeEsptouch(byte[]... params) {
        int i;
        Activity activity = this.activity;
        // Only the setup runs under lock; executeForResults runs outside it, so stop and the
        // cancel button can take the lock and interrupt while it blocks.
        synchronized (this.lock) {
            byte[] bssid = params[0];
            byte[] ssid = params[1];
            byte[] password = params[2];
            byte[] taskResultCountData = params[3];
            byte[] isSsidHiddenData = params[4];
            // Parses the count slot as decimal text, so "1" gives 1; non-numeric text throws
            // NumberFormatException.
            i = Integer.parseInt(new String(taskResultCountData, Charsets.UTF_8));
            this.esptouchTask = new TouchTaskImpl(bssid, ssid, password, activity.getApplicationContext());
            TouchTask task = this.esptouchTask;
            // Byte 1 turns package broadcast on; any other byte turns it off.
            task.setPackageBroadcast(isSsidHiddenData[0] == (byte) 1);
        }
        TouchTask task = this.esptouchTask;
        if (task == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        List<TouchResult> results = task.executeForResults(i);
        Intrinsics.checkExpressionValueIsNotNull(results, "mEsptouchTask!!.executeForResults(taskResultCount)");
        return results;
    }
}
