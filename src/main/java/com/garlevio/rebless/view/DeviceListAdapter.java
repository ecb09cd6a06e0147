/*
 * Shows each DeviceModel's serialNum in device_name. info_image_view is registered as a child
 * click target, so taps on that icon go to the adapter's item-child click listener with the row
 * position, not to the row click listener.
 */
package com.garlevio.rebless.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlevio.rebless.R;
import com.garlevio.rebless.models.response.device.DeviceModel;

import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceModel, BaseViewHolder> {

	public DeviceListAdapter(int layoutResId, @Nullable List<DeviceModel> data) {
		super(layoutResId, data);
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, @NonNull DeviceModel item) {
		helper.setText(R.id.device_name, item.serialNum);
		helper.addOnClickListener(R.id.info_image_view);
	}
}
