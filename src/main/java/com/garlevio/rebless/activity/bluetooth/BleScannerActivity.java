/*
 * Runs the screen for scanning for a BLE device and pairing with it. onCreate registers with
 * EventBus, binds views, creates a ScanController, hands it the list, adapter, buttons, title and
 * a BleManager, and then starts its Bluetooth and location check. Results arrive as KeyValuePair
 * events. "blescanlist" replaces the shown device list, sorted. "resbledata" parses JSON device
 * info and, when it holds a MAC address, opens CompleteDeviceActivity. Activity and permission
 * results with codes 1 and 3 re-enter the controller, and onDestroy unregisters and tears the
 * connection state down.
 */
package com.garlevio.rebless.activity.bluetooth;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.device.CompleteDeviceActivity;
import com.garlevio.rebless.models.DeviceConnectInfoModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.ble.BleManager;
import app.common.ApiHeaders;
import app.ble.scan.DeviceItemClickListener;
import app.ble.scan.ScanController;
import app.network.pair.KeyValuePair;
import app.ui.ble.BleScannerAdapter;
import app.main.model.device.ble.BleDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.ThreadMode;

public class BleScannerActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.button_ble_scan_refresh)
    public LinearLayout buttonBleScanRefresh;
    @BindView(R.id.text_view_sub_title)
    public TextView textViewSubTitle;
    @Nullable
    @BindView(R.id.toolbar_title)
    public AppCompatTextView mToolbarTitle;

    /**
     * Holds the scan state that onCreate wires up and that every callback below reads: list,
     * adapter, buttons, progress dialog and BLE manager.
     */
    public ScanController controller;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 rechecks only when the user accepted; code 3 rechecks whatever the result.
        switch (requestCode) {

            case 1:
                if (resultCode == RESULT_OK) {
                    controller.checkBluetoothAndLocation();
                }
                break;

            case 3:
                controller.checkBluetoothAndLocation();
                break;

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 3 is ScanController's scan permission request: scans once it is granted.
        if (requestCode == 3 && grantResults.length > 0) {
            // Any denied permission ends here without scanning; an empty result array, as when the
            // request is cancelled, is already skipped by the length check.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            controller.startDeviceScan();
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread through its queue, so a post from the main thread
     * does not run this handler inside the poster's call. Keys other than the two below are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onAppEvent(KeyValuePair keyValuePair) {
        switch (keyValuePair.key) {
            case "blescanlist": {
                Dialog progressDialog = controller.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Log.d("test123", "onAppEvent case AppEvent.BLESCANLIST");
                // The value must be an ArrayList of BleDevice or the cast throws. It is sorted in
                // place with the controller's comparator and then used as the adapter's list
                // itself.
                ArrayList<BleDevice> bleScanDeviceList = (ArrayList<BleDevice>) keyValuePair.value;
                Collections.sort(bleScanDeviceList, controller.new DeviceComparator());
                BleScannerAdapter adapter = controller.adapter;
                adapter.devices = bleScanDeviceList;
                adapter.notifyDataSetChanged();
                break;
            }
            case "resbledata": {
                Dialog progressDialog = controller.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                String resData = (String) keyValuePair.value;

                DeviceConnectInfoModel info = null;
                if (!resData.equals("")) {
                    // readValue maps the JSON text onto DeviceConnectInfoModel; an IOException
                    // from bad input is printed and leaves info null.
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        info = mapper.readValue(resData, DeviceConnectInfoModel.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Empty or unreadable device data falls back to a blank model
                if (info == null) {
                    info = new DeviceConnectInfoModel();
                }

                // A non-empty MAC address is taken as a completed connection; otherwise the user
                // only sees the failure toast and stays on this screen.
                if (!info.getMacAddr().equals("")) {
                    // The network the device joined: Today's Start compares it with the phone's.
                    ApiHeaders.put("internet_ap_ssid", info.getHomeWifi());
                    Intent intent = CompleteDeviceActivity.newIntent(controller.activity, info);
                    // The transition type is passed to the next screen as an ordinal, and the
                    // matching push-in animation starts right after.
                    intent.putExtra("ANIMATION", BaseCompatActivity.TransitionType.PUSH.ordinal());
                    controller.activity.startActivityForResult(intent, 5);
                    controller.activity.overridePendingTransition(R.anim.animation_push_in, R.anim.animation_nothing);
                } else {
                    Toast.makeText(this, getString(R.string.bluetooth_connect_fail_msg), Toast.LENGTH_LONG).show();
                }
                Log.d("test123", "onAppEvent case AppEvent.RESBLEDATA resData " + resData);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // btn_refresh starts a new scan directly, while the bound button_ble_scan_refresh
            // container runs the full Bluetooth and location check instead.
            case R.id.btn_refresh:
                controller.startDeviceScan();
                break;

            default:
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_scanner);

        // Registered before the controller starts, so scan results posted as events are not
        // missed.
        EventBus.getDefault().register(this);

        ButterKnife.bind(this);

        controller = new ScanController(this);

        // Wire the scan controller to this screen's list, refresh button and title
        ArrayList<BleDevice> devices = new ArrayList<>();
        controller.listView = (ListView) controller.activity.findViewById(R.id.listView);
        controller.adapter = new BleScannerAdapter(controller.activity, devices);
        controller.listView.setAdapter(controller.adapter);
        controller.refreshButton = (Button) controller.activity.findViewById(R.id.btn_refresh);
        controller.titleView = (AppCompatTextView) controller.activity.findViewById(R.id.toolbar_title);
        controller.activity.buttonBleScanRefresh.setVisibility(View.VISIBLE);
        controller.refreshButton.setOnClickListener(this);
        controller.listView.setOnItemClickListener(new DeviceItemClickListener(controller));
        controller.connectionHelper = new BleManager(controller.activity, "1111");
        // Starts the check last, after everything the callbacks read has been set.
        controller.checkBluetoothAndLocation();

        mToolbarTitle.setText(getString(R.string.regist_device));
        // Html.fromHtml renders the markup contained in the string resource.
        textViewSubTitle.setText(Html.fromHtml(getString(R.string.choose_device_to_pair_with_your_mobile_device)));
    }

    @Override
    public void onDestroy() {

        // Unregistering first means the disconnect event posted below, and any late scan results,
        // no longer reach this activity.
        EventBus.getDefault().unregister(this);
        BleManager bleManager = controller.connectionHelper;
        // Marks the BLE manager disconnected and clears its pending connection work before other
        // subscribers are told to disconnect.
        bleManager.connected = false;
        bleManager.connectDisposable.clear();
        EventBus.getDefault().post(new KeyValuePair("disconnect", ""));
        controller.disposables.dispose();
        super.onDestroy();

    }

}
