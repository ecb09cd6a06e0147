/*
 * Connects AnalysisFragment's view fields to the inflated layout and routes taps on the four date
 * buttons to dateSelectTouched. The superclass constructor runs first for the base fragment's own
 * fields. The buttons are then found, cast and given click listeners one by one, and the remaining
 * five views are looked up by id and type. Every field that initViews dereferences is set here, so
 * this binding has to run before initViews.
 */
package com.garlevio.rebless.activity.analysis;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseFragment_ViewBinding;

public class AnalysisFragment_ViewBinding extends BaseFragment_ViewBinding {
    public View todayButtonView;
    public View weekButtonView;
    public View monthButtonView;
    public View customButtonView;

    @UiThread
    public AnalysisFragment_ViewBinding(final AnalysisFragment target, View source) {
        super(target, source);

        View view;
        // findRequiredView throws when the id is missing from source and names the field and
        // method in the message; castView throws if the view is not an AppCompatButton.
        view = Utils.findRequiredView(source, R.id.today_button, "field 'mTodayButton' and method 'dateSelectTouched'");
        target.mTodayButton = Utils.castView(view, R.id.today_button, "field 'mTodayButton'", AppCompatButton.class);
        todayButtonView = view;
        // The debouncing listener drops taps that arrive before the main thread re-enables it
        // after a tap, so quick double taps give one dateSelectTouched call and one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the tapped view, whose id dateSelectTouched uses to pick the range.
                target.dateSelectTouched(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.week_button, "field 'mWeekButton' and method 'dateSelectTouched'");
        target.mWeekButton = Utils.castView(view, R.id.week_button, "field 'mWeekButton'", AppCompatButton.class);
        weekButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dateSelectTouched(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.month_button, "field 'mMonthButton' and method 'dateSelectTouched'");
        target.mMonthButton = Utils.castView(view, R.id.month_button, "field 'mMonthButton'", AppCompatButton.class);
        monthButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dateSelectTouched(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.custom_button, "field 'mCustomButton' and method 'dateSelectTouched'");
        target.mCustomButton = Utils.castView(view, R.id.custom_button, "field 'mCustomButton'", AppCompatButton.class);
        customButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dateSelectTouched(v);
            }
        });

        // These views only need a lookup and type check; no listeners are attached here, and the
        // spinners get theirs in initViews.
        target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.date_text_view, "field 'mDateTextView'", AppCompatTextView.class);
        target.mDirectionSpinner = Utils.findRequiredViewAsType(source, R.id.direction_spinner, "field 'mDirectionSpinner'", Spinner.class);
        target.mPositionSpinner = Utils.findRequiredViewAsType(source, R.id.position_spinner, "field 'mPositionSpinner'", Spinner.class);
        target.mDataRecyclerView = Utils.findRequiredViewAsType(source, R.id.data_recycler_view, "field 'mDataRecyclerView'", RecyclerView.class);
        target.mGraphRecyclerView = Utils.findRequiredViewAsType(source, R.id.graph_recycler_view, "field 'mGraphRecyclerView'", RecyclerView.class);
    }
}
