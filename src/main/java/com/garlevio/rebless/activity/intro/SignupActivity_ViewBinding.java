/*
 * Binds SignupActivity's fields and wires two buttons: send asks the server to email a
 * verification code to the entered address, and sign-up checks the form and, if it passes, submits
 * the account. Validation reads the checkboxes directly, along with the boolean flags that
 * SignupActivity's stream subscriptions keep current, so each subscription must have emitted true
 * for its field to count as valid. Responses are handled by EmailCodeCallback and SignupCallback,
 * each given the activity for both parameters.
 */
package com.garlevio.rebless.activity.intro;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.UiThread;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;
import com.garlevio.rebless.models.request.sign.RequestAppSignIn;
import com.garlevio.rebless.models.request.sign.RequestUserInfoByUserEmail;
import com.garlevio.rebless.view.PrimaryButtons;

import app.common.ApiHeaders;
import app.ui.intro.EmailCodeCallback;
import app.ui.intro.SignupCallback;
import app.ui.intro.SignupCancelListener;

import java.util.Map;

import app.net.ApiClient;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignupActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
    public SignupActivity target;

    public View viewSendButton;
    public View viewSignupButton;

    @UiThread
    public SignupActivity_ViewBinding(SignupActivity target, View source) {
        super(target, source);

        this.target = target;

        // Both checkboxes are read directly at click time rather than through a stream.
        target.mCheckBoxAgreeTerm = Utils.findRequiredViewAsType(source, R.id.checkbox_agree_term, "field 'mCheckBoxAgreeTerm'", CheckBox.class);
        target.mCheckBoxAgreeTerm2 = Utils.findRequiredViewAsType(source, R.id.checkbox_agree_term2, "field 'mCheckBoxAgreeTerm2'", CheckBox.class);

        target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'mEmailEditText'", AppCompatEditText.class);
        target.mEmailCodeEditText = Utils.findRequiredViewAsType(source, R.id.email_code_edit_text, "field 'mEmailCodeEditText'", AppCompatEditText.class);

        target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.name_edit_text, "field 'mNameEditText'", AppCompatEditText.class);
        target.mPwEditText = Utils.findRequiredViewAsType(source, R.id.pw_edit_text, "field 'mPwEditText'", AppCompatEditText.class);
        target.mPwCheckEditText = Utils.findRequiredViewAsType(source, R.id.pw_check_edit_text, "field 'mPwCheckEditText'", AppCompatEditText.class);

        viewSendButton = Utils.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'sendTouched'");
        target.sendButton = Utils.castView(viewSendButton, R.id.send_button, "field 'sendButton'", AppCompatButton.class);

        viewSendButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The send button does not consult emailValid, so whatever the email field holds
                // at click time becomes the body.
                RequestUserInfoByUserEmail body = new RequestUserInfoByUserEmail(target.mEmailEditText.getText().toString());

                //header
                Map<String, String> headers = ApiHeaders.defaultHeaders();

                String lang = ApiHeaders.getString("language", "");
                // Exactly "en" stays "en", and any other stored language, including the empty
                // default, sends "ko-kr".
                String language = !lang.equals("en") ? "ko-kr" : "en";
                headers.put("x-lang", language);

                //Callback
                ApiClient.getInstance()
                        .sendEmailVerifyCode(ApiHeaders.toRequestBody(body), headers)
                        .enqueue(new EmailCodeCallback(target, target));
            }
        });

        // findRequiredView fails construction if the id is missing, and castView then checks that
        // the view is a PrimaryButtons.
        viewSignupButton = Utils.findRequiredView(source, R.id.signup_button, "field 'signupButton' and method 'signupTouched'");
        target.signupButton = Utils.castView(viewSignupButton, R.id.signup_button, "field 'signupButton'", PrimaryButtons.class);

        viewSignupButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The checks run in a fixed order and only the first failure sets the message. For
                // example, with both boxes ticked and a valid email but emailCodeValid false, the
                // user sees join_invalid_email_code even if the name and password are also
                // invalid.
                String message = "";
                boolean invalid = false;

                if (!target.mCheckBoxAgreeTerm.isChecked()) {
                    invalid = true;
                    message = target.getString(R.string.join_invalid_term);
                } else if (!target.mCheckBoxAgreeTerm2.isChecked()) {
                    invalid = true;
                    message = target.getString(R.string.join_invalid_term2);
                } else if (!target.emailValid) {
                    invalid = true;
                    message = target.getString(R.string.join_invalid_email);
                } else if (!target.emailCodeValid) {
                    invalid = true;
                    message = target.getString(R.string.join_invalid_email_code);
                } else if (!target.nameValid) {
                    invalid = true;
                    message = target.getString(R.string.join_invalid_name);
                } else if (!target.pwValid) {
                    invalid = true;
                    message = target.getString(R.string.join_invalid_pw);
                } else if (!target.pwCheckValid) {
                    invalid = true;
                    message = target.getString(R.string.join_invalid_pw_re);
                }

                // A failing form shows an alert whose OK button is handled by
                // SignupCancelListener, and the dialog is kept in termsDialog. Its positive button
                // is switched out of all-caps only after show(), since AlertDialog creates its
                // buttons when it is shown and getButton returns null before that.
                if (invalid) {
                    try{
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(target);
                        dialogBuilder.setMessage(message).setPositiveButton(R.string.alert_button_ok,
                                new SignupCancelListener(target));
                        target.termsDialog = dialogBuilder.create();
                        target.termsDialog.show();
                        Button nbutton = target.termsDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        nbutton.setAllCaps(false);
                    }catch(Exception e){

                    }
                } else {
                    // Even with pwCheckValid true, the raw texts are compared again here, and a
                    // mismatch only shows a short toast without sending anything.
                    if (!target.mPwEditText.getText().toString().equals(target.mPwCheckEditText.getText().toString())) {
                        target.showToast("Check password.");
                    } else {
                        //Body Format
                        RequestAppSignIn body = new RequestAppSignIn(target.mEmailEditText.getText().toString(),
                                target.mPwEditText.getText().toString(),
                                target.mNameEditText.getText().toString(),
                                target.mEmailEditText.getText().toString(),
                                target.mEmailCodeEditText.getText().toString());

                        //header
                        Map<String, String> headers = ApiHeaders.defaultHeaders();
                        // The activity's current signToken is added as x-sign-token, so if nothing
                        // has set it, the header carries the empty string.
                        headers.put("x-sign-token", target.signToken);

                        //Callback
                        ApiClient.getInstance().signUp(ApiHeaders.toRequestBody(body), headers)
                                .enqueue(new SignupCallback(target, target));
                    }
                }
            }
        });

        // These layouts only receive values here, and SignupActivity.initViews attaches their
        // click listeners.
        target.agreementLayout = Utils.findRequiredViewAsType(source, R.id.agreementLayout, "field 'agreementLayout'", ConstraintLayout.class);
        target.agreementLayout2 = Utils.findRequiredViewAsType(source, R.id.agreementLayout2, "field 'agreementLayout2'", ConstraintLayout.class);
    }
}
