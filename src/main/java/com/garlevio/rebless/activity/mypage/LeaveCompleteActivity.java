/*
 * Screen shown after a withdrawal succeeds. Its close button recreates every other activity, opens
 * the login screen with a zoom transition and then finishes itself.
 */
package com.garlevio.rebless.activity.mypage;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.intro.LoginActivity;

public class LeaveCompleteActivity extends BaseCompatActivity {

  public static Intent createIntent(Context context) {
    return new Intent(context, LeaveCompleteActivity.class);
  }

  @Override public int getLayoutResId() {
    return R.layout.activity_leave_complete;
  }

  @Override public void initViews() {

  }

  @Override public void initData() {

  }

  @Override public void initListeners() {

  }

  @Override
  @OnClick public void onClickCloseButton() {
    // The string argument names the one activity that recreateAllExcept leaves out, so this screen
    // is not rebuilt while it is closing.
    recreateAllExcept("LeaveCompleteActivity");

    // 로그인 화면으로 이동.
    startActivityWithTransition(LoginActivity.createIntent(currentActivity), TransitionType.ZOOM);

    // Finishing after the login screen has started removes this screen from the back stack.
    finish();
  }
}
