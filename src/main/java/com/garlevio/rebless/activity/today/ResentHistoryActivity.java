/*
 * History screen that lists the user's recent self-assigned exercise sessions and offers a button
 * to start a new one. initViews builds an adapter over historyItems and attaches item and child
 * click listeners that take this activity. Each onResume sends a recent-history request through
 * ApiClient with the current API headers, and ResentHistoryCallback handles the reply. Start New
 * pushes the real exercise screen.
 */
package com.garlevio.rebless.activity.today;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.today.mode.RealExcerciseActivity;
import com.garlevio.rebless.models.request.RequstByContentList;
import com.garlevio.rebless.models.response.excercise.SelfAssignedExerciseHistoryForUser;
import com.garlevio.rebless.models.response.sign.UserModel;
import com.garlevio.rebless.view.PrimaryButtons;
import com.garlevio.rebless.view.RecentHistoryAdapter;

import app.common.ApiHeaders;
import app.today.listener.ResentHistoryItemClickListener;
import app.today.listener.ResentHistoryChildClickListener;
import app.today.listener.ResentHistoryCallback;

import java.util.ArrayList;
import java.util.Map;

import app.net.ApiClient;

public class ResentHistoryActivity extends BaseCompatActivity {

  @BindView(R.id.start_new_button)
  public PrimaryButtons mStartNewButton;

  @BindView(R.id.recent_history_recycler_view)
  public RecyclerView mHistoryRecyclerView;

  @BindView(R.id.tv_user_name)
  public AppCompatTextView mUserNameTextView;

  public ArrayList<SelfAssignedExerciseHistoryForUser> historyItems;

  public RecentHistoryAdapter historyAdapter;

  // Lets the history listeners outside this package reach the base activity
  public static BaseCompatActivity getBaseActivity(ResentHistoryActivity activity) {
    return activity.currentActivity;
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, ResentHistoryActivity.class);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_resent_history;
  }

  @Override
  public void initViews() {
    mToolbarTitle.setText(getString(R.string.view_rehabilitation_history));
    // The start button shows its selected state from the moment the screen opens.
    mStartNewButton.setSelected(true);

    UserModel userModel = ReblessApplication.currentUser;
    // With no signed-in user the name label is set to an empty string rather than left at its
    // layout text.
    String userName = userModel == null ? "" : userModel.userName;
    mUserNameTextView.setText(userName);

    // The adapter is built over this list. The list and the adapter are public fields, so code
    // outside the class can reach them.
    historyItems = new ArrayList<>();
    historyAdapter = new RecentHistoryAdapter(R.layout.row_recent_history, historyItems);
    historyAdapter.setOnItemClickListener(new ResentHistoryItemClickListener(this));
    historyAdapter.setOnItemChildClickListener(new ResentHistoryChildClickListener(ResentHistoryActivity.this));

    // Vertical list, not reversed.
    mHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    mHistoryRecyclerView.setAdapter(historyAdapter);
  }

  @Override
  public void initData() {

  }

  @Override
  public void initListeners() {

  }

  @Override
  public void onBackPressed() {
    finish();
  }

  @OnClick(R.id.start_new_button)
  public void onClickStartNew(View v) {
    // Uses currentActivity from the base class as the intent context.
    Intent intent = RealExcerciseActivity.createIntent(currentActivity);
    startActivityWithTransition(intent, TransitionType.PUSH);
  }

  @Override
  public void onResume() {
    // The request is sent on every resume, so returning from another screen reloads the history.
    super.onResume();

    UserModel userModel = ReblessApplication.currentUser;
    // The body is built from the values 0 and 50, serialized with ApiHeaders.toRequestBody, and
    // sent with the headers from ApiHeaders.getHeaders.
    RequstByContentList param = new RequstByContentList(0, 50);
    Map<String, String> headerParams = ApiHeaders.getHeaders();
    ApiClient.getInstance().getRecentSelfAssignedExerciseHistory(ApiHeaders.toRequestBody(param), headerParams)
      .enqueue(new ResentHistoryCallback(this, this));
  }
}
