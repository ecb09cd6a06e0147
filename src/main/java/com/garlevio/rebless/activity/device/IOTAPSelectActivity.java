/*
 * Wi-Fi selection screen through which the device is given credentials for a network and reports
 * back. EspConfigPresenter holds the shared state: the list model and adapter, the selected index
 * and password, the ESP client, the last result code and the resulting device model. This activity
 * wires views to the presenter and forwards lifecycle calls and results to it. Progress arrives as
 * EventBus KeyValuePair events, handled in onAppEvent on the main thread, and each key picks a
 * step. onActivityResult resumes the flow for request codes 3 and 5. onStop disposes the
 * presenter's tasks, and onDestroy closes the ESP client and leaves EventBus.
 */
package com.garlevio.rebless.activity.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.models.DeviceConnectInfoModel;
import com.garlevio.rebless.models.WifiDataModel;
import com.garlevio.rebless.models.WifiModel;
import com.garlevio.rebless.view.WifiSearchAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import app.common.ApiHeaders;
import app.common.WifiConnector;
import app.device.netsetup.EspConfigPresenter;
import app.device.netsetup.RetryScanClickListener;
import app.device.netsetup.ScanFailureConsumer;
import app.device.netsetup.ScanStartRunnable;
import app.device.netsetup.ScanTimeoutAction;
import app.device.netsetup.ScanTimeoutConsumer;
import app.device.netsetup.WifiItemClickListener;
import app.dialog.WifiAnimationDialog;
import app.dialog.WifiRssiComparator;
import app.network.pair.KeyValuePair;
import app.ui.permission.BasePermissionActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class IOTAPSelectActivity extends BasePermissionActivity {
    //////////////////////////////////////////////////////////
    // UiInterface area.
    //////////////////////////////////////////////////////////
    @BindView(R.id.ap_name_text_view)
    public AppCompatTextView mApNameTextView;

    @BindView(R.id.wifi_icon_image_view)
    public AppCompatImageView mWifiIconImageView;

    @BindView(R.id.wifi_recycler_view)
    public RecyclerView mWifiRecyclerView;
    //////////////////////////////////////////////////////////
    // DataInterface area.
    //////////////////////////////////////////////////////////
    public EspConfigPresenter wifiPresenter;

    //////////////////////////////////////////////////////////
    // OuterInterface area.
    //////////////////////////////////////////////////////////
    public static Intent newIntent(Context packageContext) {
        return new Intent(packageContext, IOTAPSelectActivity.class);
    }

    //////////////////////////////////////////////////////////
    // LifeInterface area.
    //////////////////////////////////////////////////////////
    @Override
    public int getLayoutResId() {
        return R.layout.activity_iot_ap_select;
    }

    @Override
    public void initViews() {
        // The presenter is built from this activity, and later code reaches the activity as
        // wifiPresenter.activity.
        wifiPresenter = new EspConfigPresenter(this);
        // The stored "is_esp" flag sets the presenter's mode, and it is false when the flag was
        // never saved.
        wifiPresenter.espMode = ApiHeaders.getBoolean("is_esp", false);

        mToolbarTitle.setText(getString(R.string.regist_device));

        BaseCompatActivity activity = wifiPresenter.activity;
        // Replaces the base activity's progress dialog with an animated one whose clicks go to a
        // RetryScanClickListener on the presenter.
        activity.progressDialog = new WifiAnimationDialog(activity);
        wifiPresenter.activity.progressDialog.setOnClickListener(new RetryScanClickListener(wifiPresenter));

        // The model starts with an empty list and the adapter with its own empty list. A
        // "reswifilist" event later fills both with the same sorted entries.
        wifiPresenter.wifiModel.setData(new ArrayList<>());
        (wifiPresenter.wifiAdapter = new WifiSearchAdapter(R.layout.row_wifi, new ArrayList<>()))
                .setOnItemClickListener(new WifiItemClickListener(wifiPresenter, mApNameTextView));
        mWifiRecyclerView.setLayoutManager(new LinearLayoutManager(wifiPresenter.activity, LinearLayoutManager.VERTICAL, false));
        mWifiRecyclerView.setAdapter(wifiPresenter.wifiAdapter);
        // Registered before startSearch so that result events posted by the search are not missed;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        wifiPresenter.wifiConnector = new WifiConnector(wifiPresenter.activity);
        wifiPresenter.startSearch();
    }

    @Override
    public void initData() {
        // Asks for location permissions; the list below stays disabled until onPermissionsGranted
        // enables it.
        super.checkLocationPermissions();
        mWifiRecyclerView.setEnabled(false);
    }

    @Override
    public void initListeners() {
    }

    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request codes 3 and 5 are handled; results for any other code are ignored.
        switch (requestCode) {
            case 3:
                wifiPresenter.activity.showProgress(true);
                // Polls every 2 seconds for at most 15 ticks, about 30 seconds, with all callbacks
                // on the main thread. Each tick goes to ScanTimeoutConsumer, an error goes to
                // ScanFailureConsumer, and completion after the 15th tick goes to
                // ScanTimeoutAction. The subscription is added to the activity's disposables.
                wifiPresenter.activity.disposables.add(Observable.interval(2L, TimeUnit.SECONDS).take(15L)
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(new ScanTimeoutConsumer(wifiPresenter), new ScanFailureConsumer(wifiPresenter),
                                new ScanTimeoutAction(wifiPresenter)));
                break;

            case 5:
                // Same handling as the "reqHomeWifiInfo" event.
                wifiPresenter.waitForConnection();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ESP client may never have been created, so it is closed only when set.
        if (wifiPresenter.espClient != null) {
            wifiPresenter.espClient.close();
        }
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        // Runs on every stop, so pending presenter work ends when the screen is hidden, before the
        // base class handles the stop.
        wifiPresenter.disposeTasks();
        super.onStop();
    }

    //////////////////////////////////////////////////////////
    // InnerInterface area.
    //////////////////////////////////////////////////////////
    @Override
    public void onPermissionsGranted() {
        // Enables the list that initData disabled.
        mWifiRecyclerView.setEnabled(true);
    }

    @Override
    public void onPermissionsGranted2() {
    }

    //////////////////////////////////////////////////////////
    // RemoteInterface area.
    //////////////////////////////////////////////////////////
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onAppEvent(KeyValuePair event) {
        // a missing result value is recorded as -9999
        switch (event.key) {
            // Final device result. The presenter stops receiving events here. Code 1 means
            // success; any other code, including the -9999 default, shows the connection-failure
            // alert. A value that is not an Integer throws ClassCastException.
            case "workthreadcompletedevice": {
                EventBus.getDefault().unregister(wifiPresenter);
                Object value = event.value;
                if (value != null) {
                    wifiPresenter.resultCode = (Integer) value;
                } else {
                    wifiPresenter.resultCode = -9999;
                }
                wifiPresenter.disposeTasks();
                if (wifiPresenter.resultCode == 1) {
                    int selectedIndex = wifiPresenter.selectedIndex;
                    String password = wifiPresenter.password;
                    List<WifiDataModel> data = wifiPresenter.wifiModel.getData();
                    // selectedIndex is read against the model's list, which holds the same sorted
                    // order as the adapter rows. An index past the end of that list throws.
                    ApiHeaders.put("internet_ap_ssid", data.get(selectedIndex).getSsid());
                    ApiHeaders.put("internet_ap_pw", password);
                    // With nothing saved, "{}" parses to a model with default field values.
                    String json = ApiHeaders.getString("device_info_temp", "{}");
                    ObjectMapper mapper = new ObjectMapper();
                    // A fresh model is assigned first, so goToCompletePage still gets a non-null
                    // model if parsing throws.
                    wifiPresenter.deviceInfo = new DeviceConnectInfoModel();
                    try {
                        wifiPresenter.deviceInfo = mapper.readValue(json, DeviceConnectInfoModel.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    wifiPresenter.goToCompletePage(wifiPresenter.deviceInfo);
                } else {
                    wifiPresenter.activity.showProgress(false);
                    wifiPresenter.disposeTasks();
                    IOTAPSelectActivity activity = wifiPresenter.activity;
                    activity.showAlertDialog(activity.getString(R.string.message_error_connect_failed_iot_check_ap_password),
                            wifiPresenter.activity.getString(R.string.common_ok));
                }
                break;
            }

            // Network list result. Progress is hidden whatever the code, and only code 1 updates
            // the list; other codes leave it unchanged.
            case "reswifilist": {
                wifiPresenter.activity.showProgress(false);
                Object value = event.value;
                int code = -9999;
                if (value != null) {
                    code = (Integer) value;
                }
                wifiPresenter.resultCode = code;
                if (code == 1) {
                    String json = ApiHeaders.getString("wifi_list", "");
                    // An empty saved string skips parsing, and a parse failure is only printed.
                    // Either way the previous wifiModel stays in use.
                    if (json.length() != 0) {
                        ObjectMapper mapper = new ObjectMapper();
                        try {
                            wifiPresenter.wifiModel = mapper.readValue(json, WifiModel.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (wifiPresenter.wifiModel.getData() != null) {
                        WifiSearchAdapter adapter = wifiPresenter.wifiAdapter;
                        if (adapter != null) {
                            List<WifiDataModel> data = wifiPresenter.wifiModel.getData();
                            // Sorts with WifiRssiComparator and writes the sorted list back, so
                            // the model and the adapter rows share one order.
                            data = (List<WifiDataModel>) data.stream().sorted(WifiRssiComparator.INSTANCE).collect(Collectors.toList());
                            wifiPresenter.wifiModel.setData(data);
                            List<WifiDataModel> current = adapter.getData();
                            // The diff is computed while the adapter still holds the old rows.
                            // current is the adapter's own list, so clearing it first would
                            // compare against an empty list.
                            DiffUtil.DiffResult result = DiffUtil.calculateDiff(adapter.new WifiDiffCallback(current, data));
                            adapter.getData().clear();
                            adapter.getData().addAll(data);
                            // Sends the computed inserts, removals, moves and changes to the
                            // adapter instead of a full refresh.
                            result.dispatchUpdatesTo(adapter);
                        }
                    } else {
                        // Reached when the parsed model has no data list.
                        IOTAPSelectActivity activity = wifiPresenter.activity;
                        activity.showAlertDialog(activity.getString(R.string.message_error_connect_failed_iot_check_ap_password),
                                wifiPresenter.activity.getString(R.string.common_ok));
                    }
                }
                break;
            }

            // Sniff result: on code 1 a ScanStartRunnable is posted to the main looper 2000 ms
            // later. Other codes only record the result.
            case "ressniff": {
                Object value = event.value;
                int code = -9999;
                if (value != null) {
                    code = (Integer) value;
                }
                wifiPresenter.resultCode = code;
                if (code == 1) {
                    new Handler(Looper.getMainLooper()).postDelayed(new ScanStartRunnable(wifiPresenter), 2000L);
                }
                break;
            }

            case "resesp":
                // The event carries the device model directly; unlike "workthreadcompletedevice",
                // no SSID or password is stored first.
                wifiPresenter.goToCompletePage((DeviceConnectInfoModel) event.value);
                break;

            case "reqHomeWifiInfo":
                wifiPresenter.waitForConnection();
                break;

            case "failedesp":
                // Closes the screen; onStop and onDestroy then dispose tasks and close the ESP
                // client.
                finish();
                break;
        }
    }


}
