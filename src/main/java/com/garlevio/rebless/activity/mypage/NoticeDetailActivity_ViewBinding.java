/*
 * Binds the notice detail screen's title, body and date text views into the activity's fields, and
 * routes debounced taps on the close button to onClickCloseButton.
 */
package com.garlevio.rebless.activity.mypage;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NoticeDetailActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
  public NoticeDetailActivity target;

  public View closeButtonView;

  @UiThread
  public NoticeDetailActivity_ViewBinding(final NoticeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is not an AppCompatTextView, so all
    // three must be in the layout.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mNoticeContentTextView = Utils.findRequiredViewAsType(source, R.id.notice_content_text_view, "field 'mNoticeContentTextView'", AppCompatTextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.date_text_view, "field 'mDateTextView'", AppCompatTextView.class);
    // The close button gets a click handler only; it is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onClickCloseButton'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's onClickCloseButton just finishes the screen.
        target.onClickCloseButton();
      }
    });
  }
}
