/*
 * FAQ list with two row types: type 0 shows a question title and type 1 shows answer text rendered
 * from HTML. A click anywhere on a type 0 row goes to a FaqClickListener, which receives this
 * adapter, the holder and the parent item.
 */
package com.garlevio.rebless.view;

import android.text.Html;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garlevio.rebless.R;

import app.dialog.FaqChildItem;
import app.dialog.FaqClickListener;
import app.dialog.FaqParentItem;

import java.util.List;

public class FAQAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
	
	public FAQAdapter(List<MultiItemEntity> data) {
		super(data);
		// Each item's view type must be 0 or 1 to match one of these layouts.
		addItemType(0, R.layout.row_faq_list);
		addItemType(1, R.layout.row_faq_detail);
	}
	
	@Override
	public void convert(BaseViewHolder helper, MultiItemEntity item) {
		switch(helper.getItemViewType()) {
			case 0:
				// The casts assume that type 0 items are FaqParentItem and type 1 items are
				// FaqChildItem. Any other pairing throws ClassCastException.
				final FaqParentItem parentItem = (FaqParentItem)item;
				helper.setText(R.id.faq_title_text, parentItem.title);
				final AppCompatImageView arrowImageView = helper.getView(R.id.arrow_image_view);
				helper.itemView.setOnClickListener(new FaqClickListener(this, helper, parentItem));
				break;
			case 1:
				final FaqChildItem childItem = (FaqChildItem)item;
				// Flag 0 is Html.FROM_HTML_MODE_LEGACY, and this two-argument overload needs API
				// 24.
				helper.setText(R.id.faq_detail_text, Html.fromHtml(childItem.title, 0));
				break;
		}
	}
}
