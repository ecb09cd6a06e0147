/*
 * Handles the app-version check at startup. A missing body, an unsuccessful result, a network
 * failure or a version that needs no update each continue to IntroNetworkChecker.validateSession.
 * Otherwise the telemedicine flag is saved to ApiHeaders, and when an update is required a
 * non-cancelable dialog is built and kept in the checker's dialog field. That dialog opens the
 * store listing and finishes the intro activity.
 */
package app.screens;

import timber.log.Timber;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.common.ApiHeaders;
import com.garlevio.rebless.R;
import com.garlevio.rebless.models.response.versioncheck.VersionCheck;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VersionCheckCallback implements Callback<VersionCheck> {
    public final IntroNetworkChecker checker;

    public VersionCheckCallback(IntroNetworkChecker introNetworkState) {
        this.checker = introNetworkState;
    }

    @Override
    public void onResponse(Call<VersionCheck> call, Response<VersionCheck> response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        // body() is read again at each use; a null body is handled the same as an unsuccessful
        // result.
        if (((VersionCheck) response.body()) == null || !((VersionCheck) response.body()).isSuccess()) {
            IntroNetworkChecker.validateSession(this.checker);
            return;
        }
        StringBuilder message = new StringBuilder("versionCheck response.body() : ");
        message.append((VersionCheck) response.body());
        message.toString();
        ((VersionCheck) response.body()).isTeleMedAvailable();
        ((VersionCheck) response.body()).isTeleMedAvailable();
        // Saved before the update decision, so it is stored on the path to validateSession as
        // well, where PingResponseCallback later reads it.
        ApiHeaders.put("isTeleMedAvailable", ((VersionCheck) response.body()).isTeleMedAvailable());
        if (((VersionCheck) response.body()).isUpdateRequired()) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.checker.activity);
                String string = this.checker.activity.getString(R.string.intro_app_update);
                Intrinsics.checkExpressionValueIsNotNull(string, "mActivity.getString(R.string.intro_app_update)");
                // Not cancelable, so back presses and outside taps cannot close it; the positive
                // button is the only way out.
                builder.setCancelable(false);
                builder.setMessage(string).setPositiveButton(R.string.alert_button_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        // Builds a market: URI for this app's package, starts it, then dismisses
                        // the dialog and finishes the intro activity, so startup goes no further.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(new StringBuilder("market://details?id=")
                                .append(VersionCheckCallback.this.checker.activity.getPackageName()).toString()));
                        VersionCheckCallback.this.checker.activity.startActivity(intent);
                        dialogInterface.dismiss();
                        dialogInterface.cancel();
                        VersionCheckCallback.this.checker.activity.finish();
                    }
                });
                this.checker.dialog = builder.create();
                Dialog dialog = this.checker.dialog;
                if (dialog != null) {
                    dialog.show();
                    AlertDialog dialog2 = this.checker.dialog;
                    if (dialog2 != null) {
                        // -1 is DialogInterface.BUTTON_POSITIVE; an AlertDialog creates its
                        // buttons only when shown, so this lookup must follow show().
                        Button button = dialog2.getButton(-1);
                        Intrinsics.checkExpressionValueIsNotNull(button, "dialog!!.getButton(Dialo\u2026nterface.BUTTON_POSITIVE)");
                        button.setAllCaps(false);
                        return;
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
            IntroNetworkChecker.validateSession(this.checker);
        }
    }

    @Override
    public void onFailure(Call<VersionCheck> call, Throwable t) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(t, "t");
        // A failed call is logged and then continues to validateSession, like an unsuccessful result.
        Timber.e(t.getLocalizedMessage(), new Object[0]);
        IntroNetworkChecker.validateSession(this.checker);
    }
}
