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
  @Override public void onConfirm() {
  }

  /**
   * Sign-out runs from onCancel, and onConfirm does nothing. The logout dialog in
   * MyPageItemClickListener uses the same arrangement.
   */
  @Override public void onCancel() {
    LeaveActivity.signOut(activity);
  }
  //</editor-fold>
}
