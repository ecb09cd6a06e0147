/*
 * Handles the reply to a goal-mode request for GoalActivity. On a successful body it sets goalMode
 * to GoalMode.NONE, clears dataChanged and re-applies the mode so the screen shows NONE. Failures
 * are logged with Timber after the base handling.
 */
package app.today.listener;

import android.content.Context;

import com.garlevio.rebless.activity.today.GoalActivity;
import com.garlevio.rebless.models.BaseModel;
import com.garlevio.rebless.models.common.GoalMode;

import app.net.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class GoalModeCallback extends ApiCallback<BaseModel> {

    public final GoalActivity thisActivity;


    public GoalModeCallback(GoalActivity activity, Context context) {
        super(context);
        this.thisActivity = activity;
    }

    @Override
    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
        super.onResponse(call, response);
        BaseModel model = response.body();
        // With a null body or isSuccess false, the mode and dataChanged keep their current values.
        if (model != null && model.isSuccess) {
            thisActivity.goalMode = GoalMode.NONE;
            thisActivity.dataChanged = false;

            thisActivity.applyMode(thisActivity.goalMode);
        }
    }

    @Override
    public void onFailure(Call<BaseModel> call, Throwable t) {
        super.onFailure(call, t);
        Timber.e(t.getLocalizedMessage(), new Object[0]);
    }
}
