/*
 * Binds the Wi-Fi selection layout: the icon, AP name and list views go into the activity's
 * fields. Prev routes to the activity's back handling, and Refresh starts discovery again. Refresh
 * picks its path from the ESP client's connection state: in SNIFF it calls startEspTouch, and
 * otherwise it shows progress and starts a new search.
 */
package com.garlevio.rebless.activity.device;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;

import app.device.netsetup.EspConfigPresenter;
import app.ble.DeviceConnection;

public class IOTAPSelectActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
	public IOTAPSelectActivity target;

	public View prevView;
	public View refreshView;

	@UiThread
	public IOTAPSelectActivity_ViewBinding(final IOTAPSelectActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.mWifiIconImageView = Utils.findRequiredViewAsType(source, R.id.wifi_icon_image_view, "field 'mWifiIconImageView'", AppCompatImageView.class);
		target.mApNameTextView = Utils.findRequiredViewAsType(source, R.id.ap_name_text_view, "field 'mApNameTextView'", AppCompatTextView.class);
		target.mWifiRecyclerView = Utils.findRequiredViewAsType(source, R.id.wifi_recycler_view, "field 'mWifiRecyclerView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.prev_button, "method 'prevTouched'");
		prevView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Goes through onBackPressed, which finishes the activity, instead of calling
				// finish directly.
				target.onBackPressed();
			}
		});
		view = Utils.findRequiredView(source, R.id.btnRefresh, "method 'refreshWifiList'");
		refreshView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				IOTAPSelectActivity activity = target;
				EspConfigPresenter presenter = activity.wifiPresenter;
				// Reads espClient.state without a null check, so Refresh relies on the presenter
				// already holding a client.
				if (presenter.espClient.state == DeviceConnection.ConnectionState.SNIFF) {
					presenter.startEspTouch();
				} else {
					// Progress is shown only on the search path; the SNIFF path starts without it.
					activity.showProgress(true);
					activity.wifiPresenter.startSearch();
				}
			}
		});
	}
}
