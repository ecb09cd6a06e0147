/*
 * Handles the app tutorial response by filling TutorialActivity's image list and toolbar title,
 * then showing the page indicator and refreshing the pager. That work runs only when the HTTP
 * status is successful and the body's isSuccess flag is set. Otherwise, and on failure, only the
 * base ApiCallback handling runs.
 */
package tutorial.ui;

import android.content.Context;
import android.view.View;

import app.net.ApiCallback;
import app.common.ApiHeaders;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.tutorial.TutorialActivity;
import com.garlevio.rebless.models.common.ResponseAppTutorial;
import com.garlevio.rebless.models.common.TutorialImageItem;

import retrofit2.Call;
import retrofit2.Response;

public class AppTutorialCallback extends ApiCallback<ResponseAppTutorial> {
    public final TutorialActivity activity;

    public AppTutorialCallback(TutorialActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseAppTutorial> call, Response<ResponseAppTutorial> response) {
        // The base handling runs first, before any activity state changes.
        super.onResponse(call, response);
        ResponseAppTutorial body = response.body();
        // A successful status is expected to carry a body; a null body throws NullPointerException
        // when isSuccess is read.
        if (response.isSuccessful() && response.body().isSuccess) {
            activity.sceneImageItems = response.body().tutorialImageList;
            // Clearing first makes a repeated response replace the images instead of appending to
            // them.
            activity.imageItems.clear();
            // findStringResId turns the server title into a string resource id; any result not
            // above zero falls back to button_unknown.
            int titleResId = ApiHeaders.findStringResId(activity, body.title);
            if (titleResId > 0) {
                activity.mToolbarTitle.setText(titleResId);
            } else {
                activity.mToolbarTitle.setText(R.string.button_unknown);
            }
            // Copying item by item keeps imageItems a separate list from sceneImageItems;
            // TutorialPageChangeCallback indexes imageItems by page.
            for (int i = 0; i < activity.sceneImageItems.size(); i++) {
                TutorialImageItem item = activity.sceneImageItems.get(i);
                activity.imageItems.add(item);
            }
            activity.wormDotsIndicator.setVisibility(View.VISIBLE);
            // Tells the pager adapter that its whole data set has changed.
            activity.pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Call<ResponseAppTutorial> call, Throwable t) {
        super.onFailure(call, t);
    }
}
