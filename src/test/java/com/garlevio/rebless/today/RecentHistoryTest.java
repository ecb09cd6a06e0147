/*
 * Drives the recent self-assigned history screen after a left ankle range-of-motion measurement,
 * set through ReblessApplication fields before the screen opens. Only the two left ankle results
 * are listed. Load turns a row plus the measured range into the exercise guide passed to
 * RealExcerciseActivity, and clears loggedIn and currentExercise. Start new opens the same screen
 * with no guide.
 */
package com.garlevio.rebless.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.today.ResentHistoryActivity;
import com.garlevio.rebless.activity.today.mode.RealExcerciseActivity;
import com.garlevio.rebless.models.common.DirectionType;
import com.garlevio.rebless.models.common.PositionPartsType;
import com.garlevio.rebless.models.response.excercise.ExerciseGuideItemCommon;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Recent self-assigned history (ResentHistoryActivity), after a ROM measurement of the left ankle (20..80 degrees).
 * The server holds self-assigned results: left ankle today (active, extension -2, flexion 3) and 400 days ago,
 * right knee, left elbow.
 */
public class RecentHistoryTest extends SignedInTest {

    @Test
    public void rowsOfTheMeasuredPartAndSideLoadIntoTheExercise() {
        // Part and side pick which results are listed; previousIndex and currentIndex become the
        // guide's minimum and maximum range, 20 and 80.
        ReblessApplication.defaultPositionPart = PositionPartsType.ANKLE.value;
        ReblessApplication.defaultDirection = DirectionType.LEFT.value;
        ReblessApplication.previousIndex = 20;
        ReblessApplication.currentIndex = 80;
        ResentHistoryActivity recent = Robolectric.buildActivity(ResentHistoryActivity.class,
                ResentHistoryActivity.createIntent(app)).setup().get();
        // Two rows: today's left ankle result and the one from 400 days ago; the knee and elbow
        // results are left out.
        waitFor(() -> recent.historyAdapter.getItemCount() == 2);
        assertEquals("Test User", recent.mUserNameTextView.getText().toString());
        View row = row(recent.mHistoryRecyclerView, 0);
        // Today's extension of -2 shows as "Resistance 2 level" and its flexion of 3 as
        // "Assistance 3 level".
        assertEquals(List.of("Left", "Ankle", "Resistance 2 level", "Assistance 3 level"), List.of(
                text(row, R.id.direction_value_text_view), text(row, R.id.parts_value_text_view),
                text(row, R.id.expand_value_text_view), text(row, R.id.collapse_value_text_view)));

        // loggedIn is set first so the test can see load clear it.
        ReblessApplication.loggedIn = true;
        click(row.findViewById(R.id.load_button));
        Intent started = shadowOf(recent).getNextStartedActivity();
        assertEquals(RealExcerciseActivity.class.getName(), started.getComponent().getClassName());
        ExerciseGuideItemCommon guide = started.getParcelableExtra("exerciseGuideItem");
        // Mode 0, count 10, extension -2 and flexion 3 come from the row; position 4 and direction
        // 1 are the left ankle; 20 and 80 are the measured range.
        assertEquals(List.of(0, 10, -2, 3, 4, 1, 20, 80), List.of(guide.exerciseGuideMode, guide.exerciseGuideCount,
                guide.exerciseGuideExtension, guide.exerciseGuideFlexion, guide.exerciseGuidePosition,
                guide.exerciseGuideDirection, guide.exerciseGuideMinRom, guide.exerciseGuideMaxRom));
        assertFalse(ReblessApplication.loggedIn);
        assertNull(ReblessApplication.currentExercise);

        // Start new opens the exercise without a guide extra.
        click(recent.findViewById(R.id.start_new_button));
        started = shadowOf(recent).getNextStartedActivity();
        assertEquals(RealExcerciseActivity.class.getName(), started.getComponent().getClassName());
        assertNull(started.getParcelableExtra("exerciseGuideItem"));
    }
}
