/*
 * Binds the remote fragment's month heading and schedule list, then wires left and right arrows
 * that move the fragment's date back or forward one month. Each handler copies date into a fresh
 * Calendar, shifts it, and stores the result back. It then reformats the heading, so the text
 * matches the stored date after every tap.
 */
package com.garlevio.rebless.activity.remote;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseFragment_ViewBinding;

import java.util.Calendar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RemoteFragment_ViewBinding extends BaseFragment_ViewBinding {
  public View leftArrowButton;

  public View rightArrowButton;

  @UiThread
  public RemoteFragment_ViewBinding(RemoteFragment target, View source) {
    super(target, source);

    target.mMonthTextView = Utils.findRequiredViewAsType(source, R.id.month_text_view, "field 'mMonthTextView'", AppCompatTextView.class);
    target.mRemoteRecyclerView = Utils.findRequiredViewAsType(source, R.id.remote_recycler_view, "field 'mRemoteRecyclerView'", RecyclerView.class);
    leftArrowButton = Utils.findRequiredView(source, R.id.left_arrow_button, "method 'leftArrowTouched'");
    leftArrowButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // previous month
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(target.date);
        // Calendar rolls the year when needed and clamps the day to the shorter month. For
        // example, the 31st of March moved back one month lands on the last day of February.
        calendar.add(Calendar.MONTH, -1);
        target.date = calendar.getTime();
        target.mMonthTextView.setText(target.dateFormat.format(target.date) + target.getString(R.string.schedule));
      }
    });
    rightArrowButton = Utils.findRequiredView(source, R.id.right_arrow_button, "method 'rightArrowTouched'");
    rightArrowButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // next month
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(target.date);
        // Adding one month to a December date moves it to January of the next year.
        calendar.add(Calendar.MONTH, 1);
        target.date = calendar.getTime();
        target.mMonthTextView.setText(target.dateFormat.format(target.date) + target.getString(R.string.schedule));
      }
    });
  }
}
