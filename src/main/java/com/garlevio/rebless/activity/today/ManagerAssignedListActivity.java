/*
 * Lists exercise presets assigned to the user and starts the chosen one. onResume requests the
 * list from the server and hands the call's result to ManagerAssignedCallback, while list taps go
 * to ManagerAssignedClickListener. selectedPresetIndex links the list to onClickStart, which picks
 * the exercise screen by guide mode. sortSelectTouched reorders presetItems by creation or end
 * time and keeps the selection on the same item.
 */
package com.garlevio.rebless.activity.today;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.today.mode.ROMExerciseActivity;
import com.garlevio.rebless.activity.today.mode.RealExcerciseActivity;
import com.garlevio.rebless.models.common.ExcerciseGuideMode;
import com.garlevio.rebless.models.request.RequstBySeqUser;
import com.garlevio.rebless.models.response.excercise.ExerciseItem;
import com.garlevio.rebless.view.PresetItemInfoAdapter;
import com.garlevio.rebless.view.PresetListAdapter;

import app.common.ApiHeaders;
import app.today.listener.ManagerAssignedClickListener;
import app.today.listener.ManagerAssignedCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import app.net.ApiClient;

public class ManagerAssignedListActivity extends BaseCompatActivity {

    @BindView(R.id.button_sort_by_created_datetime)
    public AppCompatButton mSortByCreatedDateTimeButton;

    @BindView(R.id.button_sort_by_deadline)
    public AppCompatButton mSortByDeadlineButton;

    @BindView(R.id.manager_assigned_list_recycler_view)
    public RecyclerView mPresetListRecyclerView;

    @BindView(R.id.button_start_rehabilitation)
    public AppCompatButton mStartRehabilitationButton;

    @BindView(R.id.preset_info_recycler_view)
    public RecyclerView mPresetItemRecyclerView;

    /**
     * Backs presetListAdapter; sorting reorders this same list in place.
     */
    public ArrayList<ExerciseItem> presetItems;
    /**
     * Backs presetItemInfoAdapter.
     */
    public ArrayList<ExerciseItem> presetItemInfos;
    public PresetListAdapter presetListAdapter;
    public PresetItemInfoAdapter presetItemInfoAdapter;
    /**
     * -1 means nothing is chosen. It indexes presetItems, while the adapter's selectedPosition is
     * one higher because the header holds position 0: index 2 is position 3.
     */
    public int selectedPresetIndex = -1;

