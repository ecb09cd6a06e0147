/*
 * Binds the AP selection screen's prev and refresh buttons with debounced listeners. Prev finishes
 * the activity, and refresh asks the activity's presenter to recheck location state.
 */
package com.garlevio.rebless.activity.device;

import android.view.View;

import androidx.annotation.UiThread;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InternetAPSelectActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
  /**
   * Keeps the bound activity, which the listeners act on.
   */
  public InternetAPSelectActivity target7;

  public View prevButtonView;

  public View refreshButtonView;

  @UiThread
  public InternetAPSelectActivity_ViewBinding(InternetAPSelectActivity target, View source) {
    super(target, source);
    target7 = target;

    View view;
    // Utils.findRequiredView throws when the layout lacks the id, so both buttons must be present.
    view = Utils.findRequiredView(source, R.id.prev_button, "method 'onClickPrevButton'");
    prevButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });

    view = Utils.findRequiredView(source, R.id.btnRefresh, "method 'onClickSearchWifi'");
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The presenter is set in initViews, so this click relies on that setup having run.
        target.presenter.handleLocationState();
      }
    });
  }
}
