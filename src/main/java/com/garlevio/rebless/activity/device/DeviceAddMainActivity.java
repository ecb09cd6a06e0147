/*
 * Device-type selection screen that shows the devices that can be registered in a vertical list.
 * initViews fills deviceList with one entry, wraps it in a DeviceSelectAdapter and sends item
 * clicks to a DeviceSelectListener that is given this activity. The Next and dismiss buttons are
 * wired in the view binding class.
 */
package com.garlevio.rebless.activity.device;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.models.common.DeviceSelectModel;
import com.garlevio.rebless.view.DeviceSelectAdapter;

import app.common.ApiHeaders;
import app.ui.permission.DeviceSelectListener;

import java.util.ArrayList;

public class DeviceAddMainActivity extends BaseCompatActivity {
    //////////////////////////////////////////////////////////
    // UiInterface area.
    //////////////////////////////////////////////////////////

    @BindView(R.id.device_list_recycler_view)
    public RecyclerView mDeviceListRecyclerView;

    //////////////////////////////////////////////////////////
    // DataInterface area.
    //////////////////////////////////////////////////////////
    public DeviceSelectAdapter deviceAdapter;
    /**
     * Passed to the adapter in initViews; entries must be added before that call so the first
     * layout shows them.
     */
    public ArrayList<DeviceSelectModel> deviceList = new ArrayList<>();
    public int selectedPosition;

    //////////////////////////////////////////////////////////
    // LifeInterface area.
    //////////////////////////////////////////////////////////
    public static Intent newIntent(Context packageContext) {
        return new Intent(packageContext, DeviceAddMainActivity.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_device_select;
    }

    @Override
    public void initViews() {
        mToolbarTitle.setText(getString(R.string.regist_device));
        // The list holds exactly this one entry, built from a string resource and the value true.
        deviceList.add(new DeviceSelectModel(getString(R.string.device_rebless_home), true));

        deviceAdapter = new DeviceSelectAdapter(R.layout.row_device_select, deviceList);
        // Each row click goes to this listener, which receives the activity to act on.
        deviceAdapter.setOnItemClickListener(new DeviceSelectListener(this));
        // Vertical and not reversed, so the first entry sits at the top.
        mDeviceListRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mDeviceListRecyclerView.setAdapter(deviceAdapter);
    }

    @Override
    public void initData() {
        String ssid = ApiHeaders.getString("internet_ap_ssid", "");
        ApiHeaders.getString("internet_ap_pw", "");
        ssid.isEmpty();
    }

    @Override
    public void initListeners() {
    }
}
