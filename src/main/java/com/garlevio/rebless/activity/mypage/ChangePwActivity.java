/*
 * Presents a change-password form whose submit button is enabled or disabled live from the
 * contents of three password fields. initListeners turns each field's text into a string stream,
 * hands the three streams to the form validator, and mirrors the validator's boolean result onto
 * the button. The submit click itself is handled by the matching view-binding class.
 */
package com.garlevio.rebless.activity.mypage;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import app.screens.ChangePasswordFormValidator;

import com.jakewharton.rxbinding3.widget.RxTextView;

public class ChangePwActivity extends BaseCompatActivity {

    /**
     * Builds the intent that opens this screen; no extras are needed.
     */
    public static Intent newIntent(Context packageContext) {
        return new Intent(packageContext, ChangePwActivity.class);
    }

    @BindView(R.id.current_pw_edit_text) public AppCompatEditText mCurrentPwEditText;
    @BindView(R.id.new_pw_edit_text) public AppCompatEditText mNewPwEditText;
    @BindView(R.id.new_pw_confirm_edit_text) public AppCompatEditText mNewPwConfirmEditText;

    @BindView(R.id.change_button) public AppCompatButton mButtonChangePW;

    /**
     * Assigned in initListeners and null before then.
     */
    public ChangePasswordFormValidator validator;

    @Override
    public void initViews() {
        mToolbarTitle.setText(getString(R.string.pw_change));
    }

    @Override
    public void initListeners() {

        // textChanges emits the field's current text as soon as it is subscribed and then once per
        // edit, so the validator sees a value for every field from the start.
        Observable<String> currentPwText =
                RxTextView.textChanges(mCurrentPwEditText)
                        .map(CharSequence::toString);

        Observable<String> newPwText =
                RxTextView.textChanges(mNewPwEditText)
                        .map(CharSequence::toString);

        Observable<String> confirmPwText =
                RxTextView.textChanges(mNewPwConfirmEditText)
                        .map(CharSequence::toString);

        // All three streams must exist before the validator is built, since it takes them
        // together.
        validator = new ChangePasswordFormValidator(currentPwText, newPwText, confirmPwText);


        // Results are delivered on the main thread because setEnabled changes a view.
        Disposable d1 = validator
                .validity
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((b) -> mButtonChangePW.setEnabled(b));
        // Kept in the shared disposables container so this subscription can be released together
        // with the others.
        disposables.addAll(d1);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_change_pw;
    }

    @Override
    public void initData() {
    }
}
