/*
 * Binds a Q&A detail screen's views into its activity. The title and content text fields are
 * looked up in the inflated layout and assigned straight into the activity's fields. The delete
 * button is wired to ask for confirmation first. It must be built on the UI thread after the
 * layout exists, because each lookup throws when its id is missing.
 */
package com.garlevio.rebless.activity.mypage;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;

import app.mypage.callback.QnaDetailDialogListener;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QNADetailActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
  public QNADetailActivity target;

  public View deleteButton;

  @UiThread
  public QNADetailActivity_ViewBinding(QNADetailActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mQnaTitleTextView = Utils.findRequiredViewAsType(source, R.id.qna_title_text_view, "field 'mQnaTitleTextView'", AppCompatTextView.class);
    target.mQnaContextTextView = Utils.findRequiredViewAsType(source, R.id.qna_context_text_view, "field 'mQnaContextTextView'", AppCompatTextView.class);
    deleteButton = Utils.findRequiredView(source, R.id.delete_button, "method 'deleteTouched'");
    deleteButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Nothing is deleted here: the yes/no dialog hands the user's choice to
        // QnaDetailDialogListener, which holds the activity.
        target.showTwoButtonDialog(target.getString(R.string.ask_delete), target.getString(R.string.common_yes), target.getString(R.string.common_no), new QnaDetailDialogListener(target));
      }
    });
  }
}
