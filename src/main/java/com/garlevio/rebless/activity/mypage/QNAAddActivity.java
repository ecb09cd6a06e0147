/*
 * Inquiry writing screen that holds the title and body inputs and shows the inquiry title in the
 * toolbar. The submit logic lives in QNAAddActivity_ViewBinding, which reads both inputs when the
 * confirm button is tapped.
 */
package com.garlevio.rebless.activity.mypage;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;

/**
 * QNAAddActivity - 문의 작성 액티비티
 */
public class QNAAddActivity extends BaseCompatActivity {

  public static Intent createIntent(Context context) {
    return new Intent(context, QNAAddActivity.class);
  }

  /**
   * Filled by QNAAddActivity_ViewBinding and read there when the inquiry is submitted.
   */
  @BindView(R.id.title_edit_text) public AppCompatEditText mTitleEditText;
  @BindView(R.id.content_edit_text) public AppCompatEditText mContentEditText;

  @Override public int getLayoutResId() {
    return R.layout.activity_qna_add;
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
