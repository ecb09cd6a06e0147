package com.garlevio.rebless.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlevio.rebless.R;
import com.garlevio.rebless.models.InQueryItem;

import java.util.List;

/**
 * Shows an inquiry's title and whether it has been answered.
 */
public class QNAListAdapter extends BaseQuickAdapter<InQueryItem, BaseViewHolder> {

    public QNAListAdapter(int layoutResId, @Nullable List<InQueryItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InQueryItem item) {
        helper.setText(R.id.qna_title_text_view, item.boardTitle);

        // No reply yet means waiting; any reply means answered. replyList must not be null.
        if(item.replyList.size()==0){
            helper.setText(R.id.qna_status_text_view, mContext.getString(R.string.qna_status_waiting));
        }else{
            helper.setText(R.id.qna_status_text_view, mContext.getString(R.string.qna_status_answered));
        }
    }
}
