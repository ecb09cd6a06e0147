/*
 * Completes a login request. On success it makes the returned user the application's current user
 * and saves the user sequence number to preferences. It writes the user's fields and tokens to
 * ApiHeaders and tags crash reports with the user id. It then recreates the other activities and
 * opens the main screen with a zoom transition before finishing the login screen. Every other
 * outcome, including a call failure, hides the progress indicator and shows an alert whose text
 * depends on the failure.
 */
package app.ui.intro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.intro.LoginActivity;
import com.garlevio.rebless.activity.main.MainActivity;
import com.garlevio.rebless.models.MemberModel;
import com.garlevio.rebless.models.response.device.DeviceModel;

import app.common.ApiHeaders;
import app.net.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

import timber.log.Timber;

public class LoginCallback extends ApiCallback<MemberModel> {

  public final LoginActivity activity;

  public LoginCallback(LoginActivity activity, Context uiContext) {
    super(uiContext);
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<MemberModel> call, Response<MemberModel> response) {
    hideProgress();
    // Success needs both isSuccessful() and the body's success flag. Anything else falls to the
    // failure dialogs below.
    if (response.isSuccessful() && response.body().isSuccess) {
      ReblessApplication.currentUser = response.body().user;
      final int seqUser = ReblessApplication.currentUser.seqUser;
      // seqUser goes straight into the preferences behind ApiHeaders, while the other user fields
      // go through ApiHeaders.put.
      SharedPreferences.Editor editor = ApiHeaders.preferences.edit();
      editor.putInt("seqUser", seqUser);
      editor.apply();
      ApiHeaders.put("seqUserId", response.body().user.seqUserId);
      ApiHeaders.put("userPhone", response.body().user.userPhone);
      ApiHeaders.put("userName", response.body().user.userName);
      ApiHeaders.put("userEmail", response.body().user.userEmail);
      ApiHeaders.put("userBirth", response.body().user.userBirth);
      ApiHeaders.put("userGender", response.body().user.userGender);
      ApiHeaders.put("accessToken", response.body().token.accessToken);
      ApiHeaders.put("refreshToken", response.body().token.refreshToken);
      List<DeviceModel> deviceList = response.body().deviceList;
      // A token in the x-access-token response header replaces the body's access token written
      // just above, so these two writes must stay in this order.
      String accessToken = response.headers().get("x-access-token");
      if (accessToken != null) {
        ApiHeaders.put("accessToken", accessToken);
      }
      // 크래쉬 리포트할 때 유저 아이디 포함하기
      FirebaseCrashlytics.getInstance().setUserId(String.format("user id: %s", ReblessApplication.currentUser.seqUserId));
      boolean isInitialized = ReblessApplication.initialized;
      // Every activity except LoginActivity is recreated before the main screen starts; the login
      // screen is finished afterwards instead.
      BaseCompatActivity.recreateAllExcept("LoginActivity");
      Intent intent = MainActivity.newIntent(LoginActivity.getBaseActivity(activity));
      activity.startActivityWithTransition(intent, BaseCompatActivity.TransitionType.ZOOM);
      activity.finish();
    } else {
      if (response.body() != null) {
        // Code 9000 gets the no-password alert, codes 1 and 2 the no-info alert, and any other
        // code, such as 5, the generic login-failed alert.
        if (response.body().failedCode == 9000) {
          activity.showAlertDialog(activity.getString(R.string.alert_login_no_pw), activity.getString(R.string.alert_button_login_ok));
        } else if (response.body().failedCode == 1 || response.body().failedCode == 2) {
          activity.showAlertDialog(activity.getString(R.string.alert_login_no_info), activity.getString(R.string.alert_button_login_ok));
        } else {
          activity.showAlertDialog(activity.getString(R.string.message_error_login_failed),
              activity.getString(R.string.alert_button_login_ok));
        }
      } else {
        activity.showAlertDialog(activity.getString(R.string.message_error_login_failed),
            activity.getString(R.string.alert_button_login_ok));
      }
    }
  }

  @Override
  public void onFailure(Call<MemberModel> call, Throwable t) {
    // A call that never got a response, such as with no connection, logs the message and shows the
    // cannot-reach-server alert.
    hideProgress();
    Timber.e(t.getLocalizedMessage());
    activity.showAlertDialog(activity.getString(R.string.message_error_not_connect_server),
        activity.getString(R.string.common_ok));
  }
}
