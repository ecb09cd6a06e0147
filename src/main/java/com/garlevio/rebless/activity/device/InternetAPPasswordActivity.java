/*
 * Collects a Wi-Fi password and reacts to the outcome of a connection attempt. The binding class's
 * next-button listener creates the WifiConnector presenter, calls showProgress(true) and routes
 * the Boolean result back into onConnectResult on the main thread. onConnectResult restores the
 * buttons and then either pushes IOTAPSelectActivity or shows a failure alert. onStop disposes the
 * presenter's subscription and drops the presenter, which ends any attempt still running when the
 * screen stops.
 */
package com.garlevio.rebless.activity.device;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import kotlin.Unit;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;

import app.dialog.WifiAnimationDialog;
import app.common.WifiConnector;

import timber.log.Timber;

/**
 * SSID & Password display activity
 */
public class InternetAPPasswordActivity extends BaseCompatActivity {

    @BindView(R.id.ap_name_text_view)
    public AppCompatTextView mApNameTextView;

    @BindView(R.id.password_edit_text)
    public AppCompatEditText mPasswordEditText;

    /**
     * Stays null until the next button starts an attempt, and onStop resets it to null, so code
     * that reads it must run between those two points.
     */
    public WifiConnector presenter = null;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_internet_ap_password;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // The access point name label is cleared when the views are set up.
        mApNameTextView.setText("");
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void initListeners() {
    }

    // internet AP 연결 결과 처리
    public Unit onConnectResult(String ssid, String password, Boolean b) {
        // Hiding progress first brings the prev and next buttons back whether the attempt
        // succeeded or failed.
        showProgress(false);
        if (b) {
            startActivityWithTransition(IOTAPSelectActivity.newIntent(this), TransitionType.PUSH);
        } else {
            // Reads the presenter's connectionState and connectionAttempts counters, so this
            // branch relies on the presenter still being set when the result arrives.
            Timber.e("COULDN'T CONNECT : statusConnect( " + presenter.connectionState + " ), statusAddNetwork ( " + presenter.connectionAttempts + ") ", new Object[0]);
            showAlertDialog(getString(R.string.wifi_connect_failed), getString(R.string.common_ok));
        }
        Timber.i("connect INTERNET Wifi ended...", new Object[0]);
        // Returning Unit.INSTANCE lets this method serve as the body of the Function1<Boolean,
        // Unit> handler built in the binding.
        return Unit.INSTANCE;
    }

    @Override
    public void showProgress(Boolean isShow) {
        super.showProgress(isShow);
        // Hiding both navigation buttons while progress shows keeps the user from starting a
        // second attempt or leaving mid-attempt.
        if(isShow) {
            findViewById(R.id.prev_button).setVisibility(View.INVISIBLE);
            findViewById(R.id.next_button).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.prev_button).setVisibility(View.VISIBLE);
            findViewById(R.id.next_button).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        // The check is needed because the presenter only exists after the next button has run an
        // attempt.
        if (presenter != null) {
            presenter.disposable.dispose();
            presenter = null;
        }
        super.onStop();
    }

    @Override
    public void initProgressDialog() {
        progressDialog = new WifiAnimationDialog(this);
        progressDialog.setOnClickListener(view -> {
            // 진행 중 다이얼로그 클릭은 무시한다
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mToolbarTitle.setText(getString(R.string.regist_device));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
