/*
 * Handles the reply to a daily-objects request for GoalActivity. On a successful body it stores
 * the response on the activity, takes its daily object list as the goal items, pushes them into
 * the goal adapter and re-applies the current goal mode. Failures are logged with Timber after the
 * base ApiCallback handling.
 */
package app.today.listener;

import android.content.Context;

import app.net.ApiCallback;
import com.garlevio.rebless.activity.today.GoalActivity;
import com.garlevio.rebless.models.common.ResponseGetMyDailyObjects;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;

import timber.log.Timber;

public class GoalDailyObjectsCallback extends ApiCallback<ResponseGetMyDailyObjects> {

    public final GoalActivity thisActivity;

    public GoalDailyObjectsCallback(GoalActivity activity, Context context)
    {
        super(context);
        this.thisActivity = activity;
    }

    @Override
    public void onResponse(Call<ResponseGetMyDailyObjects> call, Response<ResponseGetMyDailyObjects> response) {
        super.onResponse(call, response);
        ResponseGetMyDailyObjects get = response.body();
        // A null body or isSuccess false leaves the activity's data and adapter as they were.
        if (get != null && get.isSuccess) {
            this.thisActivity.dailyObjects = get;
            // This is a cast, not a copy, so later removals from goalItems act on the list held
            // inside dailyObjects.
            this.thisActivity.goalItems = (ArrayList) this.thisActivity.dailyObjects.dailyObject.dailyObjectList;

            this.thisActivity.goalAdapter.setNewData(this.thisActivity.goalItems);

            // The mode is applied after the adapter has the new data, so the mode's view reflects
            // the fresh list.
            thisActivity.applyMode(thisActivity.goalMode);
        }
    }

    @Override
    public void onFailure(Call<ResponseGetMyDailyObjects> call, Throwable t) {
        super.onFailure(call, t);
        Timber.e(t.getLocalizedMessage(), new Object[0]);
    }
}
