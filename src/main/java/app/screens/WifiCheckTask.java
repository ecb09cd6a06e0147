/*
 * When run, unregisters the checker's network callback and then reads the connected flag that
 * NetworkStateCallback maintained. If no network was reported, it shows a non-cancelable dialog
 * whose button finishes the intro activity. Otherwise it sends an app-version request whose result
 * goes to VersionCheckCallback.
 */
package app.screens;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.common.ApiHeaders;
import com.garlevio.rebless.R;
import com.garlevio.rebless.models.response.versioncheck.SendVersionCheck;
import kotlin.jvm.internal.Intrinsics;
import app.net.ApiClient;

import java.util.Map;

public final class WifiCheckTask implements Runnable {
    public final Context context;
    public final IntroNetworkChecker screen;

    public WifiCheckTask(IntroNetworkChecker introNetworkState, Context context) {
        this.screen = introNetworkState;
        this.context = context;
    }

    @Override
    public final void run() {
        ConnectivityManager connectivityManager = this.screen.connectivityManager;
        // A null connectivityManager ends with a Kotlin NullPointerException before anything else
        // runs.
        if (connectivityManager != null) {
            // Unregistering first means this callback no longer changes connected while the
            // decision below uses it.
            connectivityManager.unregisterNetworkCallback(this.screen.networkCallback);
            if (!this.screen.connected) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
                    String string = this.screen.activity.getString(R.string.wifi_connect_failed);
                    Intrinsics.checkExpressionValueIsNotNull(string, "mActivity.getString(R.string.wifi_connect_failed)");
                    builder.setMessage(string).setPositiveButton(R.string.alert_button_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            dialogInterface.cancel();
                            WifiCheckTask.this.screen.activity.finish();
                        }
                    });
                    this.screen.dialog = builder.create();
                    Dialog dialog = this.screen.dialog;
                    if (dialog != null) {
                        // Set on the dialog itself, so back presses cannot close it and the button
                        // that finishes the activity is the only way out.
                        dialog.setCancelable(false);
                        Dialog dialog2 = this.screen.dialog;
                        if (dialog2 != null) {
                            dialog2.show();
                            AlertDialog dialog3 = this.screen.dialog;
                            if (dialog3 != null) {
                                // -1 is DialogInterface.BUTTON_POSITIVE, which exists only after
                                // the dialog has been shown.
                                Button button = dialog3.getButton(-1);
                                Intrinsics.checkExpressionValueIsNotNull(button, "dialog!!.getButton(Dialo\u2026nterface.BUTTON_POSITIVE)");
                                button.setAllCaps(false);
                                return;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                // The saved API headers are sent with the version request, whose request fields
                // are fixed literal values.
                Map<String, String> map = ApiHeaders.getHeaders();
                ApiClient.getInstance().checkAppVersion(new SendVersionCheck(1, 1, "2.2.0"), map).enqueue(new VersionCheckCallback(this.screen));
                return;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
