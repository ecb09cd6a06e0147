/*
 * Looks up the FAQ screen's category spinner and recycler view by id and stores them in the
 * activity's fields. A missing view, or one of another type, fails with an error naming the field.
 */
package com.garlevio.rebless.activity.mypage;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;

public class FAQActivity_ViewBinding extends BaseCompatActivity_ViewBinding {

    public FAQActivity target;

    @UiThread
    public FAQActivity_ViewBinding(FAQActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mFaqCategorySpinner = Utils.findRequiredViewAsType(source, R.id.faq_category_spinner, "field 'mFaqCategorySpinner'", Spinner.class);
        target.mFaqRecyclerView = Utils.findRequiredViewAsType(source, R.id.faq_recycler_view, "field 'mFaqRecyclerView'", androidx.recyclerview.widget.RecyclerView.class);
    }

}
