/*
 * Fills each row from a KeyValueModel, putting the key in title_text_view and the value in
 * content_text_view. The layout whose id is passed to the constructor must contain both views.
 */
package com.garlevio.rebless.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlevio.rebless.R;
import com.garlevio.rebless.models.common.KeyValueModel;

import java.util.List;

public class InfoAdapter extends BaseQuickAdapter<KeyValueModel, BaseViewHolder> {

	public InfoAdapter(int layoutResId, @Nullable List<KeyValueModel> data) {
		super(layoutResId, data);
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, KeyValueModel item) {
		helper.setText(R.id.title_text_view, item.key);
		helper.setText(R.id.content_text_view, item.value);
	}
}
