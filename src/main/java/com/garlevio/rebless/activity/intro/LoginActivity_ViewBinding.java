/*
 * Binds LoginActivity's views and wires its three tappable views: the login button posts the
 * credentials, and the sign-up and find-password texts open those screens with a push transition.
 * Each listener is a DebouncingOnClickListener, which suppresses a second click that arrives
 * before the first has been handled. Every lookup uses findRequiredView, so construction fails if
 * any listed id is absent from the layout.
 */
package com.garlevio.rebless.activity.intro;

import android.os.Build;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;
import com.garlevio.rebless.models.request.RequestLoginModel;
import com.garlevio.rebless.view.PrimaryButtons;

import app.common.ApiHeaders;
import app.ui.intro.LoginCallback;

import java.util.Map;

import app.net.ApiClient;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
    public LoginActivity target;

    public View viewLoginButton;
    public View viewSignupText;
    public View viewFindPwText;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_root, "field 'mScrollView'", ScrollView.class);
        target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'mEmailEditText'", AppCompatEditText.class);
        target.mPwEditText = Utils.findRequiredViewAsType(source, R.id.pw_edit_text, "field 'mPwEditText'", AppCompatEditText.class);

        viewLoginButton = Utils.findRequiredView(source, R.id.login_button, "field 'mLoginButton' and method 'onClickLoginButton'");
        target.mLoginButton = Utils.castView(viewLoginButton, R.id.login_button, "field 'mLoginButton'", PrimaryButtons.class);

        viewLoginButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Field values are read at click time rather than cached, so the body matches what
                // is on screen. The device product name and OS release are sent as phone and os,
                // and the third argument is fixed at false.
                String email    = target.mEmailEditText.getText().toString();
                String password = target.mPwEditText.getText().toString();
                String phone    = Build.PRODUCT;
                String os       = Build.VERSION.RELEASE;
                RequestLoginModel body = new RequestLoginModel(email, password, false, phone, os);

                //header
                Map<String, String> headers = ApiHeaders.defaultHeaders();

                // The call is queued asynchronously, and LoginCallback receives the activity once
                // for each constructor parameter. Nothing here waits for the response.
                ApiClient.getInstance()
                        .login(ApiHeaders.toRequestBody(body), headers)
                        .enqueue(new LoginCallback(target, target));
            }
        });

        // The sign-up and find-password texts are looked up only to attach listeners, so the
        // activity keeps no fields for them.
        viewSignupText = Utils.findRequiredView(source, R.id.signup_text_view, "method 'signupTouched'");
        viewSignupText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) { target.startActivityWithTransition(SignupActivity.createIntent(target), BaseCompatActivity.TransitionType.PUSH); }
        });

        viewFindPwText = Utils.findRequiredView(source, R.id.find_pw_text_view, "method 'findPwTextTouched'");
        viewFindPwText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) { target.startActivityWithTransition(FindPwActivity.createIntent(target), BaseCompatActivity.TransitionType.PUSH); }
        });
    }
}
