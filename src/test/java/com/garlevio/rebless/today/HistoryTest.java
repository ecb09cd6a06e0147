/*
 * Drives the exercise history list and its detail screen against server results of various ages.
 * `open` waits for the first answer. `range` taps a period button and waits for `fullHistory` to
 * be replaced by a new list. `part` picks a body part and lays the spinner out so the selection is
 * handled. `rows` and `contents` turn list rows into strings for comparison. The tests cover the
 * rows each period and part filter keeps, the detail of one row, rebuilding that detail from its
 * intent alone, reading history with no current user, and results uploaded through the API
 * appearing in the history and on the Today data.
 */
package com.garlevio.rebless.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ApiHeaders;
import app.net.ApiClient;
import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.today.HistoryActivity;
import com.garlevio.rebless.activity.today.HistoryDetailActivity;
import com.garlevio.rebless.models.common.ResponseAppHomeInfo;
import com.garlevio.rebless.models.common.TodayDeviceUsageDataInfoItem;
import com.garlevio.rebless.models.request.StatisticExerciseModel;
import com.garlevio.rebless.models.request.exercise.RequestInsertableExerciseDataModel;
import com.garlevio.rebless.models.response.excercise.ExerciseHistoryForUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Exercise history (HistoryActivity, HistoryDetailActivity). The server holds results of today, 5, 20, 200 and 400
 * days ago: knee right (guided "Knee bending", 5 days; self, 20 days), ankle left (today, 400 days), elbow left (200).
 */
public class HistoryTest extends SignedInTest {

