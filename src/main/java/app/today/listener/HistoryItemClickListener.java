/*
 * Opens HistoryDetailActivity for a tapped row in HistoryActivity, passing the entry at the same
 * index of displayedHistory and starting it with a PUSH transition.
 */
package app.today.listener;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.today.HistoryActivity;
import com.garlevio.rebless.activity.today.HistoryDetailActivity;

public class HistoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final HistoryActivity thisActivity;

    public HistoryItemClickListener(HistoryActivity activity) {
        super();
        this.thisActivity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes displayedHistory directly, so that list has to match the adapter's
        // rows in order and length.
        Intent intent = HistoryDetailActivity.newIntent(HistoryActivity.currentActivityOf(this.thisActivity), this.thisActivity.displayedHistory.get(position));

        this.thisActivity.startActivityWithTransition(intent, BaseCompatActivity.TransitionType.PUSH);
    }
}
