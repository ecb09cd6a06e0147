/*
 * Lets the user pick one exercise goal from four spinners: body part, direction, minutes and
 * repetitions. initViews fills the spinners from string arrays and from labels it builds. The save
 * button, wired in GoalAddActivity_ViewBinding, turns the selected positions back into numbers and
 * returns a GoalItem to the caller. The spinner listeners do nothing, so only the positions at
 * save time matter. Going back sets RESULT_CANCELED, so the calling list screen returns to its
 * normal mode.
 */
package com.garlevio.rebless.activity.today;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;

import app.common.ApiHeaders;

import java.util.ArrayList;

/**
 * 운동 목표 항목 설정
 */
public class GoalAddActivity extends BaseCompatActivity {
    /**
     * Its selected position is passed to PositionPartsType.fromIndex when saving, so the order of
     * string_array_position decides which part is saved.
     */
    @BindView(R.id.part_spinner)
    public Spinner mPartSpinner;

    /**
     * Its selected position is passed to DirectionType.fromIndex when saving, so the order of
     * string_array_direction decides which direction is saved.
     */
    @BindView(R.id.direction_spinner)
    public Spinner mDirectionSpinner;

    @BindView(R.id.minute_spinner)
    public Spinner mMinuteSpinner;

    @BindView(R.id.count_spinner)
    public Spinner mCountSpinner;

    public ArrayAdapter partAdapter;
    public ArrayAdapter directionAdapter;
    public ArrayAdapter minuteAdapter;
    public ArrayAdapter countAdapter;

    public ArrayList<String> partItems;
    public ArrayList<String> directionItems;

    public static Intent newIntent(Context context) {

        return new Intent(context, GoalAddActivity.class);
    }

    @Override
    public void initViews() {
        mToolbarTitle.setText(getString(R.string.setting_goal));

        //운동 부위 선택
        Resources resources = getResources();
        // Both lists come from resource arrays, so their labels follow the app's resources, while
        // the saved value depends only on the selected position.
        partItems = ApiHeaders.getStringList(resources, R.array.string_array_position);
        partAdapter = new ArrayAdapter(currentActivity, R.layout.row_spinner, partItems);
        mPartSpinner.setAdapter(partAdapter);
        mPartSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        directionItems = ApiHeaders.getStringList(resources, R.array.string_array_direction);
        directionAdapter = new ArrayAdapter(currentActivity, R.layout.row_spinner, directionItems);
        mDirectionSpinner.setAdapter(directionAdapter);
        mDirectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Twelve labels run from 5 to 60 minutes in steps of 5. The save handler computes minutes
        // as (position + 1) * 5, so position 0 gives 5 and position 11 gives 60. Adding, removing
        // or reordering labels here changes the saved minutes.
        ArrayList<String> times = new ArrayList<>();
        times.add(new StringBuilder().append(5).append(" ").append(getString(R.string.minute)).toString());
        times.add(new StringBuilder().append(10).append(" ").append(getString(R.string.minute)).toString());
        times.add(new StringBuilder().append(15).append(" ").append(getString(R.string.minute)).toString());
        times.add(new StringBuilder().append(20).append(" ").append(getString(R.string.minute)).toString());
        times.add(new StringBuilder().append(25).append(" ").append(getString(R.string.minute)).toString());
        times.add(new StringBuilder().append(30).append(" ").append(getString(R.string.minute)).toString());
        times.add(new StringBuilder().append(35).append(" ").append(getString(R.string.minute)).toString());
        times.add(new StringBuilder().append(40).append(" ").append(getString(R.string.minute)).toString());
        times.add(new StringBuilder().append(45).append(" ").append(getString(R.string.minute)).toString());
        times.add(new StringBuilder().append(50).append(" ").append(getString(R.string.minute)).toString());
        times.add(new StringBuilder().append(55).append(" ").append(getString(R.string.minute)).toString());
        times.add(new StringBuilder().append(60).append(" ").append(getString(R.string.minute)).toString());

        //운동 시간 설정
        minuteAdapter = new ArrayAdapter(currentActivity, R.layout.row_spinner, times);
        mMinuteSpinner.setAdapter(minuteAdapter);
        mMinuteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Five labels cover 1 to 5 repetitions, with no space before the unit. The save handler
        // reads the count as position + 1, so position 2 saves 3.
        ArrayList<String> counts = new ArrayList<>();
        counts.add(new StringBuilder().append(1).append(getString(R.string.count)).toString());
        counts.add(new StringBuilder().append(2).append(getString(R.string.count)).toString());
        counts.add(new StringBuilder().append(3).append(getString(R.string.count)).toString());
        counts.add(new StringBuilder().append(4).append(getString(R.string.count)).toString());
        counts.add(new StringBuilder().append(5).append(getString(R.string.count)).toString());

        //운동 횟수 설정
        countAdapter = new ArrayAdapter(currentActivity, R.layout.row_spinner, counts);
        mCountSpinner.setAdapter(countAdapter);
        mCountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_goal_add;
    }

    @Override
    public void finishIfStacked() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
