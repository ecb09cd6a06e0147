/*
 * Passes a click in the fragment's message dialog to the given callback, choosing its method by
 * whether the clicked view is the confirm button.
 */
package app.ui;

import android.view.View;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseFragment;

import app.dialog.MessageDialog;

public class ConfirmDialogClickListener implements View.OnClickListener {

  public final BaseFragment fragment;
  public final MessageDialog.DialogCallback listener;

  public ConfirmDialogClickListener(BaseFragment fragment, MessageDialog.DialogCallback listener) {
    this.fragment = fragment;
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.confirm_button) {
      listener.onCancel();
    } else {
      listener.onConfirm();
    }
    // Dismissal follows the callback in both branches.
    fragment.dialog.dialog.dismiss();
  }
}
