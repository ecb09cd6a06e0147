/*
 * Completion screen of device setup that registers the configured device with the server each time
 * it starts. newIntent stores the connection model in a static field and in an intent extra, and
 * onStart reads it back. onStart builds the request through DeviceRegistrationHelper and sends it
 * on an IO thread. Results come back on the main thread to RegisterDeviceConsumer or
 * RegisterErrorConsumer, and DeviceRegisterRetryChain decides any retries. The helper is created
 * in initViews, holds a back reference to this activity and owns the subscription. The back key
 * and the complete button both leave through navigateToMain.
 */
package com.garlevio.rebless.activity.device;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.api.BaseRouter;
import com.garlevio.rebless.models.DeviceConnectInfoModel;
import com.garlevio.rebless.models.request.RequestRegisterDevice;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.common.ApiHeaders;
import app.common.base.DebugLog;
import app.device.netsetup.DeviceRegisterRetryChain;
import app.device.netsetup.DeviceRegistrationHelper;
import app.device.netsetup.RegisterDeviceConsumer;
import app.device.netsetup.RegisterErrorConsumer;
import app.net.DeviceRegisterApi;

import java.util.Map;

public class CompleteDeviceActivity extends BaseCompatActivity {

    // handed over from the caller through newIntent
    public static DeviceConnectInfoModel deviceInfo;
    /**
     * Null until initViews sets it. onStart, onBackPressed and the bound complete button all read
     * it without a null check, so initViews must run first.
     */
    public DeviceRegistrationHelper viewModel = null;

    /**
     * The model is carried in a static field, and in the intent's extras for a restarted process,
     * so it must be set here before the activity starts. A later call replaces the earlier model.
     */
    public static Intent newIntent(Context context, DeviceConnectInfoModel deviceInfo) {
        Intent intent = new Intent(context, CompleteDeviceActivity.class);
        CompleteDeviceActivity.deviceInfo = deviceInfo;
        intent.putExtra("deviceInfo", deviceInfo);
        return intent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_complete_device;
    }

    @Override
    public void initViews() {
        viewModel = new ViewModelProvider(this).get(DeviceRegistrationHelper.class);
        // onStart takes the activity back out of the helper to show progress, so this link must be
        // set before onStart runs.
        viewModel.activity = this;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onBackPressed() {
        // Back does not simply pop this screen; the helper's navigateToMain decides where to go.
        viewModel.navigateToMain();
    }

    @Override
    public void onDestroy() {
        // Clears the activity's own disposables before the base teardown. The registration
        // subscription from onStart is handed to the helper instead of this container.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        DeviceRegistrationHelper viewModel = this.viewModel;
        // After the process was restarted the static field is empty; the intent still holds the model.
        if (CompleteDeviceActivity.deviceInfo == null) CompleteDeviceActivity.deviceInfo = getIntent().getParcelableExtra("deviceInfo");
        DeviceConnectInfoModel deviceInfo = CompleteDeviceActivity.deviceInfo;
        BaseCompatActivity activity = viewModel.activity;
        activity.showProgress(true);
        // register the device on the server
        RequestRegisterDevice device = viewModel.createRegisterRequest(deviceInfo);
        // Builds a second request only to log it as JSON; the request that is sent is the one
        // built above.
        DebugLog.logDebug("test", "registerDevice getReqDeviceInfo(deviceInfo) " + new Gson().toJson(viewModel.createRegisterRequest(deviceInfo)));
        Map<String, String> headers = ApiHeaders.getHeaders();
        // subscribeOn runs the call on the IO scheduler, and observeOn moves results to the main
        // thread, so both consumers can touch views. retryWhen sees each error first and may
        // resubscribe, which resends the same request. Only errors the retry chain does not absorb
        // reach RegisterErrorConsumer.
        Disposable disposable = BaseRouter.createRxApi(DeviceRegisterApi.class)
                .registerDevice(ApiHeaders.toRequestBody(device), headers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new DeviceRegisterRetryChain(viewModel))
                .subscribe(new RegisterDeviceConsumer(viewModel, deviceInfo), new RegisterErrorConsumer(viewModel));
        // Ties the subscription to the helper, which ViewModelProvider keeps across configuration
        // changes.
        viewModel.addDisposable(disposable);
    }
}
