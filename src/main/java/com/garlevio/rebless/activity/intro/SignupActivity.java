/*
 * Sign-up form that gathers an email, an emailed code, a name, a password and its repeat, plus two
 * terms checkboxes. initListeners feeds each field's text changes into SignUpFormValidator and
 * subscribes to its five validity streams, copying each latest result into a public boolean field.
 * SignupActivity_ViewBinding reads those booleans and the checkboxes when the sign-up button is
 * clicked. initViews makes the two agreement rows open the terms dialog with type 0 or 1, and
 * signToken is sent as a header with the sign-up request.
 */
package com.garlevio.rebless.activity.intro;

import android.annotation.SuppressLint;
import com.jakewharton.rxbinding3.widget.RxTextView;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.view.PrimaryButtons;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import app.dialog.TermsDialog;
import app.screens.SignUpFormValidator;
import app.common.ApiHeaders;
import app.ui.AgreeTermsClickListener;
import app.ui.intro.SignupOptionListener;

public class SignupActivity extends BaseCompatActivity {
    @BindView(R.id.checkbox_agree_term)     public CheckBox mCheckBoxAgreeTerm;
    @BindView(R.id.checkbox_agree_term2)    public CheckBox mCheckBoxAgreeTerm2;

    @BindView(R.id.email_edit_text)         public AppCompatEditText mEmailEditText;
    @BindView(R.id.email_code_edit_text)    public AppCompatEditText mEmailCodeEditText;

    @BindView(R.id.name_edit_text)          public AppCompatEditText mNameEditText;
    @BindView(R.id.pw_edit_text)            public AppCompatEditText mPwEditText;
    @BindView(R.id.pw_check_edit_text)      public AppCompatEditText mPwCheckEditText;

    @BindView(R.id.send_button)             public AppCompatButton sendButton;

    @BindView(R.id.signup_button)           public PrimaryButtons signupButton;

    @BindView(R.id.agreementLayout)         public ConstraintLayout agreementLayout;
    @BindView(R.id.agreementLayout2)        public ConstraintLayout agreementLayout2;

    public SignUpFormValidator presenter;

    /**
     * Holds the alert built by the sign-up click when validation fails, and stays null until the
     * first such failure.
     */
    public AlertDialog termsDialog = null;

    /**
     * Sent as the x-sign-token header of the sign-up request, and starts as the empty string.
     */
    public String signToken = "";

    /**
     * These hold the latest results of the validator streams, written on the main thread by
     * initListeners' subscriptions and read by the sign-up click. Each stays false until its
     * stream first emits true.
     */
    public boolean emailValid = false;
    public boolean emailCodeValid = false;
    public boolean nameValid = false;
    public boolean pwValid = false;
    public boolean pwCheckValid = false;

    public SignupActivity() { }

    public static Intent createIntent(Context context) {
        return new Intent(context, SignupActivity.class);
    }

    // Initializing Views
    @Override
    public void initViews() {
        // The first agreement row opens the terms dialog with type 0 and the second row below uses
        // type 1. The same type also reaches SignupOptionListener.
        agreementLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showAgreementDialog(SignupActivity.this, 0);
            }
        });

        agreementLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAgreementDialog(SignupActivity.this, 1);
            }
        });
    }

    @Override
    public void initData() {

    }

    // Set Actions on Clicks, or Register Listeners to Listen Events, Etc.
    @SuppressLint("SetTextI18n")
    @Override
    public void initListeners() {
        // With ReblessApplication.initialized set, the email field is prefilled before the streams
        // are built, so the email stream starts with that address.
        if (ReblessApplication.initialized) {
            mEmailEditText.setText("tester@mail.example");
        }

        Observable<String> emailText     = RxTextView.textChanges(mEmailEditText).map(CharSequence::toString);
        Observable<String> emailCodeText = RxTextView.textChanges(mEmailCodeEditText).map(CharSequence::toString);

        Observable<String> nameText      = RxTextView.textChanges(mNameEditText).map(CharSequence::toString);
        Observable<String> passwordText  = RxTextView.textChanges(mPwEditText).map(CharSequence::toString);
        Observable<String> passwordCheckText  = RxTextView.textChanges(mPwCheckEditText).map(CharSequence::toString);

        presenter =  new SignUpFormValidator(emailText, emailCodeText,
                nameText, passwordText, passwordCheckText);

        // These subscriptions have no distinctUntilChanged, so every emission rewrites its flag,
        // and once delivered on the main thread the field mirrors the newest validator result.
        Disposable emailTest =
                presenter
                .emailValid
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Boolean>) inputFlag -> { emailValid = inputFlag; });
        Disposable emailCodeTest =
                presenter
                .emailCodeValid
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Boolean>) inputFlag -> { emailCodeValid = inputFlag; });
        Disposable nameTest =
                presenter
                .nameValid
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Boolean>) inputFlag -> { nameValid = inputFlag; });
        Disposable pwTest =
                presenter
                .passwordValid
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Boolean>) inputFlag -> { pwValid = inputFlag; });
        Disposable pwCheckTest =
                presenter
                .passwordsMatch
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Boolean>) inputFlag -> { pwCheckValid = inputFlag; });
        // All five are collected in the inherited disposables container so they can be disposed
        // together.
        disposables.add(emailTest);
        disposables.add(emailCodeTest);
        disposables.add(nameTest);
        disposables.add(pwTest);
        disposables.add(pwCheckTest);
    }

    // Set Layout File Resource ID to be Inflated.
    @Override
    public int getLayoutResId() {
        return R.layout.activity_signup;
    }

    /**
     * Static accessor that returns the activity's inherited currentActivity field.
     */
    public static BaseCompatActivity getBaseActivity(SignupActivity activity) {
        return activity.currentActivity;
    }

    /**
     * Stores a SignupOptionListener for this type as the activity's callback, and dismisses any
     * terms dialog already held so two never stack. It then builds a TermsDialog for the type on
     * currentActivity and shows it. The confirm and cancel buttons share one
     * AgreeTermsClickListener instance.
     */
    public static void showAgreementDialog(SignupActivity activity, int type) {
        activity.callback = new SignupOptionListener(activity, type);
        if (activity.popupDialog != null) {
            activity.popupDialog.dialog.dismiss();
        }
        activity.popupDialog = new TermsDialog(activity.currentActivity, type);
        AgreeTermsClickListener listener = new AgreeTermsClickListener(activity);
        activity.popupDialog.confirmButton.setOnClickListener(listener);
        activity.popupDialog.cancelButton.setOnClickListener(listener);
        activity.popupDialog.dialog.show();
    }
    /**
     * Both helpers only pass resId to showFailureMessage, and neither opens a terms dialog.
     */
    public static void showTermDialog(SignupActivity activity, int resId) {
        activity.showFailureMessage(resId);
    }
    public static void showTermDialogAlt(SignupActivity activity, int resId) {
        activity.showFailureMessage(resId);
    }

}
