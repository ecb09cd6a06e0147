/*
 * Binds WifiDataModel entries to rows showing the SSID and a signal icon chosen from the RSSI. The
 * nested WifiDiffCallback gives DiffUtil a way to compare an old and a new list by SSID. That
 * comparison lets a list update rebind only the rows that differ.
 */
package com.garlevio.rebless.view;

import android.net.wifi.WifiManager;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlevio.rebless.R;
import com.garlevio.rebless.models.WifiDataModel;

import java.util.List;

public final class WifiSearchAdapter extends BaseQuickAdapter<WifiDataModel, BaseViewHolder> {

  public WifiSearchAdapter(final int layoutResId,
      final List<WifiDataModel> data) {
    super(layoutResId, data);
  }

  @Override
  public void convert(final BaseViewHolder helper, final WifiDataModel item) {
    helper.setText(R.id.ssid_text_view, item.getSsid());

    // Same five-level mapping as for scan results, where a strong RSSI gives level 4 and
    // ic_signal_wifi_4.
    int level = WifiManager.calculateSignalLevel(item.getRssi(), 5);
    switch (level) {
      case 0:
        level = R.drawable.ic_signal_wifi_0;
        break;
      case 1:
        level = R.drawable.ic_signal_wifi_1;
        break;
      case 2:
        level = R.drawable.ic_signal_wifi_2;
        break;
      case 3:
        level = R.drawable.ic_signal_wifi_3;
        break;
      case 4:
        level = R.drawable.ic_signal_wifi_4;
        break;
    }
    helper.setImageDrawable(R.id.ssid_image_view, AppCompatResources.getDrawable(mContext, level));
  }

  /**
   * It is an inner, non-static class, so an instance needs an enclosing adapter, as in adapter.new
   * WifiDiffCallback(oldList, newList).
   */
  public final class WifiDiffCallback extends DiffUtil.Callback {

    public List<WifiDataModel> oldList;
    public List<WifiDataModel> newList;

    public WifiDiffCallback(List<WifiDataModel> oldScanResults,
        List<WifiDataModel> newScanResults) {
      super();

      this.oldList = oldScanResults;
      this.newList = newScanResults;
    }

    @Override
    public int getOldListSize() {
      // Both lists must be non-null, since their sizes are read directly.
      return oldList.size();
    }

    @Override
    public int getNewListSize() {
      return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
      // Intrinsics.areEqual is a null-safe equals, so two entries with null SSIDs count as the
      // same item.
      return Intrinsics.areEqual(oldList.get(oldItemPosition).getSsid(),
          newList.get(newItemPosition).getSsid());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
      // Contents are also compared by SSID only, so a change in RSSI alone is not reported and
      // DiffUtil does not rebind that row's signal icon.
      return Intrinsics.areEqual(oldList.get(oldItemPosition).getSsid(),
          newList.get(newItemPosition).getSsid());
    }
  }
}
