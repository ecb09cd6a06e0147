/*
 * Binds Wi-Fi scan results to rows with the SSID text and a five-step signal icon. It hides every
 * row whose SSID does not match the prefix pattern. The adapter is built with layout id 0 and no
 * data.
 */
package com.garlevio.rebless.view;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import androidx.appcompat.content.res.AppCompatResources;

import kotlin.text.Regex;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlevio.rebless.R;

public final class WifiAdapter extends BaseQuickAdapter<ScanResult, BaseViewHolder> {

  @Override
  public void convert(final BaseViewHolder helper,
      final ScanResult item) {
    helper.setText(R.id.ssid_text_view, item.SSID);

    // calculateSignalLevel maps the RSSI to 0–4 across five levels. The switch then reuses level
    // to hold the matching drawable id.
    int level = WifiManager.calculateSignalLevel(item.level, 5);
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

    // Only networks whose SSID starts with "RHSW" stay visible.
    final Regex regex = new Regex("(RHSW).*");
    // setGone shows the container when its flag is true. Regex.matches needs the whole SSID to
    // match, so the prefix must come at the very start.
    helper.setGone(R.id.container, regex.matches(item.SSID));
  }

  protected WifiAdapter() {
    super(0);
  }
}
