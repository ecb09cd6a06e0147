/*
 * Routes taps on the My Page menu list to their screens. The tapped position is turned into a
 * MyPageType, and an if-else chain compares it against constants imported from that enum. Most
 * entries build an intent from the fragment's activity and push it with the PUSH transition. The
 * two terms entries differ only in the TermsType they pass, and the device tutorial also sets
 * TutorialActivity.skipDeviceAdd before opening. Logout instead asks for confirmation in a
 * two-button MessageDialog stored on the fragment, and only that dialog's callback clears the
 * session and goes to the login screen. A type that matches no branch does nothing.
 */
package app.mypage.callback;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.intro.LoginActivity;
import com.garlevio.rebless.activity.mypage.ChangePwActivity;
import com.garlevio.rebless.activity.mypage.DeviceListActivity;
import com.garlevio.rebless.activity.mypage.FAQActivity;
import com.garlevio.rebless.activity.mypage.InfoActivity;
import com.garlevio.rebless.activity.mypage.LeaveActivity;
import com.garlevio.rebless.activity.mypage.MyPageFragment;
import com.garlevio.rebless.activity.mypage.NoticeListActivity;
import com.garlevio.rebless.activity.mypage.QNAActivity;
import com.garlevio.rebless.activity.mypage.TermsActivity;
import com.garlevio.rebless.activity.tutorial.TutorialActivity;
import com.garlevio.rebless.models.common.MyPageType;
import com.garlevio.rebless.models.common.TutorialType;

import app.common.ApiHeaders;
import app.dialog.MessageDialog;
import app.ui.ConfirmDialogClickListener;

import static com.garlevio.rebless.activity.BaseCompatActivity.TransitionType.PUSH;
import static com.garlevio.rebless.models.common.MyPageType.*;

public class MyPageItemClickListener implements BaseQuickAdapter.OnItemClickListener {


  //<editor-fold desc="Globals ...">
  public final MyPageFragment fragment;
  //</editor-fold>


  //<editor-fold desc="Interfaces ...">
  public MyPageItemClickListener(final MyPageFragment fragment) {
    this.fragment = fragment;
  }
  //</editor-fold>


  //<editor-fold desc="Overrides : BaseQuickAdapter.OnItemClickListener">
  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The list's row order must agree with MyPageType.from; a position that maps to none of the
    // checked constants falls through every branch.
    MyPageType page = MyPageType.from(position);

    // Enum constants are compared by reference, and the static import lets the bare names refer to
    // MyPageType.
    if (page == MANAGE_DEVICE) {
      Intent intent = DeviceListActivity.newIntent(fragment.activity);
      fragment.activity.startActivityWithTransition(intent, PUSH);
    }
    else if (page == CHANGE_PASSWORD) {
      Intent intent = ChangePwActivity.newIntent(fragment.activity);
      fragment.activity.startActivityWithTransition(intent, PUSH);
    }
    else if (page == NOTICE) {
      Intent intent = NoticeListActivity.createIntent(fragment.activity);
      fragment.activity.startActivityWithTransition(intent, PUSH);
    }
    else if (page == QNA) {
      Intent intent = QNAActivity.createIntent(fragment.activity);
      fragment.activity.startActivityWithTransition(intent, PUSH);
    }
    else if (page == FAQ) {
      Intent intent = FAQActivity.newIntent(fragment.activity);
      fragment.activity.startActivityWithTransition(intent, PUSH);
    }
    else if (page == TERM_SERVICE) {
      // Both terms entries open TermsActivity; only the TermsType, SERVICE here and PRIVACY below,
      // picks the document.
      Intent intent = TermsActivity.newIntent(fragment.activity, TermsActivity.TermsType.SERVICE);
      fragment.activity.startActivityWithTransition(intent, PUSH);
    }
    else if (page == TERM_PRIVACY) {
      Intent intent = TermsActivity.newIntent(fragment.activity, TermsActivity.TermsType.PRIVACY);
      fragment.activity.startActivityWithTransition(intent, PUSH);
    }
    else if (page == INFO) {
      Intent intent = InfoActivity.newIntent(fragment.activity);
      fragment.activity.startActivityWithTransition(intent, PUSH);
    }
    else if (page == LEAVE) {
      Intent intent = LeaveActivity.createIntent(fragment.activity);
      fragment.activity.startActivityWithTransition(intent, PUSH);
    }
    else if (page == LOGOUT) {
      // Fragment.getString needs the fragment attached to its host, which holds while it is
      // receiving list taps.
      String title = fragment.getString(R.string.ask_logout);
      String yes = fragment.getString(R.string.common_yes);
      String no = fragment.getString(R.string.common_no);

      MessageDialog.DialogCallback callback = new MessageDialog.DialogCallback() {
        @Override public void onConfirm() {

        }

        // Logout runs from onCancel, and onConfirm is empty: ConfirmDialogClickListener calls
        // onCancel for the confirm (Yes) button.
        @Override public void onCancel() {
          ApiHeaders.clearSession();

          Intent intent = new Intent(fragment.activity, LoginActivity.class);
          // CLEAR_TOP removes activities above an existing LoginActivity in the task; if none is
          // on the back stack, a new one starts on top.
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          fragment.startActivity(intent);
        }
      };

      // Any dialog the fragment still holds is dismissed before a new one replaces it, so
      // dialog refers to just one.
      MessageDialog oldDialog = fragment.dialog;
      if (oldDialog != null) oldDialog.dialog.dismiss();
      (fragment.dialog = new MessageDialog(fragment.activity))
          .showTwoButtons(title, yes, no, new ConfirmDialogClickListener(fragment, callback));
    }
    // Tutorial (App Manual)
    else if (page == TUTORIAL_APP) {
      Intent intent = TutorialActivity.createIntent(fragment.activity, TutorialType.App);
      fragment.activity.startActivityWithTransition(intent, PUSH);
    }
    // Tutorial (Device)
    else if (page == TUTORIAL_DEVICE) {
      // skipDeviceAdd is a static field and stays set after this call; the app tutorial branch
      // above does not reset it.
      TutorialActivity.skipDeviceAdd = true;
      Intent intent = TutorialActivity.createIntent(fragment.activity, TutorialType.DeviceConnect);
      fragment.activity.startActivityWithTransition(intent, PUSH);
    }
  }
  //</editor-fold>
}
