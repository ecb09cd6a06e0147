/*
 * Binds DeviceSelectModel rows as a radio button plus a title. The checked state comes only from
 * item.isSelect, so changing the selection means updating the models and refreshing the list.
 */
package com.garlevio.rebless.view;

import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlevio.rebless.R;
import com.garlevio.rebless.models.common.DeviceSelectModel;

import java.util.List;

public class DeviceSelectAdapter extends BaseQuickAdapter<DeviceSelectModel, BaseViewHolder> {

	public DeviceSelectAdapter(int layoutResId, @Nullable List<DeviceSelectModel> data) {
		super(layoutResId, data);
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, DeviceSelectModel item) {
		RadioButton radioButton = helper.getView(R.id.select_radio_button);
		// Set on every bind, so a recycled row does not keep the checked state of the item it
		// showed before.
		radioButton.setChecked(item.isSelect);

		helper.setText(R.id.device_name_text_view, item.title);
	}
}
