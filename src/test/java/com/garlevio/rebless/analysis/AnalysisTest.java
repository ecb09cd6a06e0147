/*
 * Checks the Data tab's charts against exercise results placed in the server's state. result adds
 * a record, openDataTab signs in and selects the tab, and chart waits for the fragment's adapter
 * to hold four statistics before laying out the list, so rows exist to read. Expected values
 * follow from the seeded seconds, counts and ranges of motion, filtered by date range and spinner
 * choices.
 */
package com.garlevio.rebless.analysis;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.DatePatterns;
import com.garlevio.rebless.AppTest;
import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.analysis.AnalysisFragment;
import com.garlevio.rebless.activity.main.MainActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The Data tab: date range and spinners → POST /statistic/getDataForApp → one line chart per statistic. */
public class AnalysisTest extends AppTest {

    /** A stored exercise result of the seed user, as the exercise endpoints keep them. */
    private void result(int daysAgo, int part, int side, int seconds, int count, int minRom, int maxRom) {
        // createDatetime is now minus daysAgo, written with its offset, so each record falls on a
        // known day of the range.
        JsonObject res = JsonParser.parseString("{\"seqUser\": 7, \"createDatetime\": \""
                + OffsetDateTime.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"))
                + "\", \"seqUserAssignedExerciseHistory\": " + (100 + daysAgo)
                + ", \"deviceUsage\": {\"deviceUsageDuration\": " + seconds + ", \"deviceUsageCount\": " + count + "}"
                + ", \"exerciseGuide\": {\"exerciseGuidePosition\": " + part + ", \"exerciseGuideDirection\": " + side
                + ", \"exerciseGuideMinRom\": " + minRom + ", \"exerciseGuideMaxRom\": " + maxRom + "}}").getAsJsonObject();
        // Appending to the server's exerciseResults list is how the statistics endpoint sees these
        // records.
        server.state().list("exerciseResults").add(res);
    }

    private AnalysisFragment openDataTab() throws Exception {
        signIn();
        tutorialsSeen();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 1 is the Data tab, and idle runs the navigation so the fragment exists.
        main.mMainTabLayout.getTabAt(1).select();
        idle();
        return (AnalysisFragment) main.navHostFragment.getChildFragmentManager().getFragments().get(0);
    }

    /** The chart of a statistic (1 time, 2 count, 3 range of motion, 4 exercises) once the server's answer is drawn. */
    private static LineChart chart(AnalysisFragment data, int type, int points) {
        RecyclerView graphs = data.mGraphRecyclerView;
        // Waiting on the point count of the first statistic tells a range's fresh answer apart
        // from an earlier one. For example, a week range needs 8 points where today alone has 1.
        waitFor(() -> data.graphAdapter.getItemCount() == 4 && data.graphAdapter.getItem(0).dataList.size() == points);
        graphs.measure(0, 0);
        // The RecyclerView has no children until it is measured and laid out. The tall height
        // makes room for all four rows, so child type - 1 is the row of that statistic.
        graphs.layout(0, 0, 1080, 8000);
        return graphs.getChildAt(type - 1).findViewById(R.id.scatter_chart);
    }

    private static float y(LineChart chart, int index) {
        return chart.getData().getDataSets().get(0).getEntryForIndex(index).getY();
    }

    private static String title(AnalysisFragment data, int type) {
        return ((TextView) data.mGraphRecyclerView.getChildAt(type - 1).findViewById(R.id.title_text_view)).getText().toString();
    }

    @Test
    public void dateRangeAndSpinnersReloadTheChartsWithTheServersNumbers() throws Exception {
        // Clearing the seeded results leaves only the three records below, so the totals are
        // exact.
        server.state().list("exerciseResults").asList().clear();
        result(0, 1, 1, 300, 10, 10, 70);   // today, left elbow
        result(3, 1, 1, 600, 20, 20, 100);  // 3 days ago, left elbow
        result(0, 3, 2, 120, 5, 0, 45);     // today, right knee
        AnalysisFragment data = openDataTab();
        String today = LocalDate.now().toString();
        assertEquals(today, data.mDateTextView.getText().toString());
        LineChart time = chart(data, 1, 1);
        assertEquals(data.getString(R.string.title_analysis_total_excercise_time), title(data, 1));
        // Only the left elbow record of today counts, so the default spinners pick part 1, side 1.
        // Its 300 seconds show as 5.
        assertEquals(5f, y(time, 0), 0f);

        data.mWeekButton.performClick();
        assertEquals(LocalDate.now().minusDays(7) + " - " + today, data.mDateTextView.getText().toString());
        // The week range covers today minus 7 through today, 8 points. Index 4 is 3 days ago (600
        // seconds show as 10), and index 7 is today.
        time = chart(data, 1, 8);
        assertEquals(10f, y(time, 4), 0f);
        assertEquals(5f, y(time, 7), 0f);
        assertEquals(new SimpleDateFormat(DatePatterns.monthDay).format(new Date()), time.getXAxis().getValueFormatter().getFormattedValue(7));
        assertEquals(20f, y(chart(data, 2, 8), 4), 0f);
        // The range of motion shows max minus min, 100 - 20 = 80.
        assertEquals(80f, y(chart(data, 3, 8), 4), 0f);
        assertEquals(1f, y(chart(data, 4, 8), 7), 0f);

        data.mDirectionSpinner.setSelection(1);
        data.mPositionSpinner.setSelection(2);
        // The spinners reload from the server, so this waits until the count chart shows the right
        // knee's 5 at today.
        waitFor(() -> data.graphAdapter.getItem(1).dataList.get(7).value == 5f);
        // The right knee's range is 45 - 0 = 45, and the left elbow's day, 3 days ago, now shows 0
        // time.
        assertEquals(45f, y(chart(data, 3, 8), 7), 0f);
        assertEquals(0f, y(chart(data, 1, 8), 4), 0f);
    }
}
