/*
 * Handles the reply to the sign-up email-code request. A successful body stores the returned token
 * on the activity, disables the send button and shows the email-code guide toast. An unsuccessful
 * body opens the activity's term dialog for its failure code. A null body gets only the base
 * handling.
 */
package app.ui.intro;

import android.content.Context;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.intro.SignupActivity;
import com.garlevio.rebless.models.BaseModel;
import com.garlevio.rebless.models.response.sign.SignMemberModel;

import app.net.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

public class EmailCodeCallback extends ApiCallback<SignMemberModel> {

    public final SignupActivity activity;

    public EmailCodeCallback(SignupActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<SignMemberModel> call, Response<SignMemberModel> response) {
        // Base ApiCallback handling runs first, on every response.
        super.onResponse(call, response);
        BaseModel model = response.body();
        if (model != null) {
            if (model.isSuccess) {
                activity.signToken = response.body().token;
                activity.sendButton.setEnabled(false);
                activity.showToast(activity.getString(R.string.email_code_guide));
            } else {
                SignupActivity.showTermDialogAlt(activity, model.failedCode);
            }
        }
    }

    @Override
    public void onFailure(Call<SignMemberModel> call, Throwable t) {
        super.onFailure(call, t);
    }
}
