/*
 * Shows each String item as the text of title_text_view. The layout id passed to the constructor
 * must contain that view.
 */
package com.garlevio.rebless.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlevio.rebless.R;

import java.util.List;

public class MyPageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

	public MyPageAdapter(int layoutResId, @Nullable List<String> data) {
		super(layoutResId, data);
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, String item) {
		helper.setText(R.id.title_text_view, item);
	}
}
