/*
 * Lays out the details of one exercise history entry as ordered key/value rows. initViews resolves
 * the entry, adds rows in a fixed order that depends on whether the exercise was guided, and
 * builds the header title. buildKeyValue renders the signed flexion and extension values. Mode,
 * part and direction integers go through their enum lookups to get localized text.
 */
package com.garlevio.rebless.activity.today;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.models.common.DirectionType;
import com.garlevio.rebless.models.common.ExcerciseGuideMode;
import com.garlevio.rebless.models.common.KeyValueModel;
import com.garlevio.rebless.models.common.PositionPartsType;
import com.garlevio.rebless.models.response.excercise.ExerciseHistoryForUser;
import com.garlevio.rebless.view.HistoryDetailAdapter;

import app.common.DatePatterns;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.net.ApiClient;

/**
 * Shows one history entry as key/value rows under a title header; the entry is read from the
 * static selectedHistory, or from the intent once the process was restarted.
 */
public class HistoryDetailActivity extends BaseCompatActivity {

    /**
     * Shared across instances: each newIntent overwrites it, and it stays set after this screen
     * closes.
     */
    public static ExerciseHistoryForUser selectedHistory;
    @BindView(R.id.history_detail_recycler_view)
    public RecyclerView mHistoryDetailRecyclerView;
    public HistoryDetailAdapter detailAdapter;
    /**
     * Null until initViews; the row list handed to detailAdapter.
     */
    public ArrayList<KeyValueModel> detailItems = null;

