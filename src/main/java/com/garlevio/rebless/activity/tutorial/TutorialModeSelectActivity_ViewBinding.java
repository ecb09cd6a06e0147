/*
 * Binds the two mode layouts of the selection screen and turns each into a debounced button. Each
 * button opens TutorialActivity with the upper or lower exercise type, using a zoom transition.
 */
package com.garlevio.rebless.activity.tutorial;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;
import com.garlevio.rebless.models.common.TutorialType;

public class TutorialModeSelectActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
  public TutorialModeSelectActivity target;

  public View viewLayoutUpper;

  public View viewLayoutLower;

  @UiThread
  public TutorialModeSelectActivity_ViewBinding(final TutorialModeSelectActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is required, so a layout without layout_mode_upper fails at bind time; the same
    // view is cast into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.layout_mode_upper, "field 'layoutUpper' and method 'onClickTutorialModeUpper'");
    target.layoutUpper = Utils.castView(view, R.id.layout_mode_upper, "field 'layoutUpper'", RelativeLayout.class);
    viewLayoutUpper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The intent is built from currentActivity, a base-class context, and carries the type
        // that TutorialActivity reads back in initViews.
        target.startActivityWithTransition(TutorialActivity.createIntent(target.currentActivity, TutorialType.ExcerciseUpper), BaseCompatActivity.TransitionType.ZOOM);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mode_lower, "field 'layoutLower' and method 'onClickTutorialModeLower'");
    target.layoutLower = Utils.castView(view, R.id.layout_mode_lower, "field 'layoutLower'", RelativeLayout.class);
    viewLayoutLower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startActivityWithTransition(TutorialActivity.createIntent(target.currentActivity, TutorialType.ExcerciseLower), BaseCompatActivity.TransitionType.ZOOM);
      }
    });
  }
}
