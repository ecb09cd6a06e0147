/*
 * When load_button in a recent-history row is tapped, builds an ExerciseGuideItemCommon from that
 * row's item and ReblessApplication.previousIndex and currentIndex. It resets the shared loggedIn
 * flag and currentExercise, then opens RealExcerciseActivity with the item under the
 * "exerciseGuideItem" extra, using a PUSH transition. Taps on other child views do nothing.
 */
package app.today.listener;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.today.ResentHistoryActivity;
import com.garlevio.rebless.activity.today.mode.RealExcerciseActivity;
import com.garlevio.rebless.models.response.excercise.ExerciseGuideItemCommon;
import com.garlevio.rebless.models.response.excercise.SelfAssignedExerciseHistoryForUser;

public class ResentHistoryChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final ResentHistoryActivity activity;

    public ResentHistoryChildClickListener(ResentHistoryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.load_button) {
            // The item comes from the adapter's data, which ResentHistoryCallback filled with the
            // filtered historyItems, so the position matches the visible row.
            SelfAssignedExerciseHistoryForUser model = (SelfAssignedExerciseHistoryForUser) adapter.getItem(position);
            ExerciseGuideItemCommon item = new ExerciseGuideItemCommon(model, ReblessApplication.previousIndex, ReblessApplication.currentIndex);

            // Both globals are reset before the intent is built and started, so they already hold
            // false and null when RealExcerciseActivity opens.
            ReblessApplication.loggedIn = false;
            ReblessApplication.currentExercise = null;

            Intent intent = RealExcerciseActivity.createIntent(ResentHistoryActivity.getBaseActivity(this.activity));
            intent.putExtra("exerciseGuideItem", item);

            this.activity.startActivityWithTransition(intent, BaseCompatActivity.TransitionType.PUSH);
        }
    }
}