    public static Intent newIntent(Context context) {
        return new Intent(context, ManagerAssignedListActivity.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_preset_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        mToolbarTitle.setText(R.string.title_preset);

        // Disabled at first; onClickStart also ignores taps while selectedPresetIndex is -1.
        mStartRehabilitationButton.setEnabled(false);

        presetItems = new ArrayList<>();
        presetListAdapter = new PresetListAdapter(R.layout.row_preset_list, presetItems);
        presetListAdapter.setOnItemClickListener(new ManagerAssignedClickListener(this));
        mPresetListRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Inflated against the list for layout parameters but not attached; as a header it takes
        // adapter position 0.
        View view = getLayoutInflater().inflate(R.layout.layout_header_preset, mPresetListRecyclerView, false);
        presetListAdapter.addHeaderView(view);

        mPresetListRecyclerView.setAdapter(presetListAdapter);

        presetItemInfos = new ArrayList<>();
        presetItemInfoAdapter = new PresetItemInfoAdapter(R.layout.row_preset_info, presetItemInfos);
        mPresetItemRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mPresetItemRecyclerView.setAdapter(presetItemInfoAdapter);
    }

    @Override
    public void onBackPressed() {
        // Closes the screen with finish rather than the base back handling.
        finish();
    }

    @OnClick(R.id.button_start_rehabilitation)
    public void onClickStart(View view) {
        if (selectedPresetIndex >= 0) {
            ExerciseItem presetItem = presetItems.get(selectedPresetIndex);

            // App-wide state is set before navigating: the chosen preset is kept in
            // ReblessApplication.currentExercise.
            ReblessApplication.loggedIn = true;

            ReblessApplication.currentExercise = presetItem;

            int mode = presetItem.exerciseGuide.exerciseGuideMode;

            ExcerciseGuideMode excerciseGuideMode = ExcerciseGuideMode.invoke(mode);

            // The two measure modes open ROMExerciseActivity with guide fields unpacked into
            // separate extras; every other mode opens RealExcerciseActivity with the whole guide.
            if (excerciseGuideMode == ExcerciseGuideMode.ACTIVE_MEASURE || excerciseGuideMode == ExcerciseGuideMode.PASSIVE_MEASURE) {
                Intent intent = ROMExerciseActivity.createIntent(currentActivity);
                intent.putExtra("exerciseMode", excerciseGuideMode.value);
                intent.putExtra("exercisePosition", presetItem.exerciseGuide.exerciseGuidePosition);
                intent.putExtra("exerciseDirection", presetItem.exerciseGuide.exerciseGuideDirection);
                intent.putExtra("exerciseCount", presetItem.exerciseGuide.exerciseGuideCount);
                intent.putExtra("exerciseTime", presetItem.exerciseGuide.exerciseGuideTime);
                intent.putExtra("exerciseSpeed", presetItem.exerciseGuide.exerciseGuideSpeed);
                // Both branches set presetEnable to true.
                intent.putExtra("presetEnable", true);
                startActivityWithTransition(intent, TransitionType.PUSH);
            } else {
                Intent intent = RealExcerciseActivity.createIntent(currentActivity);
                intent.putExtra("exerciseGuideItem", presetItem.exerciseGuide);
                intent.putExtra("presetEnable", true);
                startActivityWithTransition(intent, TransitionType.PUSH);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without a current user the id comes from stored headers, defaulting to 0.
        int userSeq = ReblessApplication.currentUser != null ? ReblessApplication.currentUser.seqUser : ApiHeaders.getInt("seqUser", 0);

        RequstBySeqUser requestObj = new RequstBySeqUser(userSeq);
        Map<String, String> headerMap = ApiHeaders.getHeaders();
        // Runs on every resume, so the list is fetched again each time the screen comes back.
        ApiClient.getInstance().getGuidedExerciseList(ApiHeaders.toRequestBody(requestObj), headerMap).enqueue(new ManagerAssignedCallback(this, this));
    }

    @OnClick({R.id.button_sort_by_created_datetime, R.id.button_sort_by_deadline})
    public void sortSelectTouched(View view) {
        int whiteColor = getResources().getColor(R.color.color_FFFFFFF);
        int greyColor = getResources().getColor(R.color.color_888888);

        // 0 sorts by creation time, 1 by end time; an id matching neither keeps 0 and leaves the
        // button colours unchanged.
        int sortType = 0;
        if (view.getId() == R.id.button_sort_by_created_datetime) {
            // The chosen button gets the primary background and white text, the other a light
            // background and grey text.
            mSortByCreatedDateTimeButton.setBackgroundResource(R.color.colorPrimary);
            mSortByCreatedDateTimeButton.setTextColor(whiteColor);

            mSortByDeadlineButton.setBackgroundResource(R.color.color_FAFAFA);
            mSortByDeadlineButton.setTextColor(greyColor);
            sortType = 0;
        } else if (view.getId() == R.id.button_sort_by_deadline) {
            mSortByCreatedDateTimeButton.setBackgroundResource(R.color.color_FAFAFA);
            mSortByCreatedDateTimeButton.setTextColor(greyColor);

            mSortByDeadlineButton.setBackgroundResource(R.color.colorPrimary);
            mSortByDeadlineButton.setTextColor(whiteColor);
            sortType = 1;
        }

        // Copied to a local that is never reassigned, so the anonymous comparator can read it.
        int type = sortType;

        // Sorting reorders presetItems in place; the selection follows its item to the new position.
        ExerciseItem selected = selectedPresetIndex >= 0 ? presetItems.get(selectedPresetIndex) : null;
        // Ascending order, earliest first; each comparison parses both timestamps afresh with the
        // ISO-8601 offset pattern.
        Collections.sort(presetItems, new Comparator() {

            public int compare(Object o1, Object o2) {
                ExerciseItem b1 = (ExerciseItem) o1;
                ExerciseItem b2 = (ExerciseItem) o2;
                int result;
                if (type == 0) {
                    result = ApiClient.parseDate(b1.createDatetime, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")).compareTo(
                            ApiClient.parseDate(b2.createDatetime, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")));
                } else {
                    result = ApiClient.parseDate(b1.exerciseEndDatetime, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")).compareTo(
                            ApiClient.parseDate(b2.exerciseEndDatetime, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")));
                }
                return result;
            }
        });
        if (selected != null) {
            // indexOf looks the item up in the sorted list, so selectedPresetIndex points at it
            // again.
            selectedPresetIndex = presetItems.indexOf(selected);
            // Plus one for the header row.
            presetListAdapter.selectedPosition = selectedPresetIndex + 1;
        }
        // Redraws the whole list, since any row may have moved.
        presetListAdapter.notifyDataSetChanged();
    }
}
