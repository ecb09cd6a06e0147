package com.garlevio.rebless.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlevio.rebless.R;
import com.garlevio.rebless.models.InQueryItem;

import java.util.List;

/**
 * Shows an inquiry's title and clears its status text.
 */
public class QNAListAdapter extends BaseQuickAdapter<InQueryItem, BaseViewHolder> {

    public QNAListAdapter(int layoutResId, @Nullable List<InQueryItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InQueryItem item) {
        helper.setText(R.id.qna_title_text_view, item.boardTitle);

        // Both branches clear the status, so the reply count does not change what is shown.
        // replyList must not be null.
        if(item.replyList.size()==0){
            helper.setText(R.id.qna_status_text_view, "");
        }else{
            helper.setText(R.id.qna_status_text_view, "");
        }
    }
}
