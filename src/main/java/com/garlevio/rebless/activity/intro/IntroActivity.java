package com.garlevio.rebless.activity.intro;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;

import app.screens.IntroNetworkChecker;

/**
 * The launcher: waits for a network, checks the app version, then opens the main screen for a
 * stored session or the login screen. A notification's `type` and `notificationMeeting` extras
 * arrive here and are handed on to the main screen.
 */
public class IntroActivity extends BaseCompatActivity {
    public IntroNetworkChecker checker;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_intro;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        checker = new IntroNetworkChecker(this);
        checker.registerNetworkCallback();
    }
}
