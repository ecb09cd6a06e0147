/*
 * Screen for requesting a password reset by email, which keeps the reset button enabled only while
 * the entered email passes the presenter's check. initListeners turns the email field's text
 * changes into a string stream, hands it to FindPwPresenter, and subscribes to the presenter's
 * validity stream to toggle the button. The click that sends the request is wired in
 * FindPwActivity_ViewBinding, which reads mEmailEditText at click time. The subscription goes into
 * the inherited disposables container, so it can be released together with the activity's other
 * subscriptions.
 */
package com.garlevio.rebless.activity.intro;

import android.annotation.SuppressLint;
import com.jakewharton.rxbinding3.widget.RxTextView;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.BaseCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import app.common.ApiHeaders;
import app.screens.FindPwPresenter;

public class FindPwActivity extends BaseCompatActivity {
    @BindView(R.id.email_edit_text) public AppCompatEditText mEmailEditText;
    @BindView(R.id.reset_button) public AppCompatButton resetButton;

    public FindPwPresenter presenter;


    public FindPwActivity() { }

    public static Intent createIntent(Context context) {
        return new Intent(context, FindPwActivity.class);
    }

    // Initializing Views
    @Override
    public void initViews() {
        this.mToolbarTitle.setText(getString(R.string.find_pw));
    }

    @Override
    public void initData() {

    }

    // Set Actions on Clicks, or Register Listeners to Listen Events, Etc.
    @SuppressLint("SetTextI18n")
    @Override
    public void initListeners() {
        // When ReblessApplication.initialized is set, the field starts with a fixed address, and
        // because this runs before subscribing, that text is also the first value of the
        // text-change stream.
        if (ReblessApplication.initialized) {
            mEmailEditText.setText("tester1@mail.example");
        }

        Observable<String> emailText     = RxTextView.textChanges(mEmailEditText).map(CharSequence::toString);

        presenter =  new FindPwPresenter(emailText);

        // distinctUntilChanged comes after observeOn, so the button is touched only when validity
        // actually flips, and always on the main thread as views require.
        Disposable emailRestTest = presenter
                .validity
                .subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe((Consumer<Boolean>) inputFlag -> {
                    resetButton.setEnabled(inputFlag);
                });

        disposables.add(emailRestTest);
    }

    // Set Layout File Resource ID to be Inflated.
    @Override
    public int getLayoutResId() {
        return R.layout.activity_find_pw;
    }
}
