/*
 * Binds FindPwActivity's email field and reset button, and sends the reset-password request when
 * the button is clicked. The click reads the email text at that moment, wraps it in a request
 * body, adds a language header to the default headers, and queues the call with FindPwCallback,
 * which is given the activity for both of its parameters.
 */
package com.garlevio.rebless.activity.intro;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;
import com.garlevio.rebless.models.request.sign.RequestUserInfoByUserEmail;

import app.common.ApiHeaders;
import app.ui.intro.FindPwCallback;

import java.util.Map;

import app.net.ApiClient;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FindPwActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
    public FindPwActivity target;

    public View viewResetButton;

    @UiThread
    public FindPwActivity_ViewBinding(FindPwActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'mEmailEditText'", AppCompatEditText.class);
        // findRequiredView fails construction when the layout lacks this id, and castView then
        // checks that the view is an AppCompatButton.
        viewResetButton = Utils.findRequiredView(source, R.id.reset_button, "field 'resetButton' and method 'resetTouched'");
        target.resetButton = Utils.castView(viewResetButton, R.id.reset_button, "field 'resetButton'", AppCompatButton.class);

        viewResetButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                RequestUserInfoByUserEmail body = new RequestUserInfoByUserEmail(target.mEmailEditText.getText().toString());

                //header
                Map<String, String> headers = ApiHeaders.defaultHeaders();
                String lang = ApiHeaders.getString("language", "");
                // Only a stored language of exactly "en" maps to "en-us". Anything else, including
                // the empty default when nothing is stored, becomes "ko-kr".
                String language = lang.equals("en") ? "en-us" : "ko-kr";
                headers.put("x-lang", language);

                ApiClient.getInstance()
                        .resetPassword(ApiHeaders.toRequestBody(body), headers)
                        .enqueue(new FindPwCallback(target, target));
            }
        });
    }
}
