/*
 * Hosts the day screen: a vertical list of device-usage items, a progress display and a start
 * button. initViews builds the DeviceRegistrationHelper presenter and its REST client, and
 * initData attaches the list adapter. Each onResume reads the stored router IP and either asks for
 * a firmware check or offers device registration. It also disables the start button and registers
 * a Wi-Fi or cellular network request, and onPause releases that request and pauses the shared
 * ApiCallback flag.
 */
package com.garlevio.rebless.activity.today;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseFragment;
import com.garlevio.rebless.activity.main.MainActivity;
import com.garlevio.rebless.models.common.ResponseAppHomeInfo;
import com.garlevio.rebless.models.common.TodayDeviceUsageDataInfoItem;
import com.garlevio.rebless.view.PrimaryButtons;
import com.garlevio.rebless.view.TodayListAdapter;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.today.connect.DeviceRegistrationHelper;
import app.common.ApiHeaders;
import app.today.listener.NetworkAvailableCallback;
import app.net.ApiCallback;

import java.util.ArrayList;

import timber.log.Timber;

public class TodayFragment extends BaseFragment {

    @BindView(R.id.circular_progress_bar)
    public CircularProgressBar mCircularProgressBar;

    @BindView(R.id.tv_elapsed_times)
    public AppCompatTextView mElapsedTimesTextView;

    @BindView(R.id.tv_times)
    public AppCompatTextView mTimesTextView;

    @BindView(R.id.start_button)
    public PrimaryButtons mStartButton;

    /**
     * Backing list handed to the adapter in initData; it starts empty.
     */
    public ArrayList<TodayDeviceUsageDataInfoItem> deviceUsageItems = new ArrayList<>();
    public ResponseAppHomeInfo homeInfo = null;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    public TodayListAdapter adapter;
    public DeviceRegistrationHelper presenter;
    /**
     * Non-null only between onResume and the next onPause, so onPause unregisters exactly the
     * request made on resume.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    @BindView(R.id.progress_text_view)
    public AppCompatTextView mProgressTextView;

    @Override
    public void initViews() {
        mToolbarTitle.setText(R.string.title_todays);
        // The presenter is only created here, so onResume, onDestroy and the click handlers all
        // depend on initViews having run first.
        presenter = new DeviceRegistrationHelper(activity, this);
        presenter.initRestApi();
    }

    @Override
    public void initData() {
        adapter = new TodayListAdapter(R.layout.row_today_item, deviceUsageItems);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_today;
    }

    @Override
    public void onDestroy() {
        // Closes any dialog the presenter holds before the fragment is torn down.
        presenter.dismissDialog();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // ApiCallback.paused is a static flag shared by every ApiCallback user; it is set on each
        // pause and recomputed in onResume.
        ApiCallback.paused = true;
        if (networkCallback != null) {
            try {
                ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .unregisterNetworkCallback(networkCallback);
            } catch (final IllegalArgumentException e) {
                // Already unregistered after its first callback.
            }
            // Clearing the reference keeps a later onPause from unregistering twice and lets
            // onResume install a fresh callback.
            networkCallback = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Callbacks stay paused while the presenter's dialog is showing
        if (!presenter.isPigeonDialogShowing()) {
            ApiCallback.paused = false;
        } else {
            ApiCallback.paused = true;
        }
        // An empty router_ip means no device address is stored. With "", the firmware check is
        // skipped and registration options appear only on MainActivity tab 0; any non-empty value
        // triggers sendFirmwareVersionCheck instead.
        String ipAddr = ApiHeaders.getString("router_ip", "");
        if(!ipAddr.isEmpty()) {
            presenter.sendFirmwareVersionCheck();
        }else if(ipAddr.isEmpty()){
            Timber.d("socket is null");
            if (activity instanceof MainActivity && ((MainActivity)activity).selectedTabPosition == 0) {
                presenter.showRegisterDeviceOptions();
            }
        }

        PrimaryButtons button = mStartButton;
        // With two transport types added, a network on either Wi-Fi or cellular satisfies the
        // request.
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();

        // The button starts disabled on every resume, and the NetworkAvailableCallback is given
        // both the button and the connectivity manager.
        button.setEnabled(false);
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkCallback = new NetworkAvailableCallback(this, button, connectivityManager);
        connectivityManager.requestNetwork(request, networkCallback);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
