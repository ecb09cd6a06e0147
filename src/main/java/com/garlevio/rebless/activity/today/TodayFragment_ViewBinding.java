/*
 * Binds TodayFragment's views to its layout and attaches its click handlers. The start button
 * routes on stored settings. With no router IP it offers device registration; otherwise it
 * compares the phone's current Wi-Fi name with the saved access-point SSID and either turns on LED
 * mode or asks for location permission. The edit and history buttons each push a new screen.
 */
package com.garlevio.rebless.activity.today;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.BaseFragment_ViewBinding;
import com.garlevio.rebless.activity.main.MainActivity;
import com.garlevio.rebless.view.PrimaryButtons;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.common.ApiHeaders;

public class TodayFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Clickable views found below, each given a debounced listener by this constructor.
     */
    public View startButtonView;
    public View editButtonView;
    public View exerciseHistoryButtonView;

    @UiThread
    public TodayFragment_ViewBinding(final TodayFragment target, View source) {
        // The base binding runs first so the shared fragment views are set before these.
        super(target, source);

        target.mCircularProgressBar = Utils.findRequiredViewAsType(source, R.id.circular_progress_bar, "field 'mCircularProgressBar'", CircularProgressBar.class);
        target.mProgressTextView = Utils.findRequiredViewAsType(source, R.id.progress_text_view, "field 'mProgressTextView'", AppCompatTextView.class);
        target.mElapsedTimesTextView = Utils.findRequiredViewAsType(source, R.id.tv_elapsed_times, "field 'mElapsedTimesTextView'", AppCompatTextView.class);
        target.mTimesTextView = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'mTimesTextView'", AppCompatTextView.class);

        // Every lookup here is required, and the quoted description is what the thrown error names
        // if the ID is missing from the layout.
        startButtonView = Utils.findRequiredView(source, R.id.start_button, "field 'mStartButton' and method 'startTouched'");
        target.mStartButton = Utils.castView(startButtonView, R.id.start_button, "field 'mStartButton'", PrimaryButtons.class);
        // DebouncingOnClickListener drops rapid repeat taps, so one press does not start this flow
        // twice.
        startButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                String currentSsid = ApiHeaders.getString("internet_ap_ssid", "");
                String ipAddr = ApiHeaders.getString("router_ip", "");
                if(ipAddr.isEmpty()) {
                    // Registration options are shown only when the host is MainActivity on tab 0;
                    // on any other tab or host the tap does nothing.
                    if (target.activity instanceof MainActivity && ((MainActivity)target.activity).selectedTabPosition == 0) {
                        target.presenter.showRegisterDeviceOptions();
                    }
                } else {
                    WifiManager wifiManager = (WifiManager) target.context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    // Android reports the SSID wrapped in double quotes, so they are stripped
                    // first. For example, "\"HomeNet\"" becomes HomeNet and matches a saved
                    // internet_ap_ssid of HomeNet. A placeholder name reported when the SSID
                    // cannot be read does not match and falls to the permission request.
                    String ssid = connectionInfo.getSSID().replace("\"", "");
                    if (ssid.equals(currentSsid)) {
                        target.presenter.activateLedMode();
                    } else {
                        target.presenter.getLocationPermission();
                    }
                }
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);


        editButtonView = Utils.findRequiredView(source, R.id.edit_button, "method 'editTouched'");
        editButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both navigation buttons open their screen with BaseCompatActivity's PUSH
                // transition.
                Intent intent = GoalActivity.newIntent(target.activity);
                target.activity.startActivityWithTransition(intent, BaseCompatActivity.TransitionType.PUSH);
            }
        });

        exerciseHistoryButtonView = Utils.findRequiredView(source, R.id.exercise_history_btn, "method 'onClickExerciseHistoryButton'");
        exerciseHistoryButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = HistoryActivity.newIntent(target.activity);
                target.activity.startActivityWithTransition(intent, BaseCompatActivity.TransitionType.PUSH);
            }
        });

    }
}
