/*
 * Binds KeyValueModel rows by fetching title_text_view and content_text_view and setting the key
 * and the value on them directly. Both ids must exist in the layout passed to the constructor.
 */
package com.garlevio.rebless.view;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlevio.rebless.R;
import com.garlevio.rebless.models.common.KeyValueModel;

import java.util.List;

public class HistoryDetailAdapter extends BaseQuickAdapter<KeyValueModel,BaseViewHolder> {

    /**
     * Takes a raw List, and every element is treated as a KeyValueModel in convert.
     */
    public HistoryDetailAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, KeyValueModel item) {
        AppCompatTextView title = helper.getView(R.id.title_text_view);
        AppCompatTextView content = helper.getView(R.id.content_text_view);

        title.setText(item.key);
        content.setText(item.value);
    }

    /**
     * Only delegates to the base implementation.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        return baseViewHolder;
    }
}
