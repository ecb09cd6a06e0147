/*
 * Closes the dialog whose button was clicked by dismissing and then cancelling it, whichever
 * button it was.
 */
package app.ui.intro;

import android.content.DialogInterface;

import com.garlevio.rebless.activity.intro.SignupActivity;

public class SignupCancelListener implements DialogInterface.OnClickListener {

    public final SignupActivity activity;

    public SignupCancelListener(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // cancel() can also notify a cancel listener set on the dialog.
        dialog.cancel();
    }
}
