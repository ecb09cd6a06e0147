/*
 * Handles clicks in the terms popup. The confirm button checks the agree-terms box, any other view
 * unchecks it, and the popup is dismissed either way. The SignupOptionListener held as the
 * activity's callback chooses which of the two checkboxes changes.
 */
package app.ui;

import android.view.View;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;

import app.ui.intro.SignupOptionListener;

public class AgreeTermsClickListener implements View.OnClickListener {

    public final BaseCompatActivity activity;

    public AgreeTermsClickListener(BaseCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.confirm_button) {
            SignupOptionListener option;
            // The activity's callback must be a SignupOptionListener, or this cast fails.
            option = (SignupOptionListener) activity.callback;
            // Mode 0 selects the first checkbox; any other mode selects the second.
            if (option.mode == 0) {
                option.activity.mCheckBoxAgreeTerm.setChecked(false);
            } else {
                option.activity.mCheckBoxAgreeTerm2.setChecked(false);
            }
        } else {
            SignupOptionListener option;
            option = (SignupOptionListener) activity.callback;
            if (option.mode == 0) {
                option.activity.mCheckBoxAgreeTerm.setChecked(true);
            } else {
                option.activity.mCheckBoxAgreeTerm2.setChecked(true);
            }
        }
        activity.popupDialog.dialog.dismiss();
    }
}
