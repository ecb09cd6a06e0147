/*
 * Drives the list of manager-assigned presets against three guided exercises the server holds.
 * `titles` reads the preset titles, skipping row 0. The first test selects a preset and checks
 * that the selection sticks to that item through a re-sort and through a reload on pause and
 * resume. It also checks that start opens RealExcerciseActivity with the guide for a guided preset
 * and ROMExerciseActivity with plain extras for the ROM check. The second test changes server
 * state before the screen opens to check the info row for a preset with no time.
 */
package com.garlevio.rebless.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.today.ManagerAssignedListActivity;
import com.garlevio.rebless.activity.today.mode.ROMExerciseActivity;
import com.garlevio.rebless.activity.today.mode.RealExcerciseActivity;
import com.garlevio.rebless.models.response.excercise.ExerciseGuideItemCommon;
import com.garlevio.rebless.models.response.excercise.ExerciseItem;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Manager-assigned exercises (ManagerAssignedListActivity). The server assigns "Elbow range check" (created 2025-02-01,
 * due 2030-03-31, active ROM check), "Knee bending" (2025-01-10, due 2030-06-30, active) and "Wrist passive"
 * (2025-03-01, due 2029-12-31).
 */
public class ManagerAssignedTest extends SignedInTest {

    /**
     * Row 0 is not a preset, so titles start at 1 and line up with the three `presetItems`.
     */
    private static List<String> titles(ManagerAssignedListActivity list) {
        List<String> titles = new ArrayList<>();
        for (int i = 1; i < list.presetListAdapter.getItemCount(); i++)
            titles.add(text(row(list.mPresetListRecyclerView, i), R.id.titleTextView1));
        return titles;
    }

    @Test
    public void selectionFollowsASortAndAReloadAndStartOpensTheChosenGuide() {
        ActivityController<ManagerAssignedListActivity> screen = Robolectric.buildActivity(ManagerAssignedListActivity.class,
                ManagerAssignedListActivity.newIntent(app)).setup();
        ManagerAssignedListActivity list = screen.get();
        waitFor(() -> list.presetItems.size() == 3);
        assertEquals(List.of("Elbow range check", "Knee bending", "Wrist passive"), titles(list));
        // Start stays disabled until a preset is selected.
        assertFalse(list.mStartRehabilitationButton.isEnabled());

        // Row 2 is "Knee bending" in the default order.
        click(row(list.mPresetListRecyclerView, 2));
        assertTrue(list.mStartRehabilitationButton.isEnabled());
        // Sorting by deadline puts the earliest due date first.
        click(list.findViewById(R.id.button_sort_by_deadline));
        assertEquals(List.of("Wrist passive", "Elbow range check", "Knee bending"), titles(list));
        // "Knee bending" has moved to row 3 and still shows the selected color, so the selection
        // follows the item, not its position.
        assertEquals(list.getColor(R.color.color_FFFFFFF),
                ((TextView) row(list.mPresetListRecyclerView, 3).findViewById(R.id.titleTextView1)).getCurrentTextColor());

        // Starting the knee preset (guide 41) passes the guide as a parcelable with presetEnable
        // set, and sets loggedIn and currentExercise on ReblessApplication.
        click(list.mStartRehabilitationButton);
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(RealExcerciseActivity.class.getName(), started.getComponent().getClassName());
        ExerciseGuideItemCommon guide = started.getParcelableExtra("exerciseGuideItem");
        assertEquals(41, guide.seqExerciseGuide);
        assertTrue(started.getBooleanExtra("presetEnable", false));
        assertTrue(ReblessApplication.loggedIn);
        assertEquals(41, ReblessApplication.currentExercise.exerciseGuide.seqExerciseGuide);

        // Pause and resume reload `presetItems` as a new list; start still launches guide 41, so
        // the selection survives the reload.
        List<ExerciseItem> before = list.presetItems;
        screen.pause().resume();
        waitFor(() -> list.presetItems != before);
        click(list.mStartRehabilitationButton);
        guide = shadowOf(list).getNextStartedActivity().getParcelableExtra("exerciseGuideItem");
        assertEquals(41, guide.seqExerciseGuide);

        // Sorting by creation puts the oldest first, which makes row 2 the elbow range check.
        click(list.findViewById(R.id.button_sort_by_created_datetime));
        assertEquals(List.of("Knee bending", "Elbow range check", "Wrist passive"), titles(list));
        click(row(list.mPresetListRecyclerView, 2));
        click(list.mStartRehabilitationButton);
        started = shadowOf(list).getNextStartedActivity();
        assertEquals(ROMExerciseActivity.class.getName(), started.getComponent().getClassName());
        // For the ROM check, the guide's values go as separate int extras: mode 3, position 1,
        // direction 2, count 3, speed 2.
        assertEquals(List.of(3, 1, 2, 3, 2), List.of(started.getIntExtra("exerciseMode", -1),
                started.getIntExtra("exercisePosition", -1), started.getIntExtra("exerciseDirection", -1),
                started.getIntExtra("exerciseCount", -1), started.getIntExtra("exerciseSpeed", -1)));
    }

    @Test
    public void aPassivePresetWithoutGoalShowsItsRangeInTheInfo() {
        // The third stored guided exercise gets an `exerciseGuideTime` of 0 before the screen
        // loads, so it arrives with no time.
        JsonObject guide = server.state().list("guidedExercises").get(2).getAsJsonObject().getAsJsonObject("exerciseGuide");
        guide.addProperty("exerciseGuideTime", 0);
        ManagerAssignedListActivity list = Robolectric.buildActivity(ManagerAssignedListActivity.class,
                ManagerAssignedListActivity.newIntent(app)).setup().get();
        waitFor(() -> list.presetItems.size() == 3);
        // Selecting the last preset fills the info list; the idle lets it bind before row 0 is
        // read.
        click(row(list.mPresetListRecyclerView, 3));
        idle();
        View info = row(list.mPresetItemRecyclerView, 0);
        // With the time at 0, the second value is empty and the third shows the preset's range,
        // "20 ~ 70".
        assertEquals("", text(info, R.id.valueTextView2));
        assertEquals("20 ~ 70", text(info, R.id.valueTextView3));
    }
}
