/*
 * Binds the part selection screen's views and clicks onto its activity. The skip row toggles the
 * skip checkbox itself. The four part layouts all route to partSelect, and the left and right
 * buttons both route to leftTouched, which tells them apart by id. Every listener is a
 * DebouncingOnClickListener, and each view found with findRequiredView is also kept in a field of
 * this binding.
 */
package com.garlevio.rebless.activity.today;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectPartActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
  public SelectPartActivity target;

  public View skipButtonView;

  public View part1LayoutView;

  public View part2LayoutView;

  public View part3LayoutView;

  public View part4LayoutView;

  public View leftButtonView;

  public View rightButtonView;

  @UiThread
  public SelectPartActivity_ViewBinding(SelectPartActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.skip_button, "field 'mSkipButton' and method 'skipTouched'");
    target.mSkipButton = Utils.castView(view, R.id.skip_button, "field 'mSkipButton'", LinearLayout.class);
    skipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The checkbox is read from the target at click time, which works even though its field is
        // assigned a few steps below this listener.
        CheckBox skipCheckBox = target.mSkipCheckBox;
        // Each tap on the row flips the checkbox, so two taps return it to its first state.
        skipCheckBox.setChecked(!skipCheckBox.isChecked());
      }
    });
    target.mSkipCheckBox = Utils.findRequiredViewAsType(source, R.id.skip_check_box, "field 'mSkipCheckBox'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.part1_layout, "field 'mPart1Layout' and method 'partSelect'");
    target.mPart1Layout = Utils.castView(view, R.id.part1_layout, "field 'mPart1Layout'", RelativeLayout.class);
    part1LayoutView = view;
    // Each part layout gets its own listener, but all of them call partSelect with the clicked
    // layout so it knows which one to mark.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.partSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.part2_layout, "field 'mPart2Layout' and method 'partSelect'");
    target.mPart2Layout = Utils.castView(view, R.id.part2_layout, "field 'mPart2Layout'", RelativeLayout.class);
    part2LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.partSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.part3_layout, "field 'mPart3Layout' and method 'partSelect'");
    target.mPart3Layout = Utils.castView(view, R.id.part3_layout, "field 'mPart3Layout'", RelativeLayout.class);
    part3LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.partSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.part4_layout, "field 'mPart4Layout' and method 'partSelect'");
    target.mPart4Layout = Utils.castView(view, R.id.part4_layout, "field 'mPart4Layout'", RelativeLayout.class);
    part4LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.partSelect(v);
      }
    });
    target.mDirectionLayout = Utils.findRequiredViewAsType(source, R.id.direction_layout, "field 'mDirectionLayout'", LinearLayout.class);
    // The left and right buttons are looked up only for their clicks; no activity field is set for
    // them.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'leftTouched'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftTouched(v);
      }
    });
    // Same handler as the left button; leftTouched picks RIGHT for any id other than left_button.
    view = Utils.findRequiredView(source, R.id.right_button, "method 'leftTouched'");
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftTouched(v);
      }
    });
  }
}
