/*
 * Turns the password-reset request's outcome into an alert on the activity. Success tells the user
 * to check their email, and failure codes 1 and 2 each get their own message. A call failure shows
 * the activity's API error. Other failure codes and a null body show nothing here.
 */
package app.ui.intro;

import android.content.Context;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.intro.FindPwActivity;
import com.garlevio.rebless.models.BaseModel;

import app.net.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

public class FindPwCallback extends ApiCallback<BaseModel> {

    public final FindPwActivity activity;

    public FindPwCallback(FindPwActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
        super.onResponse(call, response);
        // Retrofit's body() is null for a non-2xx status, so that case ends without an alert.
        BaseModel baseModel = response.body();
        if (baseModel != null) {
            if (baseModel.isSuccess) {
                activity.showAlertDialog(activity.getString(R.string.check_email_find_pw),
                        activity.getString(R.string.common_ok));
            } else {
                if (baseModel.failedCode == 1) {
                    activity.showAlertDialog(activity.getString(R.string.message_error_email_not_found),
                            activity.getString(R.string.common_ok));
                } else if (baseModel.failedCode == 2) {
                    activity.showAlertDialog(activity.getString(R.string.message_error_email_send_fail),
                            activity.getString(R.string.common_ok));
                }
            }
        }
    }

    @Override
    public void onFailure(Call<BaseModel> call, Throwable t) {
        // Base failure handling runs before the activity's API error is shown.
        super.onFailure(call, t);
        activity.showApiError();
    }
}
