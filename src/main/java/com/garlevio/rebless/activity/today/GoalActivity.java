/*
 * Shows the signed-in user's exercise goals in a list, lets the user add, edit and save them, and
 * shows their total minutes. initData asks the server for the saved goals through
 * GoalDailyObjectsCallback. GoalAddActivity returns each new goal to onActivityResult, which
 * appends it to goalItems, the same list the adapter holds. applyMode recomputes the total and
 * switches the layout between the NONE, EDIT and ADD states. dataChanged records that a goal was
 * added, so finishIfStacked asks before leaving.
 */
package com.garlevio.rebless.activity.today;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.models.common.GoalItem;
import com.garlevio.rebless.models.common.GoalMode;
import com.garlevio.rebless.models.common.ResponseGetMyDailyObjects;
import com.garlevio.rebless.models.request.RequstBySeqUser;
import com.garlevio.rebless.models.response.sign.UserModel;
import com.garlevio.rebless.view.GoalAdapter;

import app.common.ApiHeaders;
import app.dialog.MessageDialog;
import app.today.listener.GoalDailyObjectsCallback;
import app.today.listener.GoalItemChildClickListener;

import java.util.ArrayList;
import java.util.Map;

import app.net.ApiClient;

/**
 * 운동 목표 설정
 */
public class GoalActivity extends BaseCompatActivity {
    /**
     * Created in initViews over goalItems. applyMode and onActivityResult both use it, so they
     * depend on initViews having run first.
     */
    public GoalAdapter goalAdapter;

    @BindView(R.id.edit_button_layer)
    public ConstraintLayout mEditButtonLayer;

    @BindView(R.id.goal_description_layout)
    public LinearLayout mGoalDescriptionLayout;

    @BindView(R.id.goal_recycler_view)
    public RecyclerView mGoalRecyclerView;

    @BindView(R.id.minute_text_view)
    public AppCompatTextView mTextViewTotalTime;

    @BindView(R.id.today_excercise_text_view)
    public AppCompatTextView mTodayExcerciseTextView;

    @BindView(R.id.edit_button)
    public AppCompatImageView mEditButton;

    @BindView(R.id.button_delete)
    public AppCompatButton mDeleteButton;

    @BindView(R.id.button_save)
    public AppCompatButton mSaveButton;

    /**
     * Current screen state. It starts at NONE, which is why initViews builds the adapter with edit
     * mode off.
     */
    public GoalMode goalMode = GoalMode.NONE;

    public ArrayList<GoalItem> goalItems = new ArrayList<>();
    /**
     * Set when a goal comes back from GoalAddActivity. While it is true, finishIfStacked asks
     * before closing.
     */
    public boolean dataChanged = false;

    public ResponseGetMyDailyObjects dailyObjects = null;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, GoalActivity.class);

        return intent;
    }

    /**
     * With true, the button is shown with the enabled icon when at least one goal exists and with
     * the off icon when the list is empty. This matches the edit layer click, which only enters
     * EDIT with a non-empty list. With false, the button is hidden completely.
     */
    public final void updateEditButton(Boolean on) {
        if(on)
        {
            mEditButton.setVisibility(View.VISIBLE);

            if(goalItems.size() > 0)
            {
                mEditButton.setImageDrawable(getDrawable(R.drawable.i_edit));
            }
            else
            {
                mEditButton.setImageDrawable(getDrawable(R.drawable.i_edit_off));
            }
        }
        else
        {
            mEditButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        mToolbarTitle.setText(getString(R.string.setting_goal));

        goalAdapter = new GoalAdapter(R.layout.row_goal, goalItems, goalMode == GoalMode.EDIT);
        goalAdapter.setOnItemChildClickListener(new GoalItemChildClickListener(this));

        mGoalRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mGoalRecyclerView.setAdapter(goalAdapter);
    }

    @Override
    public void initData() {
        UserModel user = ReblessApplication.currentUser;

        // With no signed-in user, the request is still sent, with seqUser 0.
        int seqUser = 0;
        if(user != null) {
            seqUser = user.seqUser;
        }

        RequstBySeqUser requestBody = new RequstBySeqUser(seqUser);
        Map<String, String> headers = ApiHeaders.getHeaders();

        //내 운동 목표 리스트 가져오기
        ApiClient.getInstance().getMyDailyObjects(ApiHeaders.toRequestBody(requestBody), headers).enqueue(new GoalDailyObjectsCallback(this, this));
    }

    @Override
    public void initListeners() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_goal;
    }

    @Override
    public void finishIfStacked() {
        if(dataChanged) {
            // Only onCancel closes the screen. onConfirm does nothing, so choosing it keeps the
            // user here with the unsaved goals.
            showTwoButtonDialog(getString(R.string.message_alert_changed_data_move_back),
                    getString(R.string.common_ok), getString(R.string.common_cancel), new MessageDialog.DialogCallback() {
                        @Override
                        public void onCancel() {
                            finish();
                        }

                        @Override
                        public void onConfirm() {
                        }
                    });
        }
        else
            finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A canceled result, or one without a goal, falls through to NONE mode. This includes the
        // RESULT_CANCELED that GoalAddActivity sets when going back. The request code is not
        // checked, so every result that reaches this method is handled the same way.
        if(resultCode == RESULT_OK) {
            GoalItem newItem = data.getParcelableExtra("GoalAdd");
            if(newItem != null) {
                goalItems.add(newItem);
                // The adapter is refreshed with the list that now holds the new goal, so the new
                // row appears.
                goalAdapter.setNewData(goalItems);
                dataChanged = true;
                // ADD mode hides the description and the edit button and shows the save button.
                // The new goal reaches the server only when save is tapped.
                goalMode = GoalMode.ADD;

                applyMode(goalMode);
                return;
            }
        }

        goalMode = GoalMode.NONE;
        applyMode(goalMode);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Recomputes the total minutes from goalItems, then sets the row delete buttons, edit button,
     * description and save button for the given mode. A mode other than NONE, EDIT or ADD only
     * updates the total.
     */
    public final void applyMode(GoalMode aMode) {
        //총 운동 시간 설정
        if(goalItems.size() <= 0)
            mTextViewTotalTime.setText("0");
        else {
            int totalTime = 0;
            // Adds up each goal's times; for goals of 10 and 25 minutes the text becomes 35. An
            // empty list shows 0 instead.
            for(int index = 0; index < goalItems.size(); ++index)
            {
                GoalItem item = goalItems.get(index);
                totalTime += item.times;
            }

            mTextViewTotalTime.setText(String.format("%d", totalTime));
        }

        //레이아웃 수정
        if(aMode == GoalMode.NONE) {
            goalAdapter.showDeleteButton = false;
            goalAdapter.notifyDataSetChanged();

            updateEditButton(true);

            mGoalDescriptionLayout.setVisibility(View.VISIBLE);
            mSaveButton.setVisibility(View.GONE);
        }
        else if(aMode == GoalMode.EDIT) {
            goalAdapter.showDeleteButton = true;
            goalAdapter.notifyDataSetChanged();

            updateEditButton(false);

            mGoalDescriptionLayout.setVisibility(View.GONE);
            mSaveButton.setVisibility(View.VISIBLE);
        }
        else if(aMode == GoalMode.ADD) {
            goalAdapter.showDeleteButton = false;

            updateEditButton(false);

            mGoalDescriptionLayout.setVisibility(View.GONE);
            mSaveButton.setVisibility(View.VISIBLE);
        }
    }
}
