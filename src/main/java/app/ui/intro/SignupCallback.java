/*
 * Handles the sign-up request's reply. A successful body recreates every activity except
 * SignupActivity, opens the welcome screen with a zoom transition and finishes sign-up. An
 * unsuccessful body opens the activity's term dialog for its failure code, and a null body shows
 * the API error. Call failures get only the base handling.
 */
package app.ui.intro;

import android.content.Context;
import android.content.Intent;

import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.intro.SignupActivity;
import com.garlevio.rebless.activity.intro.WelcomeActivity;
import com.garlevio.rebless.models.BaseModel;
import com.garlevio.rebless.models.MemberModel;

import app.net.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

public class SignupCallback extends ApiCallback<MemberModel> {

    public final SignupActivity activity;

    public SignupCallback(SignupActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<MemberModel> call, Response<MemberModel> response) {
        // Base response handling runs first, whatever the body holds.
        super.onResponse(call, response);
        BaseModel model = response.body();
        if (model != null) {
            if (model.isSuccess) {
                // Recreation runs before the welcome screen starts, and the sign-up screen
                // finishes last.
                BaseCompatActivity.recreateAllExcept("SignupActivity");
                Intent intent = WelcomeActivity.createIntent(SignupActivity.getBaseActivity(activity));
                activity.startActivityWithTransition(intent, BaseCompatActivity.TransitionType.ZOOM);
                activity.finish();
            } else {
                SignupActivity.showTermDialog(activity, model.failedCode);
            }
        } else {
            activity.showApiError();
        }
    }

    @Override
    public void onFailure(Call<MemberModel> call, Throwable t) {
        super.onFailure(call, t);
    }
}
