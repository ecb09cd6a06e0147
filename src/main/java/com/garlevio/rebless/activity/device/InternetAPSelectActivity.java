/*
 * Checks location and Wi-Fi state before an access point is chosen, and polls for a connection
 * after the user comes back. initViews creates a WifiStateChecker, installs a WifiAnimationDialog
 * with a ConnectClickListener and refreshes the provider state before choosing a dialog.
 * onActivityResult sets wifiSettingsReturned. onResume reads that flag after a one-second delay
 * and, when it is set, shows progress, schedules a ConnectionCheckRunnable and polls five times.
 * onPause clears the subscriptions and pending callbacks and dismisses any alert.
 */
package com.garlevio.rebless.activity.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.dialog.WifiAnimationDialog;
import app.device.netsetup.WifiStateChecker;
import app.device.netsetup.ConnectionCheckRunnable;
import app.device.netsetup.ConnectClickListener;
import app.device.netsetup.WifiSelectConsumer;
import app.device.netsetup.ErrorConsumer;
import app.device.netsetup.CompletionAction;
import app.ui.permission.BasePermissionActivity;

import java.util.concurrent.TimeUnit;

@SuppressLint("NonConstantResourceId")
public class InternetAPSelectActivity extends BasePermissionActivity {

    /**
     * Created in initViews, and the binding's refresh button calls into it, so it must exist
     * before that button is used.
     */
    public WifiStateChecker presenter;
    /**
     * Request code 3 sets this flag and request code 4 clears it. It is read by the delayed
     * runnable posted in onResume.
     */
    public boolean wifiSettingsReturned = false;
    /**
     * A main-looper Handler is kept as a field so onPause can remove its pending runnable.
     */
    private final Handler resumeHandler = new Handler(Looper.getMainLooper());

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, InternetAPSelectActivity.class);
        return intent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_internet_ap_select;
    }

    @Override
    public void initData() {
        super.checkLocationPermissions();
    }

    @Override
    public void initViews() {
        mToolbarTitle.setText(getString(R.string.regist_device));

        this.presenter = new WifiStateChecker(this);
        BaseCompatActivity activity = presenter.activity;
        activity.progressDialog = new WifiAnimationDialog(activity);
        // The dialog is attached to the presenter's activity, and clicks on it go to a
        // ConnectClickListener holding the presenter.
        presenter.activity.progressDialog.setOnClickListener(new ConnectClickListener(presenter));

        presenter.refreshProviderState();
        // 따옴표를 제거한 현재 SSID가 RHSW로 시작하는지 확인
        String ssid = presenter.getWifiSsid2().replace("\"", "");
        // matches tests the whole string against the pattern. The location dialog appears only
        // when the SSID does not match and GPS is off, and every other case shows the Wi-Fi
        // dialog.
        if (ssid.matches("(RHSW).*")) {
            presenter.showWifiDialog();
        } else if (!presenter.gpsEnabled) {
            presenter.showLocationDialog();
        } else if (!presenter.networkEnabled) {
            presenter.showWifiDialog();
        } else {
            presenter.showWifiDialog();
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onPermissionsGranted() {

    }

    @Override
    public void onPermissionsGranted2() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode) {
            case 3:
                wifiSettingsReturned = true;
                break;
            // Request code 4 also clears the flag, so the next resume does not poll, and it has
            // the presenter recheck location state.
            case 4:
                wifiSettingsReturned = false;
                presenter.handleLocationState();

                break;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final Handler handler = resumeHandler;
        // The check runs 1000 ms after every resume, not at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (wifiSettingsReturned) {
                    WifiStateChecker checker = presenter;
                    checker.activity.showProgress(true);
                    // ConnectionCheckRunnable runs 7000 ms later on a separate Handler, not on
                    // resumeHandler.
                    new Handler().postDelayed(new ConnectionCheckRunnable(checker), 7000L);
                    // interval with take(5) ticks about once a second for five ticks, values 0 to
                    // 4, and then runs CompletionAction. Adding it to disposables lets onPause
                    // cancel it.
                    checker.activity.disposables.add(Observable.interval(1, TimeUnit.SECONDS).take(5L)
                            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                            .subscribe(new WifiSelectConsumer(checker), new ErrorConsumer(checker), new CompletionAction(checker)));
                }
            }
        }, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        disposables.clear();
        // Removing callbacks drops a resume runnable that has not fired yet, so no polling starts
        // after the pause.
        resumeHandler.removeCallbacksAndMessages(null);

        if(alertDialog != null) {
            alertDialog.dialog.dismiss();
        }
    }

}
