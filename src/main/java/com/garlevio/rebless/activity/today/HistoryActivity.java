/*
 * Shows the signed-in user's exercise history for a chosen date range, optionally narrowed to one
 * body part. The date buttons (through dateSelectTouched) and onStart both call loadHistory, which
 * asks the server for entries from the range start up to now. A successful reply that is still
 * current replaces fullHistory and runs applyPartFilter, which picks the rows for selectedPart and
 * hands them to historyAdapter. historyRequestSeq ties each reply to its request, so only the
 * latest request's reply is shown.
 */
package com.garlevio.rebless.activity.today;

import timber.log.Timber;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.models.common.HistoryDateRangeType;
import com.garlevio.rebless.models.common.PositionPartsType;
import com.garlevio.rebless.models.request.RequstByDate;
import com.garlevio.rebless.models.response.excercise.ExerciseHistoryForUser;
import com.garlevio.rebless.models.response.excercise.ResponseRangedExerciseHistory;
import com.garlevio.rebless.view.HistoryAdapter;

import app.common.ApiHeaders;
import app.today.listener.HistoryItemClickListener;
import app.today.listener.HistorySpinnerListener;
import app.net.ApiCallback;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.stream.Collectors;

import app.net.ApiClient;

public class HistoryActivity extends BaseCompatActivity {

    @BindView(R.id.today_button)
    public AppCompatButton mTodayButton;

    @BindView(R.id.week_button)
    public AppCompatButton mWeekButton;

    @BindView(R.id.month_button)
    public AppCompatButton mMonthButton;

    @BindView(R.id.year_button)
    public AppCompatButton mYearButton;

    @BindView(R.id.device_spinner)
    public Spinner mDeviceSpinner;

    @BindView(R.id.part_spinner)
    public Spinner mPartSpinner;

    @BindView(R.id.history_recycler_view)
    public RecyclerView mHistoryRecyclerView;

    /**
     * Last list accepted from the server; null until the first successful reply, so
     * applyPartFilter must not run before that.
     */
    public ArrayList<ExerciseHistoryForUser> fullHistory;
    /**
     * Starts as the empty list given to historyAdapter; afterwards it is either fullHistory itself
     * (no part filter) or a filtered copy.
     */
    public ArrayList<ExerciseHistoryForUser> displayedHistory;

    public ArrayAdapter partSpinnerAdapter;

    public HistoryAdapter historyAdapter;

    /**
     * TODAY matches the button that initViews marks selected.
     */
    public HistoryDateRangeType dateRange = HistoryDateRangeType.TODAY;
    /**
     * 0 means all parts; any other value is compared with each entry's
     * exerciseGuide.exerciseGuidePosition.
     */
    public int selectedPart = 0;

    public static Intent newIntent(Context context) {
        return new Intent(context, HistoryActivity.class);
    }

    public static BaseCompatActivity currentActivityOf(HistoryActivity activity) {
        return activity.currentActivity;
    }

