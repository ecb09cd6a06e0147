/*
 * Shows analysis graphs for one body part and direction over a chosen date range. initViews fills
 * the two spinners from the enum texts, sets up a one-column graph list and ends by acting as a
 * Today tap, which sends the first request. Date buttons and spinners write dateRangeType,
 * direction and positionParts, and each change calls loadAnalysisData. That method reads those
 * three fields and replaces dataItems when the newest response succeeds. analysisRequestSeq lets
 * only the latest request update the graphs, and active keeps spinner callbacks from loading while
 * the fragment is paused.
 */
package com.garlevio.rebless.activity.analysis;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseFragment;
import com.garlevio.rebless.models.common.AnalysisDateRangeType;
import com.garlevio.rebless.models.common.DirectionType;
import com.garlevio.rebless.models.common.PositionPartsType;
import com.garlevio.rebless.models.request.RequstAnalysisData;
import com.garlevio.rebless.models.response.analysis.AnalysisDataItem;
import com.garlevio.rebless.models.response.analysis.ResponseAnalysisData;
import com.garlevio.rebless.view.AnalysisGraphAdapter;

import app.common.ApiHeaders;
import app.common.GridSpacingDecoration;
import app.net.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import app.net.ApiClient;

public class AnalysisFragment extends BaseFragment {

    @BindView(R.id.today_button)
    public AppCompatButton mTodayButton;
    @BindView(R.id.week_button)
    public AppCompatButton mWeekButton;
    @BindView(R.id.month_button)
    public AppCompatButton mMonthButton;
    @BindView(R.id.custom_button)
    public AppCompatButton mCustomButton;

    @BindView(R.id.date_text_view)
    public AppCompatTextView mDateTextView;
    @BindView(R.id.direction_spinner)
    public Spinner mDirectionSpinner;
    @BindView(R.id.position_spinner)
    public Spinner mPositionSpinner;

    @BindView(R.id.data_recycler_view)
    public RecyclerView mDataRecyclerView;
    @BindView(R.id.graph_recycler_view)
    public RecyclerView mGraphRecyclerView;

    public AnalysisGraphAdapter graphAdapter;

    public ArrayAdapter directionAdapter;
    public ArrayAdapter positionAdapter;

    public ArrayList<AppCompatButton> dateButtons = new ArrayList<>();

    /**
     * Current query inputs, read by loadAnalysisData on every request; date buttons set
     * dateRangeType, and the spinners set direction and positionParts from the list position.
     */
    public AnalysisDateRangeType dateRangeType = AnalysisDateRangeType.TODAY;
    public DirectionType direction = DirectionType.LEFT;
    public PositionPartsType positionParts = PositionPartsType.ELBOW;

