/*
 * Handles a click in the activity's alert dialog. With no listener set it only closes the dialog.
 * Otherwise it picks the listener method by whether the view is the confirm button, then closes
 * the dialog.
 */
package app.ui;

import android.view.View;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;

public class ConfirmClickListener implements View.OnClickListener {

    public final BaseCompatActivity activity;

    public ConfirmClickListener(BaseCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.listener == null) {
            activity.alertDialog.dialog.dismiss();
        } else {
            if (view.getId() == R.id.confirm_button) {
                activity.listener.onCancel();
            } else {
                activity.listener.onConfirm();
            }
            activity.alertDialog.dialog.dismiss();
        }
    }
}
