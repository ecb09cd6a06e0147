/*
 * Handles the device-list reply requested when a firmware update is confirmed in mode select. On
 * success it opens the detail screen of the first listed device and finishes mode select. When the
 * server reports failure, it hides the progress indicator.
 */
package app.today.connect;

import android.content.Context;
import android.content.Intent;

import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.mypage.DeviceDetailActivity;
import com.garlevio.rebless.models.response.device.DeviceListModel;
import com.garlevio.rebless.models.response.device.DeviceModel;

import app.net.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class DeviceListCallback extends ApiCallback<DeviceListModel> {
    public final ModeSelectPresenter presenter;


    public DeviceListCallback(ModeSelectPresenter owner, Context context) {
        super(context);
        this.presenter = owner;
    }

    @Override
    public void onResponse(Call<DeviceListModel> call, Response<DeviceListModel> response) {
        super.onResponse(call, response);
        // Both an HTTP success and a parsed body are required; an HTTP error or an empty body
        // takes neither branch below.
        if (response.isSuccessful()
                && response.body() != null) {
            if (response.body().isSuccess) {
                // Precondition: on a successful reply the list holds at least one device. Only
                // index 0 is opened.
                DeviceModel deviceModel = response.body().deviceList[0];
                Intent intent = DeviceDetailActivity.newIntent(presenter.activity, deviceModel);
                presenter.activity.startActivityWithTransition(intent, BaseCompatActivity.TransitionType.PUSH);
                // Finishing mode select after the detail screen starts removes it from the back
                // stack, so Back from the detail screen does not return to it.
                presenter.activity.finish();
            } else {
                // Only failedCode 1 is logged; any other code just hides progress.
                if (response.body().failedCode == 1) {
                    // 등록기기 없음
                    Timber.i("registered device none", new Object[0]);
                }
                hideProgress();
            }
        }
    }

    @Override
    public void onFailure(Call<DeviceListModel> call, Throwable t) {
        // On a transport failure the base handling runs first, then progress is hidden and the
        // message is logged.
        super.onFailure(call, t);
        hideProgress();
        Timber.e(t.getLocalizedMessage(), new Object[0]);
    }
}
