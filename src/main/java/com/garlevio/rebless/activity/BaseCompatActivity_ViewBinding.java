/*
 * Binds BaseCompatActivity's views under ButterKnife's Unbinder contract: the constructor fills
 * the toolbar fields from the given root view and, when the layout has a close_button, hooks it to
 * onClickCloseButton through a debounced listener. unbind reverses this and may run once per
 * instance.
 */
package com.garlevio.rebless.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlevio.rebless.R;

public class BaseCompatActivity_ViewBinding implements Unbinder {
  public BaseCompatActivity target;

  public View closeButton;

  @UiThread
  public BaseCompatActivity_ViewBinding(final BaseCompatActivity target, View source) {
    this.target = target;

    View view;
    target.mActionBarToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mActionBarToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.castView(source.findViewById(R.id.toolbar_title), R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
    // findViewById returns null when the layout lacks close_button, leaving closeButton null with
    // no listener attached.
    view = source.findViewById(R.id.close_button);
    // The close button is optional in the layout
    if (view != null) {
      closeButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClickCloseButton();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCompatActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBarToolbar = null;
    target.mToolbarTitle = null;

    if (closeButton != null) {
      closeButton.setOnClickListener(null);
      closeButton = null;
    }
  }
}
