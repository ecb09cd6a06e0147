/*
 * Shows a month heading and a schedule list built from fixed entries. The list has three day
 * headers, followed by two, one and four empty placeholder rows. The date and dateFormat fields
 * are public, and the view binding's arrow buttons also read and replace date, rewriting the
 * heading in the same format.
 */
package com.garlevio.rebless.activity.remote;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseFragment;
import com.garlevio.rebless.models.BaseModel;
import com.garlevio.rebless.view.ScheduleSectionAdapter;

import app.common.BaseModelSection;
import app.common.GridSpacingDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RemoteFragment extends BaseFragment {

  @BindView(R.id.month_text_view)
  public AppCompatTextView mMonthTextView;

  @BindView(R.id.remote_recycler_view)
  public RecyclerView mRemoteRecyclerView;

  public ScheduleSectionAdapter adapter;
  /**
   * Starts at the moment the fragment is created. Only the arrow handlers change it, and the list
   * below does not follow it.
   */
  public Date date = new Date();
  /**
   * Four-digit year, a dot, then a two-digit month; the heading appends the schedule string
   * directly after it, with no space.
   */
  public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM");
  public ArrayList<BaseModelSection> sectionItems = new ArrayList<>();

  @Override
  public void initViews() {
    mToolbarTitle.setText(getString(R.string.remote));

    mMonthTextView.setText(dateFormat.format(date) + getString(R.string.schedule));

    // A true first argument marks a header section that carries the label text; the one-argument
    // form wraps a BaseModel as an ordinary row.
    sectionItems.add(new BaseModelSection(true, "1. (Fri)"));
    sectionItems.add(new BaseModelSection(new BaseModel()));
    sectionItems.add(new BaseModelSection(new BaseModel()));

    sectionItems.add(new BaseModelSection(true, "3. (Sun)"));
    sectionItems.add(new BaseModelSection(new BaseModel()));

    sectionItems.add(new BaseModelSection(true, "4. (Mon)"));
    sectionItems.add(new BaseModelSection(new BaseModel()));
    sectionItems.add(new BaseModelSection(new BaseModel()));
    sectionItems.add(new BaseModelSection(new BaseModel()));
    sectionItems.add(new BaseModelSection(new BaseModel()));

    adapter = new ScheduleSectionAdapter(R.layout.row_schedule, R.layout.header_schedule, sectionItems);

    mRemoteRecyclerView.addItemDecoration(new GridSpacingDecoration(1, 20, false));
    mRemoteRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    mRemoteRecyclerView.setAdapter(adapter);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_remote;
  }

  @Override
  public void initData() {

  }
}
