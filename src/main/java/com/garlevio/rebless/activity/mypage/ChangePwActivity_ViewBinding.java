/*
 * Attaches the change-password screen's views to its fields and handles the change button. On
 * click it first checks that the new password and its confirmation match. A mismatch shows an
 * alert and sends nothing. Otherwise it posts the user's sequence number, current password and new
 * password to the change-password endpoint with the common headers, and ChangePwCallback handles
 * the response.
 */
package com.garlevio.rebless.activity.mypage;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;
import com.garlevio.rebless.models.request.sign.RequestAppChangePw;

import app.common.ApiHeaders;
import app.mypage.callback.ChangePwCallback;

import java.util.Map;

import app.net.ApiClient;

public class ChangePwActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
    public ChangePwActivity target;

    public View viewChangeButton;

    @UiThread
    public ChangePwActivity_ViewBinding(ChangePwActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with an exception naming the quoted field if the layout
        // lacks this id or the view has another type.
        target.mCurrentPwEditText = Utils.findRequiredViewAsType(source, R.id.current_pw_edit_text, "field 'mCurrentPwEditText'", androidx.appcompat.widget.AppCompatEditText.class);
        target.mNewPwEditText = Utils.findRequiredViewAsType(source, R.id.new_pw_edit_text, "field 'mNewPwEditText'", androidx.appcompat.widget.AppCompatEditText.class);
        target.mNewPwConfirmEditText = Utils.findRequiredViewAsType(source, R.id.new_pw_confirm_edit_text, "field 'mNewPwConfirmEditText'", androidx.appcompat.widget.AppCompatEditText.class);
        // The same view serves as the bound button field and as the click target, so it is looked
        // up once and cast afterwards.
        View view = Utils.findRequiredView(source, R.id.change_button, "field 'mButtonChangePW' and method 'changeTouched'");
        target.mButtonChangePW = Utils.castView(view, R.id.change_button, "field 'mButtonChangePW'", androidx.appcompat.widget.AppCompatButton.class);
        viewChangeButton = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so a quick double tap does not send the request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                // The comparison is exact and case-sensitive: "abc" against "abc " counts as a
                // mismatch and only shows the alert.
                if (!target.mNewPwEditText.getText().toString().equals(target.mNewPwConfirmEditText.getText().toString())) {
                    target.showAlertDialog(target.getString(R.string.new_pw_not_match_change_pw),
                            target.getString(R.string.common_ok));


                } else {
                    RequestAppChangePw requestParams =
                            new RequestAppChangePw(ApiHeaders.getInt("seqUser", 0), target.mCurrentPwEditText.getText().toString(), target.mNewPwEditText.getText().toString());
                    Map<String, String> headers = ApiHeaders.getHeaders();

                    // enqueue returns at once; the outcome is handled asynchronously in
                    // ChangePwCallback, not here.
                    ApiClient.getInstance().changePassword(ApiHeaders.toRequestBody(requestParams), headers)
                            .enqueue(new ChangePwCallback(target, target));
                }

            }
        });
    }



}
