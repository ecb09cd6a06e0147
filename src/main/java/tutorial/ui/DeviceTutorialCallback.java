/*
 * On a successful device tutorial response, stores the scene list on TutorialActivity, goes back
 * to the first scene and lets the activity render it. Unlike AppTutorialCallback, it clears the
 * images here instead of filling them.
 */
package tutorial.ui;

import android.content.Context;
import android.view.View;

import app.net.ApiCallback;

import com.garlevio.rebless.activity.tutorial.TutorialActivity;
import com.garlevio.rebless.models.common.ResponseDeviceTutorial;

import retrofit2.Call;
import retrofit2.Response;

public class DeviceTutorialCallback extends ApiCallback<ResponseDeviceTutorial> {
    public final TutorialActivity activity;
    public DeviceTutorialCallback(TutorialActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseDeviceTutorial> call, Response<ResponseDeviceTutorial> response) {
        super.onResponse(call, response);
        if (response.isSuccessful() && response.body().isSuccess) {
            activity.sceneItems = response.body().tutorial.sceneList;
            // The index is reset before showScene so a reload always starts at scene 0, and
            // imageItems is emptied so no images from an earlier tutorial remain.
            activity.sceneIndex = 0;
            activity.imageItems.clear();
            activity.wormDotsIndicator.setVisibility(View.VISIBLE);
            activity.showScene(activity.sceneIndex);
        }
    }

    @Override
    public void onFailure(Call<ResponseDeviceTutorial> call, Throwable t) {
        super.onFailure(call, t);
    }
}
