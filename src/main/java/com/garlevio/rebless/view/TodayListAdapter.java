/*
 * Binds each of today's device-usage items into a row. The title is built from the item's
 * direction and body position. The row also shows range of motion and duration, both for today and
 * for the last session. Unknown codes become empty text, and a missing status shows as 0.
 */
package com.garlevio.rebless.view;

import android.content.res.Resources;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlevio.rebless.R;
import com.garlevio.rebless.models.common.DirectionType;
import com.garlevio.rebless.models.common.PositionPartsType;
import com.garlevio.rebless.models.common.TodayDeviceUsageDataInfoItem;

import java.util.List;

public final class TodayListAdapter extends BaseQuickAdapter<TodayDeviceUsageDataInfoItem,
    BaseViewHolder> {

  public TodayListAdapter(final int layoutResId,
      final List<TodayDeviceUsageDataInfoItem> data) {
    super(layoutResId, data);
  }

  @Override
  public void convert(final BaseViewHolder helper,
      final TodayDeviceUsageDataInfoItem item) {
    final Resources res = mContext.getResources();

    // An unknown code (null enum) or a null getText result both become "", so an unknown direction
    // leaves the title starting with a space before the position text.
    final DirectionType direction = DirectionType.Companion.invoke(item.direction);
    String directionText = direction == null ? null : direction.getText(res);
    if (directionText == null) {
      directionText = "";
    }
    final PositionPartsType position = PositionPartsType.Companion.invoke(item.position);
    String positionText = position == null ? null : position.getText(res);
    if (positionText == null) {
      positionText = "";
    }
    final String f = String.format("%s %s", directionText, positionText);

    helper.setText(R.id.tv_title_today_item, f);

    // A null todayStatus or lastStatus shows 0, for example "0 °". The degree sign follows a
    // space, while the minute unit is appended directly, as in "15" plus the minute string.
    final String romToday = String.format("%d %s",
        item.todayStatus == null ? 0 : item.todayStatus.deviceUsageRom, "°");
    final String romRecent = String.format("%d %s",
        item.lastStatus == null ? 0 : item.lastStatus.deviceUsageRom, "°");
    final String timeToday = String.format("%d%s",
        item.todayStatus == null ? 0 : item.todayStatus.deviceUsageDuration,
        mContext.getString(R.string.common_unit_minute));
    final String timeRecent = String.format("%d%s",
        item.lastStatus == null ? 0 : item.lastStatus.deviceUsageDuration,
        mContext.getString(R.string.common_unit_minute));
    helper.setText(R.id.tv_value_today_rom, romToday);
    helper.setText(R.id.tv_value_recent_rom, romRecent);
    helper.setText(R.id.tv_value_today_time, timeToday);
    helper.setText(R.id.tv_value_recent_time, timeRecent);
  }
}
