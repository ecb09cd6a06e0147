/*
 * Section adapter for a schedule list built from BaseModelSection entries, where header rows and
 * item rows use separate layouts. Header rows put the section's header text into the date text
 * view.
 */
package com.garlevio.rebless.view;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlevio.rebless.R;

import app.common.BaseModelSection;

import java.util.List;

public class ScheduleSectionAdapter extends
    BaseSectionQuickAdapter<BaseModelSection, BaseViewHolder> {

  /**
   * The raw List is passed straight to the base adapter, whose elements are handled as
   * BaseModelSection.
   */
  public ScheduleSectionAdapter(int layoutResId, int sectionHeadResId, List data) {
    super(layoutResId, sectionHeadResId, data);
  }

  @Override
  public void convert(@NonNull BaseViewHolder helper, BaseModelSection item) {
    RelativeLayout scheduleBackgroundLayout = helper.getView(R.id.schedule_background_layout);
  }

  @Override
  public void convertHead(BaseViewHolder helper, BaseModelSection item) {
  helper.setText(R.id.date_text_view, item.header);
  }
}