    public static Intent newIntent(Context context, ExerciseHistoryForUser item) {
        Intent localIntent = new Intent(context, HistoryDetailActivity.class);
        // The item is handed over through a static field and, for a restarted process, the intent.
        selectedHistory = item;
        // Read back with getParcelableExtra in initViews.
        localIntent.putExtra("history", item);
        return localIntent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_history_detail;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        mToolbarTitle.setText(getString(R.string.view_rehabilitation_history));
        // The static field wins; the intent extra is used only when the static field is null.
        if (selectedHistory == null) selectedHistory = getIntent().getParcelableExtra("history");

        detailItems = new ArrayList<>();

        Resources resources = getResources();
        int exerciseModeValue = selectedHistory.exerciseGuide.exerciseGuideMode;
        boolean isGuidedMode = selectedHistory.isGuidedExercise;
        ExcerciseGuideMode excerciseGuideMode = ExcerciseGuideMode.invoke(exerciseModeValue);
        // Computed once and used both for the mode row and for the title of non-guided entries.
        String exerciseModeString = excerciseGuideMode.getText(resources);

        detailItems.add(new KeyValueModel(getString(R.string.mode_key), exerciseModeString));
        // Guided entries get manager, start and end rows; others get start and duration rows.
        if (isGuidedMode) {
            detailItems.add(new KeyValueModel(getString(R.string.history_item_key_manager), selectedHistory.managerName));

            // Server timestamps are parsed with an ISO-8601 offset pattern and reformatted with
            // DatePatterns.monthDayTime.
            String startDatetime = ApiClient.convertDate(selectedHistory.createDatetime, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX"), new SimpleDateFormat(DatePatterns.monthDayTime));
            String endDatetime = ApiClient.convertDate(selectedHistory.exerciseEndDatetime, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX"), new SimpleDateFormat(DatePatterns.monthDayTime));

            detailItems.add(new KeyValueModel(getString(R.string.start_time), startDatetime));
            detailItems.add(new KeyValueModel(getString(R.string.history_item_key_endtime), endDatetime));
        } else {
            String startDatetime = ApiClient.convertDate(selectedHistory.createDatetime, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX"), new SimpleDateFormat(DatePatterns.monthDayTime));
            detailItems.add(new KeyValueModel(getString(R.string.start_time), startDatetime));
            // Duration is shown in seconds, e.g. a deviceUsageDuration of 90 gives "90 sec".
            detailItems.add(new KeyValueModel(getString(R.string.history_item_key_duration), "" + selectedHistory.deviceUsage.deviceUsageDuration + " sec"));
        }

        int exercisePositionValue = selectedHistory.exerciseGuide.exerciseGuidePosition;
        PositionPartsType exercisePosition = PositionPartsType.invoke(exercisePositionValue);
        String exercisePositionString = exercisePosition.getText(resources);

        detailItems.add(new KeyValueModel(getString(R.string.rehabilitation_part), exercisePositionString));

        // Direction text feeds only the title of non-guided entries.
        DirectionType direction = DirectionType.invoke(selectedHistory.exerciseGuide.exerciseGuideDirection);
        String directionString = direction.getText(resources);

        if (isGuidedMode) {
            String key = getString(R.string.set);
            // Course length over set count, e.g. 2 and 3 give "2/3"; only guided entries get this
            // row.
            String value = String.format("%d/%d", selectedHistory.exerciseCourseLength, selectedHistory.exerciseSet);
            detailItems.add(new KeyValueModel(key, value));
        }

        {
            String key = getString(R.string.count_key);
            // Every entry gets this row: the usage count over the guide count, e.g. 8 and 10 give
            // "8/10".
            String value = String.format("%d/%d", selectedHistory.deviceUsage.deviceUsageCount, selectedHistory.exerciseGuide.exerciseGuideCount);
            detailItems.add(new KeyValueModel(key, value));
        }

        {
            // Both angle labels are fixed English strings, not resources.
            String key = "MIN Angle";
            String value = "" + selectedHistory.exerciseGuide.exerciseGuideMinRom;
            detailItems.add(new KeyValueModel(key, value));
        }
        {
            String key = "MAX Angle";
            String value = "" + selectedHistory.exerciseGuide.exerciseGuideMaxRom;
            detailItems.add(new KeyValueModel(key, value));
        }

        // Checks the raw mode value 0, not an enum constant; only then are the flexion and
        // extension rows added.
        if (selectedHistory.exerciseGuide.exerciseGuideMode == 0) {
            detailItems.add(buildKeyValue(getString(R.string.collapse_key), selectedHistory.exerciseGuide.exerciseGuideFlexion));
            detailItems.add(buildKeyValue(getString(R.string.expand_key), selectedHistory.exerciseGuide.exerciseGuideExtension));
        }

        // Guided entries use the guide's title; others join the mode, direction and part texts
        // with single spaces.
        String title = isGuidedMode ? selectedHistory.exerciseGuide.exerciseGuideTitle : String.format("%s %s %s", exerciseModeString, directionString, exercisePositionString);

        detailAdapter = new HistoryDetailAdapter(R.layout.row_history_detail, detailItems);
        mHistoryDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Inflated against the recycler view for layout parameters but not attached, since the
        // adapter places it as a header.
        View view = getLayoutInflater().inflate(R.layout.layout_header_history_detail, mHistoryDetailRecyclerView, false);

        AppCompatTextView titleTextView = (AppCompatTextView) view.findViewById(R.id.title_text_view);
        titleTextView.setText(title);

        // The header is added before setAdapter, so it sits above all detail rows.
        detailAdapter.addHeaderView(view);
        mHistoryDetailRecyclerView.setAdapter(detailAdapter);
    }

    /**
     * Zero gives "0"; 5 gives the assistance text followed by " 5"; -5 gives the resistance text
     * followed by " 5", because Math.abs drops the sign.
     */
    public final KeyValueModel buildKeyValue(String key, int value) {
        if (value == 0) {
            String valueString = "" + value;
            return new KeyValueModel(key, valueString);
        } else if (value > 0) {
            String valueString = getString(R.string.text_assistance) + " " + Math.abs(value);
            return new KeyValueModel(key, valueString);
        } else if (value < 0) {
            String valueString = getString(R.string.text_resistance) + " " + Math.abs(value);
            return new KeyValueModel(key, valueString);
        } else {
            String valueString = "" + value;
            return new KeyValueModel(key, valueString);
        }
    }
}
