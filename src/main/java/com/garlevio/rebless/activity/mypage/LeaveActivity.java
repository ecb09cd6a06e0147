/*
 * Membership withdrawal screen that shows the activity_leave layout with the leave title in the
 * toolbar. The static signOut sends the withdrawal request for the user whose seqUser number is
 * stored in ApiHeaders. LeaveCallback handles the server reply, and this activity is passed to it
 * twice.
 */
package com.garlevio.rebless.activity.mypage;

import android.content.Context;
import android.content.Intent;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.models.request.sign.RequestAppSignOut;

import app.mypage.callback.LeaveCallback;
import app.common.ApiHeaders;

import java.util.Map;

import app.net.ApiClient;

/**
 * 회원 탈퇴 Activity
 */
public class LeaveActivity extends BaseCompatActivity {

  public static Intent createIntent(Context context) {
    return new Intent(context, LeaveActivity.class);
  }

  /**
   * Static accessor so code outside this class can reach the activity's currentActivity field.
   */
  public static BaseCompatActivity getCurrentActivity(LeaveActivity activity) {
    return activity.currentActivity;
  }

  @Override public int getLayoutResId() {
    return R.layout.activity_leave;
  }

  @Override public void initViews() {
    mToolbarTitle.setText(getString(R.string.leave));
  }

  @Override public void initData() {
  }

  @Override public void initListeners() {

  }

  /**
   * 회원탈퇴 API
   */
  public static void signOut(LeaveActivity activity) {
    // seqUser falls back to 0 when ApiHeaders has no value stored under that key.
    RequestAppSignOut requestAppSignOut = new RequestAppSignOut(ApiHeaders.getInt("seqUser", 0));
    Map<String, String> headerMap = ApiHeaders.getHeaders();
    // The request object becomes the body through ApiHeaders.toRequestBody, and the headers come
    // from ApiHeaders.getHeaders. The call is asynchronous and its result goes to LeaveCallback.
    ApiClient.getInstance().signOut(ApiHeaders.toRequestBody(requestAppSignOut), headerMap)
        .enqueue(new LeaveCallback(activity, activity));
  }
}