    /**
     * Guards only the spinner listeners. onResume sets it true and onPause false; date buttons
     * ignore it.
     */
    public boolean active = false;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_analysis;
    }

    @Override
    public void initViews() {
        mToolbarTitle.setText(R.string.title_analysis);

        dateButtons.add(mTodayButton);
        dateButtons.add(mWeekButton);
        dateButtons.add(mMonthButton);
        dateButtons.add(mCustomButton);

        // Matches the initial dateRangeType of TODAY; the dateSelectTouched call at the end of
        // this method sets the same state again.
        mTodayButton.setSelected(true);
        mWeekButton.setSelected(false);
        mMonthButton.setSelected(false);
        mCustomButton.setSelected(false);

        Resources res = getResources();

        ArrayList<String> directionList = new ArrayList<>();
        // Labels are added in index order, so a spinner position maps back to its enum through
        // fromIndex(position) in the listeners below; for example, picking the third body part
        // gives PositionPartsType.fromIndex(2).
        directionList.add(DirectionType.fromIndex(0).getText(res));
        directionList.add(DirectionType.fromIndex(1).getText(res));

        ArrayList<String> positionList = new ArrayList<>();
        positionList.add(PositionPartsType.fromIndex(0).getText(res));
        positionList.add(PositionPartsType.fromIndex(1).getText(res));
        positionList.add(PositionPartsType.fromIndex(2).getText(res));
        positionList.add(PositionPartsType.fromIndex(3).getText(res));

        directionAdapter = new ArrayAdapter<String>(activity, R.layout.row_spinner, directionList);
        mDirectionSpinner.setAdapter(directionAdapter);
        // Spinner reports its selection after layout, so this listener also runs for index 0;
        // by then onResume has set active, so that call reloads the same range once more.
        mDirectionSpinner.setSelection(0);
        mDirectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                direction = DirectionType.fromIndex(position);

                // The selection is stored either way, so the next load uses it, but a request is
                // only sent while the fragment is resumed.
                if (active) {
                    loadAnalysisData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        positionAdapter = new ArrayAdapter<String>(activity, R.layout.row_spinner, positionList);
        mPositionSpinner.setAdapter(positionAdapter);
        // Same pattern as the direction spinner: select position 0 first, attach the listener
        // after, and reload only while active.
        mPositionSpinner.setSelection(0);
        mPositionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                positionParts = PositionPartsType.fromIndex(position);

                if (active) {
                    loadAnalysisData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Only the graph list is shown; the data list stays hidden.
        mDataRecyclerView.setVisibility(View.GONE);
        mGraphRecyclerView.setVisibility(View.VISIBLE);

        Date today = new Date();
        String todayString = ApiClient.formatDate(today);

        // The label reads "start - today", using the range's beforeDateString, except for TODAY,
        // which shows the single date; dateSelectTouched repeats this on each tap.
        String dateString = String.format("%s - %s", dateRangeType.beforeDateString(today), todayString);
        if (dateRangeType == AnalysisDateRangeType.TODAY) {
            dateString = todayString;
        }
        mDateTextView.setText(dateString);

        // The adapter starts with the empty dataItems list from the field initializer. It must
        // exist before the load below, because that load's callback calls setNewData on it.
        graphAdapter = new AnalysisGraphAdapter(R.layout.row_analysis_graph, dataItems);
        mGraphRecyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
        mGraphRecyclerView.addItemDecoration(new GridSpacingDecoration(1, ApiClient.dpToPx((Context) activity, 10), false));
        mGraphRecyclerView.setHasFixedSize(true);
        mGraphRecyclerView.setAdapter(graphAdapter);

        // Acts as a Today tap. Only the view's id is read, so this selects Today, rewrites the
        // label and sends the first request without checking active.
        dateSelectTouched(getActivity().findViewById(R.id.today_button));
    }

    @Override
    public void initData() {
    }

    /**
     * Replaced as a whole, never appended to, by each accepted response.
     */
    public ArrayList<AnalysisDataItem> dataItems = new ArrayList<>();

    /**
     * Counts requests: each call to loadAnalysisData takes the next number, and only the response
     * carrying the highest number is applied.
     */
    private int analysisRequestSeq = 0;

    /**
     * Asks for data from the range start up to today for the current direction and body part. Only
     * a successful response flagged isSuccess to the latest request replaces the shown data. Failures and other
     * responses leave the previous graphs in place.
     */
    public void loadAnalysisData() {
        Date today = new Date();
        String todayString = ApiClient.formatDate(today);
        String beforeDateString = dateRangeType.beforeDateString(today);

        // Range and filters are read from the current fields here, so a change made after this
        // line only affects the next request.
        RequstAnalysisData model = new RequstAnalysisData(1, positionParts.value, direction.value, beforeDateString, todayString);

        Map<String, String> headers = ApiHeaders.getHeaders();
        // Example: Week then Month tapped quickly gives requests 1 and 2; if request 1 answers
        // last, its captured 1 no longer equals analysisRequestSeq 2 and the response is dropped.
        final int requestSeq = ++analysisRequestSeq;
        ApiClient.getInstance().getAnalysisData(ApiHeaders.toRequestBody(model), headers).enqueue(new ApiCallback<ResponseAnalysisData>(activity) {
            @Override
            public void onResponse(Call<ResponseAnalysisData> call, Response<ResponseAnalysisData> response) {
                super.onResponse(call, response);

                if (response.isSuccessful() && requestSeq == analysisRequestSeq) {
                    ResponseAnalysisData model = response.body();

                    if (model.isSuccess) {
                        // The server list becomes the field and is handed to the adapter, so both
                        // refer to the same list.
                        dataItems = model.dataList;

                        graphAdapter.setNewData(dataItems);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseAnalysisData> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    @OnClick({R.id.today_button, R.id.week_button, R.id.month_button, R.id.custom_button})
    public void dateSelectTouched(final View view) {
        // All four buttons are cleared first so exactly one ends selected; a view with any other
        // id leaves none selected and keeps the previous range.
        mTodayButton.setSelected(false);
        mWeekButton.setSelected(false);
        mMonthButton.setSelected(false);
        mCustomButton.setSelected(false);

        if (view.getId() == R.id.today_button) {
            mTodayButton.setSelected(true);
            dateRangeType = AnalysisDateRangeType.TODAY;
        } else if (view.getId() == R.id.week_button) {
            mWeekButton.setSelected(true);
            dateRangeType = AnalysisDateRangeType.WEEK;
        } else if (view.getId() == R.id.month_button) {
            mMonthButton.setSelected(true);
            dateRangeType = AnalysisDateRangeType.MONTH;
        } else if (view.getId() == R.id.custom_button) {
            mCustomButton.setSelected(true);
            // The custom button maps to the three-month range.
            dateRangeType = AnalysisDateRangeType.THREEMONTH;
        }

        Date today = new Date();
        String todayString = ApiClient.formatDate(today);

        String dateString = String.format("%s - %s", dateRangeType.beforeDateString(today), todayString);
        if (dateRangeType == AnalysisDateRangeType.TODAY) {
            dateString = todayString;
        }
        mDateTextView.setText(dateString);

        // Unlike the spinners, date taps load even when active is false.
        loadAnalysisData();
    }

    @Override
    public void onPause() {
        super.onPause();

        active = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
