/*
 * Connects the registration tutorial's views and click handlers. The toolbar title is looked up as
 * optional, while the close and connect buttons are required views with debounced listeners. Both
 * buttons finish the screen, and the connect button also opens the scanner screen for a result
 * with a push-in animation. unbind reverses the wiring and may run only once.
 */
package com.garlevio.rebless.activity.tutorial;

import android.content.Intent;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.bluetooth.BleScannerActivity;

public class BleRegTutorialActivity_ViewBinding implements Unbinder {
  public BleRegTutorialActivity target;

  public View viewCloseButton;

  public View viewButtonConnect;

  @UiThread
  public BleRegTutorialActivity_ViewBinding(final BleRegTutorialActivity target, View source) {
    this.target = target;

    View view;
    // findOptionalViewAsType leaves the field null when the layout has no toolbar_title, unlike
    // findRequiredView, which throws.
    target.mToolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onClickCloseButton'");
    viewCloseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_connect, "method 'onClickButtonConnect'");
    viewButtonConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tutorial finishes before the scanner starts, so it is no longer on the back stack
        // when the scanner closes; the scanner uses request code 0.
        target.finish();
        Intent intent = new Intent(target, BleScannerActivity.class);
        BaseCompatActivity.TransitionType transitionType = BaseCompatActivity.TransitionType.PUSH;
        intent.putExtra("ANIMATION", 1);
        target.startActivityForResult(intent, 0);
        target.overridePendingTransition(R.anim.animation_push_in, R.anim.animation_nothing);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BleRegTutorialActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;

    viewCloseButton.setOnClickListener(null);
    viewCloseButton = null;
    viewButtonConnect.setOnClickListener(null);
    viewButtonConnect = null;
  }
}
