/*
 * Binds the history screen's start button, recycler view and user name label onto the activity.
 * Start-button clicks go through a debouncing listener to onClickStartNew. A missing view id makes
 * the binding throw when the screen is built.
 */
package com.garlevio.rebless.activity.today;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;
import com.garlevio.rebless.view.PrimaryButtons;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResentHistoryActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
  public ResentHistoryActivity target;

  public View startNewButtonView;

  @UiThread
  public ResentHistoryActivity_ViewBinding(ResentHistoryActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.start_new_button, "field 'mStartNewButton' and method 'onClickStartNew'");
    target.mStartNewButton = Utils.castView(view, R.id.start_new_button, "field 'mStartNewButton'", PrimaryButtons.class);
    startNewButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClickStartNew is passed the clicked view, though the handler shown does not use it.
        target.onClickStartNew(v);
      }
    });
    // The list and the label only get their fields filled; neither gets a listener here.
    target.mHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.recent_history_recycler_view, "field 'mHistoryRecyclerView'", RecyclerView.class);
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTextView'", AppCompatTextView.class);
  }
}
