/*
 * Binds the close button of the withdrawal-complete screen and sends debounced taps to the
 * activity's onClickCloseButton.
 */
package com.garlevio.rebless.activity.mypage;

import android.view.View;

import androidx.annotation.UiThread;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LeaveCompleteActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
  public LeaveCompleteActivity target;

  public View closeButtonView;

  @UiThread
  public LeaveCompleteActivity_ViewBinding(final LeaveCompleteActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if close_button is missing from the layout. Only a click handler is attached; the
    // activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onClickCloseButton'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Delegates to the activity, which opens the login screen and finishes.
        target.onClickCloseButton();
      }
    });
  }
}
