/*
 * Wires the welcome screen's single action view so that tapping it recreates the other open
 * screens, moves on to login with a zoom transition and closes the welcome screen.
 */
package com.garlevio.rebless.activity.intro;

import android.view.View;

import androidx.annotation.UiThread;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WelcomeActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
    public WelcomeActivity target;

    public View viewButtonAction;

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        super(target, source);

        this.target = target;

        viewButtonAction = Utils.findRequiredView(source, R.id.button_action, "method 'enterTouched'");
        viewButtonAction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // recreateAllExcept is called with this screen's class name before login is
                // launched. finish() comes last, after the login screen has been started, so the
                // welcome screen then leaves the back stack.
                BaseCompatActivity.recreateAllExcept("WelcomeActivity");

                target.startActivityWithTransition(LoginActivity.createIntent(target.currentActivity), BaseCompatActivity.TransitionType.ZOOM);
                target.finish();
            }
        });
    }
}
