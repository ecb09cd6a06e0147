/*
 * Lists the user's registered devices and reloads the list from the server each time the screen
 * returns to the foreground. initViews binds an adapter over the application-wide
 * ReblessApplication.devices list, with taps routed to the controller. onResume posts a
 * device-list request whose DeviceListCallback is handed the controller and its activity.
 */
package com.garlevio.rebless.activity.mypage;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.models.request.RequestMyDevice;
import com.garlevio.rebless.view.DeviceListAdapter;

import app.common.ApiHeaders;
import app.ui.device.DeviceItemClickListener;
import app.ui.device.DeviceListCallback;
import app.ui.device.DeviceListController;

import java.util.Map;

import app.net.ApiClient;

public class DeviceListActivity extends BaseCompatActivity {

    public static Intent newIntent(Context packageContext) {
        return new Intent(packageContext, DeviceListActivity.class);
    }

    @BindView(R.id.device_list_recycler_view) public RecyclerView mDeviceListRecyclerView;
    /**
     * Created in initViews; onResume and the add-device button handler read it.
     */
    public DeviceListController presenter;

    @Override
    public void initViews() {
        mToolbarTitle.setText(getString(R.string.administrate_device));
        presenter = new DeviceListController(this);
        DeviceListController controller = presenter;
        // The adapter shows the shared ReblessApplication.devices collection rather than a list
        // owned by this screen.
        controller.adapter = new DeviceListAdapter(R.layout.row_device_list, ReblessApplication.devices);
        controller.adapter.setOnItemClickListener(new DeviceItemClickListener(controller));
        mDeviceListRecyclerView.setLayoutManager(new LinearLayoutManager(controller.activity, LinearLayoutManager.VERTICAL, false));
        mDeviceListRecyclerView.setAdapter(controller.adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();

        // The stored apiVer, read with "v2" passed as the default argument, goes into the request
        // body.
        RequestMyDevice requestParams = new RequestMyDevice(ApiHeaders.getString("apiVer", "v2"));

        Map<String, String> headers = ApiHeaders.getHeaders();
        // Because the request is sent on every resume, coming back from the detail or add-device
        // screens reloads the list.
        ApiClient.getInstance().getDeviceListV2(ApiHeaders.toRequestBody(requestParams) , headers)
                .enqueue(new DeviceListCallback(presenter, presenter.activity));
    }

    @Override
    public void initListeners() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_device_list;
    }

    @Override
    public void initData() {
    }
}
