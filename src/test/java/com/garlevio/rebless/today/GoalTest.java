/*
 * Drives the daily goal screen and its add screen through Robolectric, against goals the server
 * holds. `open` blocks until the adapter has the expected number of rows, `rowText` joins one
 * row's four text views into a string that can be compared, and `save` taps save and waits for the
 * screen to report its data as unchanged. The first test deletes a goal locally and leaves without
 * saving, then saves the delete and reopens to see it stored. The second adds a goal from
 * GoalAddActivity's result and checks that it reaches the server only on save.
 */
package com.garlevio.rebless.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.today.GoalActivity;
import com.garlevio.rebless.activity.today.GoalAddActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Daily goals (GoalActivity) and adding one (GoalAddActivity), against the server's stored goals. */
public class GoalTest extends SignedInTest {

    /**
     * The list loads asynchronously, so the expected row count is the point the test syncs on; a
     * count the server never returns keeps the wait unsatisfied.
     */
    private GoalActivity open(int rows) {
        GoalActivity goal = Robolectric.buildActivity(GoalActivity.class, GoalActivity.newIntent(app)).setup().get();
        waitFor(() -> goal.goalAdapter.getItemCount() == rows);
        return goal;
    }

    /**
     * Direction and position are joined with a space and the other parts with commas, giving e.g.
     * "Right Knee, 20 min, 2 sets".
     */
    private static String rowText(GoalActivity goal, int position) {
        View row = row(goal.mGoalRecyclerView, position);
        return text(row, R.id.direction_text_view) + " " + text(row, R.id.position_text_view) + ", "
                + text(row, R.id.minute_text_view) + ", " + text(row, R.id.sets_text_view);
    }

    /**
     * `dataChanged` going false marks the end of the save, so a screen opened afterwards reads the
     * stored list.
     */
    private static void save(GoalActivity goal) {
        click(goal.findViewById(R.id.button_save));
        waitFor(() -> !goal.dataChanged);
    }

    @Test
    public void goalsLoadDeleteLocallySaveAndAskBeforeLeavingUnsaved() {
        GoalActivity goal = open(2);
        assertEquals("Right Knee, 20 min, 2 sets", rowText(goal, 0));
        // 35 is the sum of both rows' minutes: 20 for the knee plus the 15 the ankle row shows
        // after the delete.
        assertEquals("35", goal.mTextViewTotalTime.getText().toString());

        click(goal.findViewById(R.id.edit_button_layer));
        assertEquals(View.VISIBLE, goal.mSaveButton.getVisibility());
        // In edit mode the row's indicator removes that goal locally, so the ankle row moves to
        // position 0 and the total drops to its 15 minutes.
        row(goal.mGoalRecyclerView, 0).findViewById(R.id.indicator_image_view).performClick();
        assertEquals("Left Ankle, 15 min, 3 sets", rowText(goal, 0));
        assertEquals("15", goal.mTextViewTotalTime.getText().toString());

        // With unsaved changes, back raises the changed-data alert instead of finishing.
        goal.onBackPressed();
        waitFor(() -> goal.alertDialog != null && goal.alertDialog.dialog.isShowing());
        Dialog dialog = goal.alertDialog.dialog;
        assertEquals(goal.getString(R.string.message_alert_changed_data_move_back),
                ((TextView) dialog.findViewById(R.id.message_text_view)).getText().toString());
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(goal.isFinishing());
        goal.finishIfStacked();
        // Confirming leaves without saving, as the next screen still loads two rows.
        goal.alertDialog.dialog.findViewById(R.id.confirm_button).performClick();
        assertTrue(goal.isFinishing());

        GoalActivity again = open(2);
        click(again.findViewById(R.id.edit_button_layer));
        row(again.mGoalRecyclerView, 0).findViewById(R.id.indicator_image_view).performClick();
        // Once saved, the save button hides and back finishes without an alert.
        save(again);
        assertEquals(View.GONE, again.mSaveButton.getVisibility());
        again.onBackPressed();
        idle();
        assertTrue(again.isFinishing());

        // Only one row comes back from the server, so the delete was stored.
        assertEquals("Left Ankle, 15 min, 3 sets", rowText(open(1), 0));
    }

    @Test
    public void addedGoalJoinsTheListAndIsSavedWithSave() {
        GoalActivity goal = open(2);
        click(goal.findViewById(R.id.add_goal_button));
        // The add button starts GoalAddActivity for a result; the test builds that screen from the
        // same intent.
        ShadowActivity.IntentForResult asked = shadowOf(goal).getNextStartedActivityForResult();
        assertEquals(GoalAddActivity.class.getName(), asked.intent.getComponent().getClassName());

        GoalAddActivity add = Robolectric.buildActivity(GoalAddActivity.class, asked.intent).setup().get();
        // These positions give the row "Right Wrist, 30 min, 3 sets": part 1 is Wrist, direction 1
        // is Right, minute 5 is 30 min and count 2 is 3 sets.
        add.mPartSpinner.setSelection(1);
        add.mDirectionSpinner.setSelection(1);
        add.mMinuteSpinner.setSelection(5);
        add.mCountSpinner.setSelection(2);
        click(add.findViewById(R.id.save_button));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Robolectric does not route results between activities, so the add screen's result intent
        // is handed to the goal screen by hand.
        shadowOf(goal).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());

        assertEquals("Right Wrist, 30 min, 3 sets", rowText(goal, 2));
        // 65 = the earlier 35 plus the new goal's 30 minutes.
        assertEquals("65", goal.mTextViewTotalTime.getText().toString());
        // A fresh screen still loads two goals, so the addition stays local until save.
        assertEquals(2, open(2).goalAdapter.getItemCount());
        save(goal);

        assertEquals("Right Wrist, 30 min, 3 sets", rowText(open(3), 2));
    }
}
