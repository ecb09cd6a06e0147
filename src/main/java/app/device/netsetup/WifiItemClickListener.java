/*
 * Handles a tap on a row of the Wi-Fi list: it shows the tapped network's SSID in the given text
 * view, then either proceeds with an open network or opens the password dialog for a secured one.
 * For an open network it records the position and an empty password on the presenter, then takes
 * the first matching path: post a ressniff event while the client is in SNIFF state, send a sniff
 * in ESP mode, or send the SSID and empty password as home Wi-Fi info. Any exception, including an
 * index past the end of the list, is caught and printed.
 */
package app.device.netsetup;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlevio.rebless.models.WifiDataModel;

import java.util.List;

import app.ble.DeviceConnection.ConnectionState;
import app.network.pair.KeyValuePair;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class WifiItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final EspConfigPresenter screen;
    public final TextView ssidView;

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        try {
            TextView textView = this.ssidView;
            List<WifiDataModel> data = this.screen.wifiModel.getData();
            String str = null;
            // With no list data, the text view is set to null.
            WifiDataModel wifiDataModel = data != null ? data.get(position) : null;
            if (wifiDataModel != null) {
                str = wifiDataModel.getSsid();
            }
            textView.setText(str);
            List<WifiDataModel> data2 = this.screen.wifiModel.getData();
            if (data2 != null) {
                // open networks connect right away, secured ones ask for a password first
                if (data2.get(position).getWep() == 0) {
                    this.screen.selectedIndex = position;
                    this.screen.password = "";
                    if (this.screen.espClient.state == ConnectionState.SNIFF) {
                        EventBus.getDefault().post(new KeyValuePair("ressniff", Integer.valueOf(1)));
                        return;
                    }
                    if (this.screen.espMode) {
                        this.screen.sendSniff();
                        return;
                    }
                    EspConfigPresenter espConfigPresenter = this.screen;
                    List<WifiDataModel> data3 = this.screen.wifiModel.getData();
                    WifiDataModel selected = data3 != null ? data3.get(position) : null;
                    if (selected != null) {
                        espConfigPresenter.sendHomeWifiInfo(selected.getSsid(), this.screen.password);
                        return;
                    }
                    // The NullPointerException is thrown inside the try, so it is caught below and
                    // only printed.
                    Intrinsics.throwNpe();
                    throw null;
                }
                this.screen.showPasswordDialog(position);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public WifiItemClickListener(EspConfigPresenter espConfigPresenter, TextView textView) {
        this.screen = espConfigPresenter;
        this.ssidView = textView;
    }
}
