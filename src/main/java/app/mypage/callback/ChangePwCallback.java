/*
 * Handles the server's reply to a password change on ChangePwActivity. After ApiCallback's own
 * handling, a body flagged isSuccess shows a confirmation toast and closes the screen. Any other
 * body shows an alert with an OK button and keeps the screen open. Failures go only to the base
 * class.
 */
package app.mypage.callback;

import android.content.Context;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.mypage.ChangePwActivity;
import com.garlevio.rebless.models.BaseModel;

import app.net.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 암호 변경 액션에 대한 응답
 */
public class ChangePwCallback extends ApiCallback<BaseModel> {


  //<editor-fold desc="Global ...">
  public final ChangePwActivity activity;
  //</editor-fold>


  //<editor-fold desc="Interfaces ...">
  public ChangePwCallback(final ChangePwActivity activity, final Context context) {
    super(context);
    this.activity = activity;
  }
  //</editor-fold>


  //<editor-fold desc="Interfaces ...">
  @Override public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
    super.onResponse(call, response);
    BaseModel body = response.body();
    // A reply without a body, such as a non-2xx status in Retrofit, stops here and shows neither a
    // toast nor an alert.
    if (body == null) return;

    // Success
    if (body.isSuccess) {
      activity.showToast(activity.getString(R.string.message_changed_passwrod));
      activity.finish();
    }
    else {
      // Every unsuccessful body is reported as a wrong password, and the user stays on the screen
      // to retry.
      activity.showAlertDialog(activity.getString(R.string.message_error_wrong_password),
                               activity.getString(R.string.common_ok));
    }
  }

  @Override public void onFailure(Call<BaseModel> call, Throwable t) {
    super.onFailure(call, t);
  }
  //</editor-fold>
}
