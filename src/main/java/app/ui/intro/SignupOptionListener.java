/*
 * Holds the sign-up activity and a mode, where 0 picks the first agree-terms checkbox and any
 * other value the second.
 */
package app.ui.intro;

import com.garlevio.rebless.activity.intro.SignupActivity;

import app.dialog.TermsDialog;

public class SignupOptionListener implements TermsDialog.TermsCallback {

  public final SignupActivity activity;
  public final int mode;

  public SignupOptionListener(SignupActivity activity, int mode) {
    this.activity = activity;
    this.mode = mode;
  }
}
