/*
 * Binds each KeyValueModel as a two-field row: the key goes into title_text_view and the value
 * into info_text_view. Both views must exist in the layout whose id is passed to the constructor.
 */
package com.garlevio.rebless.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlevio.rebless.R;
import com.garlevio.rebless.models.common.KeyValueModel;

import java.util.List;

public class DeviceDetailAdapter extends BaseQuickAdapter<KeyValueModel, BaseViewHolder> {

	public DeviceDetailAdapter(int layoutResId, @Nullable List<KeyValueModel> data) {
		super(layoutResId, data);
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, KeyValueModel item) {
		helper.setText(R.id.title_text_view, item.key);
		helper.setText(R.id.info_text_view, item.value);
	}
}
