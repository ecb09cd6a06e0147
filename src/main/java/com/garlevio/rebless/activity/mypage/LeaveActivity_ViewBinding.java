/*
 * Binds the leave button on the withdrawal screen. Tapping it does not sign out straight away. It
 * opens a two-button confirmation dialog with OK and Cancel labels, and LeaveDialogListener, built
 * around the same activity, receives the choice.
 */
package com.garlevio.rebless.activity.mypage;

import android.view.View;

import androidx.annotation.UiThread;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;

import app.mypage.callback.LeaveDialogListener;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LeaveActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
  public LeaveActivity target;

  public View leaveButtonView;

  @UiThread
  public LeaveActivity_ViewBinding(final LeaveActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if leave_button is missing from the layout. Only a click handler is attached; the
    // activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.leave_button, "method 'leaveTouched'");
    leaveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // 회원 탈퇴 확인 팝업.
        target.showTwoButtonDialog(target.getString(R.string.sign_out_confirm_check),
            target.getString(R.string.common_ok),
            target.getString(R.string.common_cancel),
            new LeaveDialogListener(target));
      }
    });
  }
}
