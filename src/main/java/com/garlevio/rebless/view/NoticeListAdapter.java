/*
 * Lists NoticeModel items by putting only boardTitle into title_text_view. No other field of the
 * model is bound, and no child click targets are registered.
 */
package com.garlevio.rebless.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlevio.rebless.R;
import com.garlevio.rebless.models.NoticeModel;

import java.util.List;

public class NoticeListAdapter extends BaseQuickAdapter<NoticeModel, BaseViewHolder> {

	public NoticeListAdapter(int layoutResId, @Nullable List<NoticeModel> data) {
		super(layoutResId, data);
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, NoticeModel item) {
		helper.setText(R.id.title_text_view, item.boardTitle);
	}
}
