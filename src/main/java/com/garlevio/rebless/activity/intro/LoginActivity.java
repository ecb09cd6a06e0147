/*
 * Login screen whose button is enabled only while LoginFormValidator judges the email and password
 * valid, while the request itself is sent from LoginActivity_ViewBinding. initListeners fills the
 * fields, turns both fields' text changes into string streams, builds the validator from them, and
 * subscribes to its validity stream to toggle mLoginButton. That subscription lives in the
 * inherited disposables container, which onDestroy disposes after the base class's onDestroy has
 * run.
 */
package com.garlevio.rebless.activity.intro;

import android.content.Context;
import android.content.Intent;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.view.PrimaryButtons;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import com.jakewharton.rxbinding3.widget.RxTextView;
import io.reactivex.schedulers.Schedulers;

import app.screens.LoginFormValidator;
import app.common.ApiHeaders;

public class LoginActivity extends BaseCompatActivity {
    @BindView(R.id.scrollview_root) public ScrollView mScrollView;

    @BindView(R.id.email_edit_text) public AppCompatEditText mEmailEditText;
    @BindView(R.id.pw_edit_text) public AppCompatEditText mPwEditText;

    @BindView(R.id.login_button) public PrimaryButtons mLoginButton;

    public LoginFormValidator presenter = null;

    public LoginActivity() { }

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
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
        // With ReblessApplication.initialized set, fixed credentials are filled in, and the
        // subscription below forces the button on, so the form can be submitted without typing.
        if (ReblessApplication.initialized) {
            mEmailEditText.setText("tester3@mail.example");
            mPwEditText.setText("PASSWORD_PLACEHOLDER");
        }
        // This runs after the prefill, so a stored userEmail replaces the fixed address. With
        // nothing stored, the default is null, which EditText shows as empty text.
        mEmailEditText.setText(ApiHeaders.getString("userEmail", null));

        Observable<String> emailText     = RxTextView.textChanges(mEmailEditText).map(CharSequence::toString);
        Observable<String> passwordText  = RxTextView.textChanges(mPwEditText).map(CharSequence::toString);

        presenter =  new LoginFormValidator(emailText, passwordText);

        Disposable loginSubmitTest =
                presenter
                .validity
                .subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe((Consumer<Boolean>) inputFlag -> {
                    // The validity value is applied first and then overridden to enabled when
                    // ReblessApplication.initialized is set. Because distinctUntilChanged passes
                    // only changes, the override is reapplied on each flip rather than on every
                    // keystroke.
                    mLoginButton.setEnabled(inputFlag);
                    if (ReblessApplication.initialized) {
                        mLoginButton.setEnabled(true);
                    }
                });

        // This is the same container that onDestroy disposes.
        disposables.add(loginSubmitTest);
    }

    // Set Layout File Resource ID to be Inflated.
    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    public static BaseCompatActivity getBaseActivity(LoginActivity activity) {
        return activity.currentActivity;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
