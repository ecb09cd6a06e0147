/*
 * Binds the two entries of the inquiry menu screen. The add row opens QNAAddActivity and the list
 * row opens QNAListActivity, both with a push transition. Debounced listeners keep rapid repeat
 * taps from all getting through.
 */
package com.garlevio.rebless.activity.mypage;

import android.view.View;

import androidx.annotation.UiThread;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QNAActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
  public QNAActivity target;

  /**
   * Rows kept after binding; the activity itself has no fields for them.
   */
  public View addLayoutView;

  public View listLayoutView;

  @UiThread
  public QNAActivity_ViewBinding(final QNAActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if qna_add_layout is missing. The handler builds the intent itself instead of calling
    // a method on the activity.
    view = Utils.findRequiredView(source, R.id.qna_add_layout, "method 'qnaAddTouched'");
    addLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // 문의 작성 화면으로 이동.
        target.startActivityWithTransition(QNAAddActivity.createIntent(target), BaseCompatActivity.TransitionType.PUSH);
      }
    });
    // Throws if qna_list_layout is missing. The list screen's intent comes from newIntent, not
    // createIntent.
    view = Utils.findRequiredView(source, R.id.qna_list_layout, "method 'qnaListTouched'");
    listLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // 문의 리스트 화면으로 이동.
        target.startActivityWithTransition(QNAListActivity.newIntent(target), BaseCompatActivity.TransitionType.PUSH);
      }
    });
  }
}
