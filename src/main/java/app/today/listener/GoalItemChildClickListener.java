/*
 * Reacts to taps on a goal row's indicator image. It removes that row's item from
 * GoalActivity.goalItems, marks the activity's data as changed and re-applies the current goal
 * mode. Taps on other child views do nothing.
 */
package app.today.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.today.GoalActivity;

public class GoalItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final GoalActivity thisActivity;


    public GoalItemChildClickListener(GoalActivity activity) {
        super();
        this.thisActivity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.indicator_image_view) {
            int size = this.thisActivity.goalItems.size();
            // Removal only happens for a valid index: with 3 items, position 3 removes nothing,
            // although dataChanged is still set and the mode is still re-applied.
            if (0 < size && position < size) {
                this.thisActivity.goalItems.remove(position);
            }

            // GoalModeCallback sets this back to false after a successful reply.
            this.thisActivity.dataChanged = true;
            this.thisActivity.applyMode(this.thisActivity.goalMode);
        }
    }
}
