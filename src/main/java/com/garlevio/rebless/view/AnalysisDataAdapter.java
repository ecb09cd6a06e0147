/*
 * Adapter for BaseModel rows that is built with layout id 0. Its convert method branches on the
 * holder's adapter position: 0, 1, 2, and every later position.
 */
package com.garlevio.rebless.view;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlevio.rebless.models.BaseModel;

public class AnalysisDataAdapter extends BaseQuickAdapter<BaseModel, BaseViewHolder> {

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseModel item) {
        if(helper.getAdapterPosition() == 0) {

        } else if(helper.getAdapterPosition() == 1) {

        } else if(helper.getAdapterPosition() == 2) {

        } else {

        }
    }

    /**
     * Being protected, it can only be created from com.garlevio.rebless.view or from a subclass.
     */
    protected AnalysisDataAdapter() {
        super(0);
    }
}
