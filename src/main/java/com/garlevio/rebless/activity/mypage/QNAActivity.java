/*
 * Inquiry menu screen that only shows its title. Its two entries, write an inquiry and list
 * inquiries, get their click handlers in QNAActivity_ViewBinding.
 */
package com.garlevio.rebless.activity.mypage;

import android.content.Context;
import android.content.Intent;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;

/**
 * QNAActivity
 */
public class QNAActivity extends BaseCompatActivity {

  public static Intent createIntent(Context context) {
    return new Intent(context, QNAActivity.class);
  }

  @Override public int getLayoutResId() {
    return R.layout.activity_qna;
  }

  @Override public void initViews() {
    // 문의 타이틀 표시.
    mToolbarTitle.setText(getString(R.string.qna));
  }

  @Override public void initData() {

  }

  @Override public void initListeners() {

  }
}
