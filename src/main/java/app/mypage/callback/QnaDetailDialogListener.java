package app.mypage.callback;

import com.garlevio.rebless.activity.mypage.QNADetailActivity;

import app.dialog.MessageDialog;

/**
 * QNA 삭제 확인 알림에 대한 응답
 */
public class QnaDetailDialogListener implements MessageDialog.DialogCallback {


  //<editor-fold desc="Globals...">
  public final QNADetailActivity activity;
  //</editor-fold>


  //<editor-fold desc="Interfaces...">
  public QnaDetailDialogListener(final QNADetailActivity activity) {
    this.activity = activity;
  }
  //</editor-fold>


  //<editor-fold desc="Implements : MessageDialog.DialogCallback ...">
  @Override public void onConfirm() {
  }

  /**
   * deleteInquiry runs from onCancel, and onConfirm does nothing. This matches the leave and
   * logout dialogs.
   */
  @Override public void onCancel() {
    QNADetailActivity.deleteInquiry(activity);
  }
  //</editor-fold>
}
