/*
 * Completes account withdrawal once the server confirms it. On a successful body, the stored
 * session is cleared, recreateAllExcept is called with "LeaveActivity", and the completion screen
 * is pushed before LeaveActivity finishes. A null or unsuccessful body changes nothing further. A
 * transport failure shows the activity's generic API error after the base handling.
 */
package app.mypage.callback;

import android.content.Context;
import android.content.Intent;

import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.mypage.LeaveActivity;
import com.garlevio.rebless.activity.mypage.LeaveCompleteActivity;
import com.garlevio.rebless.models.BaseModel;

import app.common.ApiHeaders;
import app.net.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 회원 탈퇴에 대한 응답
 */
public class LeaveCallback extends ApiCallback<BaseModel> {


  //<editor-fold desc="Global...">
  public final LeaveActivity activity;
  //</editor-fold>


  //<editor-fold desc="Interfaces...">
  public LeaveCallback(final LeaveActivity activity, final Context context) {
    super(context);
    this.activity = activity;
  }
  //</editor-fold>


  //<editor-fold desc="Overrides : ApiCallback">
  @Override public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
    super.onResponse(call, response);
    BaseModel body = response.body();
    // A missing body ends handling here, with no error shown, unlike the failure path.
    if (body == null) return;

    // Success
    if (body.isSuccess) {
      // The session is cleared before other activities are touched and before the completion
      // screen opens.
      ApiHeaders.clearSession();
      BaseCompatActivity.recreateAllExcept("LeaveActivity");

      // Show complete activity
      Intent intent = LeaveCompleteActivity.createIntent(LeaveActivity.getCurrentActivity(activity));
      activity.startActivityWithTransition(intent, BaseCompatActivity.TransitionType.PUSH);
      // Finishing after the completion screen starts keeps this form from being returned to with
      // the back button.
      activity.finish();
    }
  }

  @Override public void onFailure(Call<BaseModel> call, Throwable t) {
    super.onFailure(call, t);
    // Runs after ApiCallback's own failure handling.
    activity.showApiError();
  }
  //</editor-fold>
}
