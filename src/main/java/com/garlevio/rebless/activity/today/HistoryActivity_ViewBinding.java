/*
 * Connects HistoryActivity to its layout: each of the four date buttons is looked up, cast to
 * AppCompatButton, stored on the activity and given a debounced click listener that forwards the
 * clicked view to dateSelectTouched. The two spinners and the recycler view are only looked up and
 * assigned, with no listeners. All of it runs in the constructor, after the base binding has bound
 * the inherited views.
 */
package com.garlevio.rebless.activity.today;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HistoryActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
  /**
   * The activity whose fields this binding fills.
   */
  public HistoryActivity target;

  /**
   * Each date button view is also kept here, next to the field set on the target.
   */
  public View monthButtonView;

  public View weekButtonView;

  public View yearButtonView;

  public View todayButtonView;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description text names the field and method; a missing id makes the lookup fail with
    // that text.
    view = Utils.findRequiredView(source, R.id.today_button, "field 'mTodayButton' and method 'dateSelectTouched'");
    target.mTodayButton = Utils.castView(view,
        R.id.today_button, "field 'mTodayButton'", AppCompatButton.class);
    todayButtonView = view;
    // The debouncing listener ignores repeat taps that arrive right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on because dateSelectTouched chooses the range by its id.
        target.dateSelectTouched(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.week_button, "field 'mWeekButton' and method 'dateSelectTouched'");
    target.mWeekButton = Utils.castView(view,
        R.id.week_button, "field 'mWeekButton'", AppCompatButton.class);
    weekButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dateSelectTouched(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_button, "field 'mMonthButton' and method 'dateSelectTouched'");
    target.mMonthButton = Utils.castView(view,
        R.id.month_button, "field 'mMonthButton'", AppCompatButton.class);
    monthButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dateSelectTouched(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.year_button, "field 'mYearButton' and method 'dateSelectTouched'");
    target.mYearButton = Utils.castView(view,
        R.id.year_button, "field 'mYearButton'", AppCompatButton.class);
    yearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dateSelectTouched(clicked);
      }
    });
    target.mDeviceSpinner = Utils.findRequiredViewAsType(source, R.id.device_spinner, "field 'mDeviceSpinner'", Spinner.class);
    // The part spinner's selection listener is attached later, in HistoryActivity.initViews.
    target.mPartSpinner = Utils.findRequiredViewAsType(source, R.id.part_spinner, "field 'mPartSpinner'", Spinner.class);
    target.mHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_recycler_view, "field 'mHistoryRecyclerView'", RecyclerView.class);
  }
}