    @OnClick({R.id.today_button, R.id.week_button, R.id.month_button, R.id.year_button})
    public void dateSelectTouched(View view) {
        // All four buttons are cleared first so that only the clicked one ends up selected; an id
        // matching none of them leaves every button unselected and dateRange unchanged, but the
        // list still reloads.
        mTodayButton.setSelected(false);
        mWeekButton.setSelected(false);
        mMonthButton.setSelected(false);
        mYearButton.setSelected(false);

        if (view.getId() == R.id.today_button) {
            mTodayButton.setSelected(true);
            dateRange = HistoryDateRangeType.TODAY;

        } else if (view.getId() == R.id.week_button) {
            mWeekButton.setSelected(true);
            dateRange = HistoryDateRangeType.WEEK;

        } else if (view.getId() == R.id.month_button) {
            mMonthButton.setSelected(true);
            dateRange = HistoryDateRangeType.MONTH;

        } else if (view.getId() == R.id.year_button) {
            mYearButton.setSelected(true);
            dateRange = HistoryDateRangeType.YEAR;
        }

        // Reloads on every click, even when the same range is tapped again.
        loadHistory();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_history;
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

        Resources resources = getResources();
        // Order matters: "all" sits at index 0, followed by elbow, wrist, knee and ankle.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(getString(R.string.all));
        arrayList.add(PositionPartsType.ELBOW.getText(resources));
        arrayList.add(PositionPartsType.WRIST.getText(resources));
        arrayList.add(PositionPartsType.KNEE.getText(resources));
        arrayList.add(PositionPartsType.ANKLE.getText(resources));
        partSpinnerAdapter = new ArrayAdapter(currentActivity, R.layout.row_spinner, arrayList);
        mPartSpinner.setAdapter(partSpinnerAdapter);
        mPartSpinner.setOnItemSelectedListener(new HistorySpinnerListener(HistoryActivity.this));

        displayedHistory = new ArrayList<>();
        // The adapter starts with the empty displayedHistory; applyPartFilter later swaps in new
        // data with setNewData.
        historyAdapter = new HistoryAdapter(R.layout.row_history, displayedHistory);
        historyAdapter.setOnItemClickListener(new HistoryItemClickListener(this));
        mHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mHistoryRecyclerView.setAdapter(historyAdapter);

        // Starts on "all", the entry at index 0.
        mPartSpinner.setSelection(0);

        mTodayButton.setSelected(true);
        mWeekButton.setSelected(false);
        mMonthButton.setSelected(false);
        mYearButton.setSelected(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart loads the list, so returning to this screen refreshes it with the current
        // dateRange.
        loadHistory();
    }

    /**
     * Counts requests sent by loadHistory; each callback keeps the value it was sent with. If week
     * and then month are tapped quickly, requests 1 and 2 go out and only the reply carrying 2 is
     * applied, whatever order the replies arrive in.
     */
    private int historyRequestSeq = 0;

    public final void loadHistory() {
        // Without a current user the id is read from stored headers, defaulting to 0.
        int userSeq = ReblessApplication.currentUser != null ? ReblessApplication.currentUser.seqUser : ApiHeaders.getInt("seqUser", 0);

        Date now = new Date();
        // The range always ends now; dateRange works out the start from the same instant, so both
        // ends share one clock reading.
        String endDate = ApiClient.formatDate(now);
        String startDate = dateRange.beforeDateString(now);

        RequstByDate requestObj = new RequstByDate(userSeq, startDate, endDate);
        Map<String, String> headerMap = ApiHeaders.getHeaders();
        // Pre-increment, so this request's number equals the counter until another request is
        // sent.
        final int requestSeq = ++historyRequestSeq;
        retrofit2.Call<ResponseRangedExerciseHistory> call = ApiClient.getInstance().getRangedExerciseHistory(ApiHeaders.toRequestBody(requestObj), headerMap);
        call.enqueue(new ApiCallback<ResponseRangedExerciseHistory>(this) {
            @Override
            public void onResponse(retrofit2.Call<ResponseRangedExerciseHistory> call, Response<ResponseRangedExerciseHistory> response) {
                super.onResponse(call, response);
                // A missing body, isSuccess false or a reply to an earlier request leaves
                // fullHistory and the shown list unchanged.
                if (response.body() != null && response.body().isSuccess && requestSeq == historyRequestSeq) {
                    ResponseRangedExerciseHistory body = response.body();
                    // The reply's array is copied into a new growable list that the filter reads
                    // from.
                    fullHistory = new ArrayList<>(Arrays.asList(body.exerciseHistoryList));
                    applyPartFilter(HistoryActivity.this);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseRangedExerciseHistory> call, Throwable t) {
                super.onFailure(call, t);
                // Failures only log; the list on screen stays as it was.
                Timber.e(t.getLocalizedMessage(), new Object[0]);
            }
        });
    }

    /**
     * Takes the activity as a parameter and reads its fullHistory, which must already be set by a
     * successful reply.
     */
    public static void applyPartFilter(HistoryActivity activity) {
        if (activity.selectedPart != 0) {
            // Keeps entries whose guide position equals selectedPart, e.g. selectedPart 3 keeps
            // only entries with exerciseGuidePosition 3.
            activity.displayedHistory = (ArrayList<ExerciseHistoryForUser>) activity.fullHistory.stream().filter((ExerciseHistoryForUser ehfu) -> ehfu.exerciseGuide.exerciseGuidePosition == activity.selectedPart).collect(Collectors.toList());
        } else {
            // No copy is made here: displayedHistory and fullHistory become the same list.
            activity.displayedHistory = activity.fullHistory;
        }
        // The adapter is handed the new list, so the previous displayedHistory is no longer shown.
        activity.historyAdapter.setNewData(activity.displayedHistory);
    }
}
