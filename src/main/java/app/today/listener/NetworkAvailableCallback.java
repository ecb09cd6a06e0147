/*
 * A one-shot ConnectivityManager callback for TodayFragment. When a network becomes available, it
 * schedules a HomeInfoRefreshTask 500 ms later on the activity's UI thread, with a tz parameter
 * and the common headers, and it enables the primary buttons on the UI thread. It then unregisters
 * itself, so only the first availability it sees is acted on.
 */
package app.today.listener;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;

import com.garlevio.rebless.activity.today.TodayFragment;
import com.garlevio.rebless.view.PrimaryButtons;

import app.common.ApiHeaders;

import java.util.HashMap;
import java.util.Map;

public class NetworkAvailableCallback extends ConnectivityManager.NetworkCallback {

    public final TodayFragment fragment;
    public final PrimaryButtons buttons;
    public final ConnectivityManager manager;

    public NetworkAvailableCallback(TodayFragment fragment, PrimaryButtons buttons, ConnectivityManager mgr) {
        super();
        this.fragment = fragment;
        this.buttons = buttons;
        this.manager = mgr;
    }

    @Override
    public void onAvailable(Network network) {
        if (network != null) {
            // new Handler() uses the Looper of the thread that delivers this callback, which is
            // why the refresh still hops to the UI thread through runOnUiThread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    TodayFragment fragment = NetworkAvailableCallback.this.fragment;
                    HashMap params = new HashMap<>();
                    params.put("tz", ApiHeaders.getTimeZone());
                    Map<String, String> headers = ApiHeaders.getHeaders();
                    // getActivity() is null once the fragment is detached; in that case the
                    // refresh is skipped rather than run without a context.
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().runOnUiThread(new HomeInfoRefreshTask(fragment, params, headers));
                    }
                }
            }, 500);

            // The buttons are enabled right away, without waiting for the delayed refresh.
            if (NetworkAvailableCallback.this.fragment.getActivity() != null) {
                NetworkAvailableCallback.this.fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NetworkAvailableCallback.this.buttons.setEnabled(true);
                    }
                });
            }
        }

        // Unregistering happens even when network is null, so this callback never fires twice.
        manager.unregisterNetworkCallback(this);
    }
}
