package com.garlevio.rebless.activity.intro;

import android.content.Context;
import android.content.Intent;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;

/**
 * Welcome screen with no setup of its own. Its only action is wired in the view binding.
 */
public class WelcomeActivity extends BaseCompatActivity {
    public WelcomeActivity() { }

    public static Intent createIntent(Context context) {
        return new Intent(context, WelcomeActivity.class);
    }

    // Initializing Views
    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    // Set Actions on Clicks, or Register Listeners to Listen Events, Etc.
    @Override
    public void initListeners() {

    }

    // Set Layout File Resource ID to be Inflated.
    @Override
    public int getLayoutResId() {
        return R.layout.activity_welcome;
    }
}
