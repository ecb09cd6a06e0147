/*
 * Binds the manager-assigned list screen's views onto its activity. Two sort buttons, two recycler
 * views and a start button are found in the source view, cast, and stored on the target's fields.
 * Clicks go through ButterKnife's DebouncingOnClickListener, which drops a repeat click fired
 * before the previous one has been handled. Both sort buttons feed the same sortSelectTouched
 * handler, and the start button feeds onClickStart.
 */
package com.garlevio.rebless.activity.today;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ManagerAssignedListActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
  public ManagerAssignedListActivity target;

  public View sortByCreatedDateTimeButtonView;

  public View sortByDeadlineButtonView;

  public View startRehabilitationButtonView;

  @UiThread
  public ManagerAssignedListActivity_ViewBinding(ManagerAssignedListActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView throws an exception naming the field
    // and method given in this string. A renamed or removed view id therefore breaks the screen at
    // bind time rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.button_sort_by_created_datetime, "field 'mSortByCreatedDateTimeButton' and method 'sortSelectTouched'");
    target.mSortByCreatedDateTimeButton = Utils.castView(view, R.id.button_sort_by_created_datetime, "field 'mSortByCreatedDateTimeButton'", AppCompatButton.class);
    sortByCreatedDateTimeButtonView = view;
    // sortSelectTouched receives the clicked view, so it has to tell the two sort buttons apart by
    // that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sortSelectTouched(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_sort_by_deadline, "field 'mSortByDeadlineButton' and method 'sortSelectTouched'");
    target.mSortByDeadlineButton = Utils.castView(view, R.id.button_sort_by_deadline, "field 'mSortByDeadlineButton'", AppCompatButton.class);
    sortByDeadlineButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sortSelectTouched(v);
      }
    });
    // The two lists only get their fields filled; no listener is attached here.
    target.mPresetListRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPresetListRecyclerView, "field 'mPresetListRecyclerView'", RecyclerView.class);
    target.mPresetItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPresetItemRecyclerView, "field 'mPresetItemRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_start_rehabilitation, "field 'mStartRehabilitationButton' and method 'onClickStart'");
    target.mStartRehabilitationButton = Utils.castView(view, R.id.button_start_rehabilitation, "field 'mStartRehabilitationButton'", AppCompatButton.class);
    startRehabilitationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStart(v);
      }
    });
  }
}
