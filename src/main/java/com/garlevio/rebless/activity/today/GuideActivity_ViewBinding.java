/*
 * Binds the guide screen's pager and dot indicator onto GuideActivity, and keeps the start button
 * in startButtonView with a debounced click listener. The superclass constructor runs first, so
 * the views bound by BaseCompatActivity_ViewBinding are in place before these lookups. Each
 * required lookup fails if its id is missing from the layout.
 */
package com.garlevio.rebless.activity.today;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;
import com.garlevio.rebless.models.common.ExcerciseMode;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuideActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
  public GuideActivity targetActivity;

  public View startButtonView;

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    super(target, source);

    targetActivity = target;

    target.mGuideViewpager = Utils.findRequiredViewAsType(source, R.id.guide_view_pager, "field 'mGuideViewpager'", ViewPager.class);
    target.mDotsIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'mDotsIndicator'", WormDotsIndicator.class);
    View view = Utils.findRequiredView(source, R.id.start_button, "method 'startTouched'");
    startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        ExcerciseMode mode = ExcerciseMode.PASSIVE;
      }
    });
  }
}
