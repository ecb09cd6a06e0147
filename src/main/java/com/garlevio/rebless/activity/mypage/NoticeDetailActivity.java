/*
 * Notice detail screen that shows a notice's title, body and creation date text. createIntent puts
 * the chosen NoticeModel in a static field and copies its three text fields into extras. initData
 * reads from the extras when the title extra is present and otherwise from the static field.
 * onCreate binds the annotated views after the base activity has run its own setup.
 */
package com.garlevio.rebless.activity.mypage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.models.NoticeModel;

/**
 * Notice Detail Activity
 */
public class NoticeDetailActivity extends BaseCompatActivity {

  // 전달 받은 공지사항 정보.
  public static NoticeModel notice = new NoticeModel();

  /**
   * Extra keys shared by createIntent and initData; changing one side only would break the read.
   */
  private static final String EXTRA_BOARD_TITLE = "extra_board_title";
  private static final String EXTRA_BOARD_CONTEXT = "extra_board_context";
  private static final String EXTRA_CREATE_DATETIME = "extra_create_datetime";

  /**
   * The selected notice is kept in the static field and also travels as intent extras, so the
   * detail screen can still show it when it is recreated.
   */
  public static Intent createIntent(Context context, NoticeModel current) {
    Intent i = new Intent(context, NoticeDetailActivity.class);
    notice = current;
    i.putExtra(EXTRA_BOARD_TITLE, current.boardTitle);
    i.putExtra(EXTRA_BOARD_CONTEXT, current.boardContext);
    i.putExtra(EXTRA_CREATE_DATETIME, current.createDatetime);
    return i;
  }

  @Override public int getLayoutResId() {
    return R.layout.activity_notice_detail;
  }

  @BindView(R.id.title_text_view) public AppCompatTextView mTitleTextView;
  @BindView(R.id.notice_content_text_view) public AppCompatTextView mNoticeContentTextView;
  @BindView(R.id.date_text_view) public AppCompatTextView mDateTextView;

  @Override public void initViews() {
    mToolbarTitle.setText(getString(R.string.notice));
  }

  @Override public void initData() {
    Intent intent = getIntent();
    // Only the title key is checked. Once it is present, the body and date are read from their
    // extras too, without a separate check.
    if (intent != null && intent.hasExtra(EXTRA_BOARD_TITLE)) {
      mTitleTextView.setText(intent.getCharSequenceExtra(EXTRA_BOARD_TITLE));
      mNoticeContentTextView.setText(intent.getCharSequenceExtra(EXTRA_BOARD_CONTEXT));
      mDateTextView.setText(intent.getCharSequenceExtra(EXTRA_CREATE_DATETIME));
      // The return skips the static-field fallback, so the extras win whenever the title extra is
      // present.
      return;
    }
    // Used when the intent has no title extra. The static field starts as an empty NoticeModel, so
    // it is not null before createIntent first runs.
    mTitleTextView.setText(notice.boardTitle);
    mNoticeContentTextView.setText(notice.boardContext);
    mDateTextView.setText(notice.createDatetime);
  }

  @Override public void initListeners() {

  }

  @Override
  @OnClick public void onClickCloseButton() {
    // Closes only this screen, returning to whatever is below it on the back stack.
    finish();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Connects the three text views and the close-button handler through
    // NoticeDetailActivity_ViewBinding.
    ButterKnife.bind(this);
  }
}
