package app.mypage.callback;

import com.garlevio.rebless.activity.mypage.LeaveActivity;

import app.dialog.MessageDialog;

/**
 * 떠나기 알림에 대한 응답
 */
public class LeaveDialogListener implements MessageDialog.DialogCallback {


  //<editor-fold desc="Globals...">
  public final LeaveActivity activity;
  //</editor-fold>


  //<editor-fold desc="Interfaces...">
  public LeaveDialogListener(final LeaveActivity activity) {
    this.activity = activity;
  }
  //</editor-fold>


  //<editor-fold desc="Implements : MessageDialog.DialogCallback">
  /**
   * Sign-out runs from onConfirm (the OK button), and onCancel does nothing.
   */
  @Override public void onConfirm() {
    LeaveActivity.signOut(activity);
  }

  @Override public void onCancel() {
  }
  //</editor-fold>
}
