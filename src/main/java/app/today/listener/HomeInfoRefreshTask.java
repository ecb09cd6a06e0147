/*
 * A Runnable that requests the app home info with the given params and headers. On a successful
 * reply it copies the data into TodayFragment: it stores the body, gives the device usage list to
 * the adapter, animates the circular progress to today's goal percentage over 1000 ms, and writes
 * the percentage, elapsed times and times into their text views. NetworkAvailableCallback posts it
 * to the UI thread. The request itself is enqueued, so the fragment is only updated later, when
 * the callback runs.
 */
package app.today.listener;

import com.garlevio.rebless.activity.today.TodayFragment;
import com.garlevio.rebless.models.common.ResponseAppHomeInfo;

import app.net.ApiCallback;
import app.net.ApiClient;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Map;

public class HomeInfoRefreshTask implements Runnable {

    public final TodayFragment fragment;
    public final Map<String, Object> params;
    public final Map<String, String> headers;

    public HomeInfoRefreshTask(TodayFragment fragment, Map<String, Object> params, Map<String, String> headers) {
        this.fragment = fragment;
        this.params = params;
        this.headers = headers;
    }

    @Override
    public void run() {
        ApiClient.getInstance().getAppHomeInfo(params, headers).enqueue(new ApiCallback<ResponseAppHomeInfo>(fragment.context) {
            @Override
            public void onResponse(Call<ResponseAppHomeInfo> call, Response<ResponseAppHomeInfo> response) {
                super.onResponse(call, response);

                // The fragment is updated only when the HTTP status is successful and the body's
                // isSuccess flag is true as well.
                if (response.isSuccessful()) {
                    ResponseAppHomeInfo homeInfoBody = response.body();
                    if (homeInfoBody.isSuccess) {
                        fragment.homeInfo = homeInfoBody;
                        fragment.deviceUsageItems = fragment.homeInfo.todayDeviceUsageDataInfoList;
                        // setNewData replaces the adapter's rows with the new device usage list.
                        fragment.adapter.setNewData(fragment.deviceUsageItems);

                        fragment.mCircularProgressBar.setProgressWithAnimation(fragment.homeInfo.todayGoalStatus.percentage, 1000L);
                        // The percentage is cast to int for the label, which truncates: 87.9
                        // becomes "87", while the bar animates to the unrounded value.
                        fragment.mProgressTextView.setText(String.format("%d", (int) fragment.homeInfo.todayGoalStatus.percentage));
                        fragment.mElapsedTimesTextView.setText(String.format("%d", fragment.homeInfo.todayGoalStatus.elapsedTimes));
                        fragment.mTimesTextView.setText(String.format("%d", fragment.homeInfo.todayGoalStatus.times));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseAppHomeInfo> call, Throwable t) {
                // Failures go only to the base ApiCallback, and the fragment keeps whatever it
                // showed before.
                super.onFailure(call, t);
            }
        });
    }
}
