/*
 * Shows the details of one device passed in the launching intent, and drops the device socket when
 * the screen closes. initViews reads the device, creates the controller and sets the
 * firmware-update button's visibility. It then fills the controller's key/value list with seven
 * rows and binds that list to the recycler view through an adapter whose child clicks go back to
 * the controller. The controller is the shared state: the binding class's button handlers and
 * onDestroy all read it through presenter.
 */
package com.garlevio.rebless.activity.mypage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.models.common.KeyValueModel;
import com.garlevio.rebless.models.response.device.DeviceModel;
import com.garlevio.rebless.view.DeviceDetailAdapter;

import app.ble.RxSocketManager;
import app.ui.device.DeviceDetailController;
import app.ui.device.ItemChildClickListener;

import java.util.HashMap;

public class DeviceDetailActivity extends BaseCompatActivity {

    /**
     * The device travels as a Parcelable extra under "deviceInfo", the same key initViews reads
     * back.
     */
    public static Intent newIntent(Context packageContext, DeviceModel deviceInfo) {
        Intent intent = new Intent(packageContext, DeviceDetailActivity.class);
        intent.putExtra("deviceInfo", deviceInfo);
        return intent;
    }

    @BindView(R.id.device_detail_recycler_view) public RecyclerView mDeviceDetailRecyclerView;
    @BindView(R.id.firmware_update_button) public Button mUpdateFirmwareButton;
    /**
     * Set in initViews; the click handlers and onDestroy read it and rely on that having happened.
     */
    public DeviceDetailController presenter;

    public DeviceDetailActivity() {
        new DeviceModel();
    }

    @Override
    public void initViews() {
        mToolbarTitle.setText(getString(R.string.administrate_device));

        // getParcelableExtra returns null when the extra is absent.
        DeviceModel deviceInfo = getIntent().getParcelableExtra("deviceInfo");
        presenter = new DeviceDetailController(this, deviceInfo);

        // Only the button's visibility is guarded by this check. INVISIBLE hides the button but
        // keeps its space in the layout.
        if(deviceInfo != null) {
            mUpdateFirmwareButton.setVisibility(deviceInfo.isFwUpdate ? View.VISIBLE : View.INVISIBLE);
        }

        // The rest of the setup reads the device through the controller rather than the local
        // variable.
        DeviceDetailController controller = presenter;

        // Maps support position codes to their display names
        HashMap<String, String> supportParts = new HashMap<>();
        supportParts.put("1", controller.activity.getString(R.string.support_part_elbow));
        supportParts.put("2", controller.activity.getString(R.string.support_part_wrist));
        supportParts.put("3", controller.activity.getString(R.string.support_part_knee));
        supportParts.put("4", controller.activity.getString(R.string.support_part_ankle));
        // Codes arrive as one comma-separated string. For example, "1,3" splits into "1" and "3",
        // and the loop builds the elbow label, a comma, then the knee label, with no comma after
        // the last item.
        String[] positions = controller.device.deviceSupportPosition.split(",");
        String supportPart = "";
        for (int i = 0; i < positions.length; i++) {
            supportPart = supportPart + supportParts.get(positions[i]);
            if (i != positions.length - 1) {
                supportPart = supportPart + ",";
            }
        }
        // The order of these adds is the order the rows appear in the list.
        controller.keyValues.add(new KeyValueModel(controller.activity.getString(R.string.model_name), controller.device.deviceReleaseName));
        controller.keyValues.add(new KeyValueModel(controller.activity.getString(R.string.support_part), supportPart));
        controller.keyValues.add(new KeyValueModel(controller.activity.getString(R.string.mac), controller.device.deviceMac));
        controller.keyValues.add(new KeyValueModel(controller.activity.getString(R.string.device_key_IP), controller.device.deviceLocalIp));
        controller.keyValues.add(new KeyValueModel(controller.activity.getString(R.string.device_key_firmware_ver), controller.device.fwVer));
        controller.keyValues.add(new KeyValueModel(controller.activity.getString(R.string.device_key_motor_ver), controller.device.mtrVer));
        controller.keyValues.add(new KeyValueModel(controller.activity.getString(R.string.device_key_serial_number), controller.device.serialNum));

        controller.adapter = new DeviceDetailAdapter(R.layout.row_device_detail, controller.keyValues);
        // Clicks on child views inside a row are routed back to the controller through
        // ItemChildClickListener.
        controller.adapter.setOnItemChildClickListener(new ItemChildClickListener(controller));
        mDeviceDetailRecyclerView.setLayoutManager(new LinearLayoutManager(controller.activity, LinearLayoutManager.VERTICAL, false));
        mDeviceDetailRecyclerView.setAdapter(controller.adapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disconnects the shared socket and unregisters the controller's listener only when the
        // socket exists and is connected; otherwise nothing is removed.
        DeviceDetailController controller = presenter;
        RxSocketManager socketManager = ReblessApplication.store;
        if (socketManager != null && socketManager.isConnected()) {
            ReblessApplication.store.disconnect();
            // The listener is removed after disconnect is called, so it is still registered while
            // the disconnect runs.
            ReblessApplication.store.removeListener(controller.socketListener);
        }
    }


    @Override
    public void initListeners() {



    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_device_detail;
    }

    @Override
    public void initData() {
    }
}