    /**
     * A non-null `fullHistory` marks the first answer from the server.
     */
    private HistoryActivity open() {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, HistoryActivity.newIntent(app)).setup().get();
        waitFor(() -> history.fullHistory != null);
        return history;
    }

    /** Taps a range button and waits for the server's new answer. */
    private static void range(HistoryActivity history, int button) {
        // The wait compares references, not contents, so it ends only once the activity assigns a
        // new list object.
        ArrayList<ExerciseHistoryForUser> before = history.fullHistory;
        click(history.findViewById(button));
        waitFor(() -> history.fullHistory != before);
    }

    /**
     * The spinner's selection change is acted on during a layout pass, so the spinner is measured
     * and laid out at any nonzero size, then the looper is idled to run what that posts.
     */
    private static void part(HistoryActivity history, int position) {
        history.mPartSpinner.setSelection(position);
        history.mPartSpinner.measure(0, 0);
        history.mPartSpinner.layout(0, 0, 500, 100);
        idle();
    }

    /**
     * `first` lets callers skip leading rows such as the detail title. A row with empty content
     * yields its title alone; otherwise it yields "title=content", e.g. "Mode=Active exercise".
     */
    private static List<String> rows(RecyclerView list, int first) {
        List<String> rows = new ArrayList<>();
        for (int i = first; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            rows.add(text(row, R.id.content_text_view).isEmpty() ? text(row, R.id.title_text_view)
                    : text(row, R.id.title_text_view) + "=" + text(row, R.id.content_text_view));
        }
        return rows;
    }

    @Test
    public void aRowOpensItsDetail() {
        HistoryActivity history = open();
        // The week range holds today's ankle result and the guided knee result from 5 days ago.
        range(history, R.id.week_button);
        assertEquals(List.of("Left Ankle: Active exercise", "Knee bending"), contents(history));

        // Row 1 is the guided "Knee bending" result.
        click(row(history.mHistoryRecyclerView, 1));
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(HistoryDetailActivity.class.getName(), next.getComponent().getClassName());
        HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class, next).setup().get();
        // Row 0 of the detail list is the title, so the rows compared start at 1.
        List<String> rows = rows(detail.mHistoryDetailRecyclerView, 1);
        assertEquals("Knee bending", text(row(detail.mHistoryDetailRecyclerView, 0), R.id.title_text_view));
        // The two sub-lists skip rows 2 and 3, whose values are not asserted.
        assertEquals(List.of("Mode=Active exercise", "Therapist=Dr. Kim"), rows.subList(0, 2));
        assertEquals(List.of("Body part=Knee", "Sets=1/3", "Count=8/10", "MIN Angle=10", "MAX Angle=90",
                "Flexion=Resistance 2", "Extension=Assistance 3"), rows.subList(4, rows.size()));

        // After a process restart the static item is gone; the screen is rebuilt from its intent.
        HistoryDetailActivity.selectedHistory = null;
        // With the static item cleared, the rebuilt screen must produce the same rows, so the
        // intent alone carries the selected history.
        detail = Robolectric.buildActivity(HistoryDetailActivity.class, next).setup().get();
        assertEquals(rows, rows(detail.mHistoryDetailRecyclerView, 1));
    }

    @Test
    public void afterAProcessRestartTheStoredUserHistoryIsShown() {
        // With no current user, the list still shows today's ankle result.
        ReblessApplication.currentUser = null;
        HistoryActivity history = open();
        assertEquals(List.of("Left Ankle: Active exercise"), contents(history));
    }

    /**
     * Each row's content text, e.g. "Left Ankle: Active exercise" for a self result or the guide
     * title for a guided one.
     */
    private static List<String> contents(HistoryActivity history) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < history.historyAdapter.getItemCount(); i++)
            out.add(text(row(history.mHistoryRecyclerView, i), R.id.content_text_view));
        return out;
    }

    @Test
    public void rangeButtonsAskFromTodayAWeekAMonthAYearBack() {
        HistoryActivity history = open();
        // Today's range, selected by default, holds only today's ankle result. The week adds the
        // knee at 5 days (2 rows), the month the self knee at 20 days (3 rows), and the year the
        // elbow at 200 days (4 rows). The ankle result from 400 days ago falls outside every
        // range.
        assertEquals(1, history.historyAdapter.getItemCount());
        assertTrue(history.mTodayButton.isSelected());
        range(history, R.id.week_button);
        assertEquals(2, history.historyAdapter.getItemCount());
        range(history, R.id.month_button);
        assertEquals(3, history.historyAdapter.getItemCount());
        range(history, R.id.year_button);
        assertEquals(List.of("Left Ankle: Active exercise", "Knee bending", "Right Knee: Passive exercise",
                "Left Elbow: Active exercise"), contents(history));
        assertTrue(history.mYearButton.isSelected() && !history.mTodayButton.isSelected());
    }

    @Test
    public void partSpinnerKeepsThatPartAcrossRanges() {
        HistoryActivity history = open();
        range(history, R.id.year_button);
        // Over the year, position 3 keeps the two knee results and position 4 keeps only today's
        // ankle, since the older ankle is past a year.
        part(history, 3);
        assertEquals(List.of("Knee bending", "Right Knee: Passive exercise"), contents(history));
        part(history, 4);
        assertEquals(List.of("Left Ankle: Active exercise"), contents(history));
        // Switching to the month range keeps the ankle filter.
        range(history, R.id.month_button);
        assertEquals(List.of("Left Ankle: Active exercise"), contents(history));
        part(history, 0);
        // Position 0 removes the part filter, giving the month's 3 rows.
        assertEquals(3, history.historyAdapter.getItemCount());
    }

    @Test
    public void resultsTheExerciseScreensUploadShowInHistory() throws Exception {
        // Two results are uploaded first. The self one uses mode 1, position 2, direction 2 and
        // range 20..80; the guided one uses guide 41. `execute` runs each call synchronously, and
        // each must report `isSuccess` before the screen opens.
        StatisticExerciseModel self = new StatisticExerciseModel();
        self.exerciseDuration = 125;
        self.exerciseCount = 7;
        self.exerciseGuide.exerciseGuideMode = 1;
        self.exerciseGuide.exerciseGuidePosition = 2;
        self.exerciseGuide.exerciseGuideDirection = 2;
        self.exerciseMinAngle = 20;
        self.exerciseMaxAngle = 80;
        RequestInsertableExerciseDataModel request = new RequestInsertableExerciseDataModel();
        request.exerciseList.add(self);
        assertTrue(ApiClient.getInstance().insertUserAssignedExercise(ApiHeaders.toRequestBody(request), ApiHeaders.getHeaders())
                .execute().body().isSuccess);
        StatisticExerciseModel guided = new StatisticExerciseModel();
        guided.exerciseDuration = 300;
        guided.exerciseCount = 10;
        guided.exerciseGuide.seqExerciseGuide = 41;
        request = new RequestInsertableExerciseDataModel();
        request.exerciseList.add(guided);
        assertTrue(ApiClient.getInstance().insertGuidedExercise(ApiHeaders.toRequestBody(request), ApiHeaders.getHeaders())
                .execute().body().isSuccess);

        HistoryActivity history = open();
        // The uploaded self result shows as "Right Wrist: Passive exercise", placed between the
        // guided upload and today's stored ankle result.
        assertEquals(List.of("Knee bending", "Right Wrist: Passive exercise", "Left Ankle: Active exercise"), contents(history));
        click(row(history.mHistoryRecyclerView, 0));
        HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        // The guided upload's detail reports its sets as "2/3".
        assertTrue(rows(detail.mHistoryDetailRecyclerView, 1).contains("Sets=2/3"));
        // The measured range is today's range of motion of that part on the Today tab.
        ResponseAppHomeInfo home = ApiClient.getInstance().getAppHomeInfo(new HashMap<>(Map.of("tz", ApiHeaders.getTimeZone())),
                ApiHeaders.getHeaders()).execute().body();
        // Picks the Today entry for position 2 and direction 2, which matches the uploaded wrist
        // result; its range of motion is 60 = 80 - 20.
        TodayDeviceUsageDataInfoItem wrist = home.todayDeviceUsageDataInfoList.stream()
                .filter(i -> i.position == 2 && i.direction == 2).findFirst().get();
        assertEquals(60, wrist.todayStatus.deviceUsageRom);
    }
}
