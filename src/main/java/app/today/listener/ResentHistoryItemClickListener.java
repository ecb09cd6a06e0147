/*
 * Item-click listener for ResentHistoryActivity's list that takes no action on a tapped row;
 * loading an entry goes through ResentHistoryChildClickListener and its load_button.
 */
package app.today.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garlevio.rebless.activity.today.ResentHistoryActivity;

public class ResentHistoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final ResentHistoryActivity activity;


    public ResentHistoryItemClickListener(ResentHistoryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
