/*
 * Binds BaseFragment's toolbar fields from the given root view and, when the layout has a
 * menu_button, gives it a debounced click listener that does nothing. It keeps no target, so
 * unbind only clears the menu button listener, leaves the toolbar fields set and can be called
 * more than once.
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

public class BaseFragment_ViewBinding implements Unbinder {
  public View menuButton;

  @UiThread
  public BaseFragment_ViewBinding(final BaseFragment target, View source) {
    View view;
    target.mActionBarToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mActionBarToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.castView(source.findViewById(R.id.toolbar_title), R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
    view = source.findViewById(R.id.menu_button);
    // The menu button is optional in the layout
    if (view != null) {
      menuButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // No action is bound to the menu button here.
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulled after the listener is cleared, so later calls skip this block.
    if (menuButton != null) {
      menuButton.setOnClickListener(null);
      menuButton = null;
    }
  }
}
