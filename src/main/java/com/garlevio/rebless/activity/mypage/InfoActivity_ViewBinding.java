/*
 * Looks up the info screen's recycler view by id and stores it in the activity's field. A missing
 * view, or one of another type, fails with an error naming the field.
 */
package com.garlevio.rebless.activity.mypage;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;

public class InfoActivity_ViewBinding extends BaseCompatActivity_ViewBinding {

    public InfoActivity target;

    @UiThread
    public InfoActivity_ViewBinding(InfoActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.info_recycler_view, "field 'mInfoRecyclerView'", androidx.recyclerview.widget.RecyclerView.class);
    }


}
