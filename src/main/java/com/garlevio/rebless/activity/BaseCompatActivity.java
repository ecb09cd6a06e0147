/*
 * Abstract base for the app's screens that fixes the order of setup, keeps a shared registry of
 * live activities, and gives subclasses dialogs, toasts, screen transitions and API error
 * handling. onCreate keeps the screen on and applies the stored language, then calls
 * setContentView, which binds views with ButterKnife, styles the window, creates the progress
 * dialog and runs initViews, initListeners and initData in that order; only after that is the
 * instance put into the static activities map under its simple class name. The static lock guards
 * that map, which the recreate and finish helpers walk in registration order. Back presses and
 * close taps are timestamped into backPressSubject, so two within two seconds end the app while a
 * single one goes through finishIfStacked. The TransitionType ordinal travels in the ANIMATION
 * extra, so the started screen plays the matching exit animation in finish(). RequestCallback
 * failures are turned into alert dialogs by status code.
 */
package com.garlevio.rebless.activity;

import timber.log.Timber;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import kotlin.Pair;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.intro.LoginActivity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import app.dialog.DialogController;
import app.dialog.MessageDialog;
import app.dialog.Placeholder;
import app.dialog.SpinnerDialog;
import app.dialog.TermsDialog;
import app.common.ApiHeaders;
import app.common.PermissionChecker;
import app.net.ApiCallback;
import app.net.RequestCallback;
import app.screen.setup.ScreenSetup;
import app.net.ApiClient;
import app.ui.ConfirmClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class BaseCompatActivity extends AppCompatActivity implements
        RequestCallback {

    /**
     * Monitor taken by this class's synchronized blocks around the activities map, which is itself
     * an unsynchronized LinkedHashMap whose iteration follows registration order.
     */
    public static final Object lock = new Object();

    // Registered activities keyed by simple class name
    public static HashMap<String, BaseCompatActivity> activities = new LinkedHashMap<>();

    @BindView(R.id.toolbar)
    @Nullable
    public Toolbar mActionBarToolbar;
    @BindView(R.id.toolbar_title)
    @Nullable
    public AppCompatTextView mToolbarTitle;

    /**
     * Created in setContentView through initProgressDialog, so it stays null when the layout id is
     * 0; showProgress checks for null before using it.
     */
    public DialogController progressDialog = null;  //取込中
    /**
     * How this screen was opened, read from the ANIMATION extra in onCreate; finish and
     * finishActivitiesAboveMain use it to pick the exit animation.
     */
    public TransitionType transitionType = TransitionType.PRESENT;
    /**
     * Each show method dismisses the previous alert before replacing it; onPause only dismisses
     * it, while onDestroy also drops the reference.
     */
    public MessageDialog alertDialog = null; //メッセージや、ボタンを動的生成できるDialog
    public TermsDialog popupDialog = null;
    public Placeholder helper = null;
    public PermissionChecker permissionHelper = null;
    /**
     * Null until onCreate runs; the alert dialogs and the login intent are built with it as their
     * context.
     */
    public BaseCompatActivity currentActivity;
    /**
     * Callback of the most recent dialog shown with a listener; the click handlers read this field
     * at click time, so a later call replaces the callback an earlier dialog would report to.
     */
    public MessageDialog.DialogCallback listener;
    public TermsDialog.TermsCallback callback;

    /**
     * Disposed in onDestroy; RxJava disposes any Disposable added to a disposed
     * CompositeDisposable at once.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts at 0 so the first press already has a predecessor to pair with; toSerialized lets
     * onNext be called from any thread without breaking the subject's ordering.
     */
    public Subject<Long> backPressSubject = BehaviorSubject.createDefault(0L).toSerialized();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // スクリーンがスリープしないようにする為
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Set before setContentView, so the init hooks and any dialog they open already see a
        // non-null currentActivity.
        this.currentActivity = this;

        //すべてのタイプの汎用入力フィールドの自動入力を無効
        getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);

        final LocaleListCompat        compat = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        final Locale                  locale = compat.get(0);
        final String                  currentLanguage = Locale.getDefault().getLanguage();

        // Default to English when no language is stored yet
        if (ApiHeaders.getString("language", "").equals("")) {
            final String defaultLanguage = "en";
            // The language is applied before setContentView, so it comes before inflation and
            // before the init hooks.
            ApiClient.changeTargetLocale(defaultLanguage, this);
            ApiHeaders.put("language", defaultLanguage);
        } else {
            // The device language is only the fallback passed to getString; a stored value takes
            // precedence.
            final String registed = ApiHeaders.getString("language", currentLanguage);
            ApiClient.changeTargetLocale(registed, this);
        }

        // A subclass returning 0 here skips inflation, binding, the progress dialog and all three
        // init hooks.
        setContentView(getLayoutResId());

        synchronized (lock) {
            // Registered only after the init hooks have run. The key is the simple class name, so
            // a second instance of the same class replaces the first in the map but keeps its
            // original position, and destroying either instance removes the key.
            activities.put(getClass().getSimpleName(), this);
        }

        // どのような遷移種類でこのクラスが呼ばれたかを保持
        int transitionID = getIntent().getIntExtra("ANIMATION", 0);//アニメーション未設定の場合０
        // Indexes TransitionType by ordinal, so the extra must be 0 to 2 as written by
        // startActivityWithTransition; a missing extra gives PRESENT, and any other value throws
        // ArrayIndexOutOfBoundsException.
        transitionType = TransitionType.values()[transitionID];

        // buffer(2, 1) emits sliding pairs of consecutive timestamps: with presses at 10000 ms and
        // 11500 ms the pairs are (0, 10000), 10000 ms apart, which only finishes, then (10000,
        // 11500), 1500 ms < 2000 ms, which exits; observeOn keeps these calls on the main thread.
        backPressSubject
                .toFlowable(BackpressureStrategy.BUFFER)
                .observeOn(AndroidSchedulers.mainThread())
                .buffer(2, 1)           // 直前の押下時刻と組にする
                .map(list -> new Pair<>(list.get(0), list.get(1)))
                .map(pair -> (pair.getSecond() - pair.getFirst())
                        < TimeUnit.SECONDS.toMillis(2))
                .subscribe(exit -> {
                    if (exit) {
                        // アプリ終了
                        moveTaskToBack(true);
                        finishAndRemoveTask();
                        // Ends the process after the task is removed, which also discards static
                        // state such as the activities map.
                        android.os.Process.killProcess(android.os.Process.myPid());
                    } else {
                        finishIfStacked();

                        // Hides the keyboard of whichever view still has focus; with no focused
                        // view there is no window token to pass, so the step is skipped.
                        View focus = getCurrentFocus();
                        if (focus != null) {
                            InputMethodManager inputMethodManager =
                                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                });

    }

    @LayoutRes
    public abstract int getLayoutResId();

    @Override
    public void setContentView(@LayoutRes final int layoutResID) {
        // Returning early leaves the bound fields, progressDialog and the init hooks untouched.
        if(layoutResID == 0) return;
        super.setContentView(layoutResID);
        ButterKnife.setDebug(true);
        // Binding must follow super.setContentView so the views exist; the toolbar fields are
        // @Nullable, so a layout without them binds without error.
        ButterKnife.bind(this, getWindow().getDecorView());//ButterKnifeにバインド

        ApiClient.applyWindowColor(this, R.color.color_FFFFFFF);
        ApiClient.applyWindowStyle(this);
        ScreenSetup.apply(this);

        // The progress dialog exists before the init hooks run, so initViews, initListeners and
        // initData may call showProgress.
        initProgressDialog();

        // Views come first, then the listeners that use them, then data loading.
        initViews();
        initListeners();
        initData();
    }

    /**
     * Creates the progress dialog shown while loading.
     */
    public  void initProgressDialog()  {
        progressDialog = new SpinnerDialog(this);
    }

    public abstract void initListeners() ;

    public abstract void initData();

    public abstract void initViews();

    /**
     * Logs the registered activities and finishes this one while any is registered.
     */
    public void finishIfStacked() {
        logActivities();
        if (activities.size() > 0) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {    // 押下時刻を流し、2秒以内の2回目でアプリ終了
        // super.onBackPressed is not called, so all back handling goes through the subscription
        // set up in onCreate.
        backPressSubject.onNext(System.currentTimeMillis());
    }

    @OnClick(R.id.close_button)
    @Optional
    public void onClickCloseButton() {
        // The timestamp enters the same stream as a back press, so a close tap followed within two
        // seconds by another tap or a back press ends the app.
        finish();
        backPressSubject.onNext(System.currentTimeMillis());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only TodayFragment pauses the shared ApiCallback flag; any other screen reports its errors again.
        ApiCallback.paused = false;
    }

    @Override
    public void onPause() {
        //先にActivityが裏に回った場合　ダイアログなど消す
        showProgress(false); //ProgressDialog消しとく
        // The dialogs are only dismissed here; their references are kept until onDestroy.
        if (alertDialog != null) {
            alertDialog.dialog.dismiss();
        }
        if (popupDialog != null) {
            popupDialog.dialog.dismiss();
        }

        super.onPause();

    }

    @Override
    public void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        showProgress(false);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // With the reference gone, later showProgress calls do nothing.
        progressDialog = null;

        if (alertDialog != null) {
            alertDialog.dialog.dismiss();
        }
        alertDialog = null;

        if (popupDialog != null) {
            popupDialog.dialog.dismiss();
        }
        popupDialog = null;

        helper = null;

        //NOTE Rxクラスは-superより先にdispose seem.
        disposables.dispose();

        super.onDestroy();

        // Removal runs after super.onDestroy and under the lock; because the key is the simple
        // class name, this also drops an entry registered by a newer instance of the same class.
        synchronized (lock) {
            activities.remove(getClass().getSimpleName());
            logActivities();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Execute only the process for the request code used by requestPermissions()
        if (requestCode == 1000) {

            // Do the check: granted only when every result is PERMISSION_GRANTED (0).
            final PermissionChecker helper = this.permissionHelper;
            // Throws when permissionHelper has not been set by the time the result for request
            // code 1000 arrives.
            if (helper == null) {
                throw new NullPointerException();
            }
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so any denial makes the sum
            // negative. For example {0, -1, 0} gives -1, which is denied. An empty result array (a
            // cancelled request) counts as denied.
            int sum = 0;
            if (grantResults.length != 0) {
                for (int result : grantResults) {
                    sum += result;
                }
            }
            final Boolean permited = grantResults.length != 0 && sum == 0;

            // Process just depending on the result whether the permission has been granted.
            if (permited) {
                // Exactly one of the two subclass hooks runs per result with code 1000; results
                // for any other code reach neither of them.
                Timber.i("Permissions granted.");
                onPermissionsGranted();
            } else {
                Timber.i("Permissions denied.");
                onPermissionsDenied();
            }
        }

    }

    /**
     * ● パーミッションが許可された時に呼ばれるcallback
     */
    public void onPermissionsGranted() {
    }

    /**
     * ● パーミッションが拒否された時に呼ばれるcallback
     */
    public void onPermissionsDenied() {
    }

    /**
     * Calls recreate on every registered activity in registration order while holding the lock.
     */
    public static void recreateAll() {
        synchronized (lock) {
            for (String key : activities.keySet()) {
                activities.get(key).recreate();
            }
        }
        activities.forEach((key, value) -> {
        });
    }

    /**
     * Each registered activity gets finish and then recreate, in registration order and under the
     * lock; the 401 handler in onProgress calls this before opening the login screen.
     */
    public static void finishAndRecreateAll() {
        synchronized (lock) {
            for (String key : activities.keySet()) {
                BaseCompatActivity activity = activities.get(key);
                activity.finish();
                activity.recreate();
            }
        }
    }

    /**
     * Same as finishAndRecreateAll but skips the entry whose key equals activityClassName, a
     * simple class name as stored by onCreate; a name that matches no key skips nothing.
     */
    public static void recreateAllExcept(String activityClassName) {
        synchronized (lock) {
            for (String key : activities.keySet()) {
                if (!key.equals(activityClassName)) {
                    BaseCompatActivity activity = activities.get(key);
                    activity.finish();
                    activity.recreate();
                }
            }
        }
    }

    /**
     * Only flag 1 acts: it walks the keys in registration order, removing and finishing each one
     * until it reaches MainActivity, so keys [LoginActivity, MainActivity,
     * ProgressViewTestActivity] finish LoginActivity only; if MainActivity is not registered
     * nothing is removed, and any other flag logs and returns before the exit animation.
     */
    public void finishActivitiesAboveMain(final int flag) {
        Timber.e("[Finish]This Activicy is [" + this.getClass().getSimpleName() + "]");
        logActivities();
        Timber.e("[Finish]::::::::::::::::::::::::::::::::::::::::::::::");

        synchronized (lock) {

            switch (flag) {
                case 1:
                    String main = "";
                    if (activities.containsKey("MainActivity")) {
                        main = "MainActivity";
                    }
                    if (!main.isEmpty()) {
                        // The keys are copied first because the loop removes entries from
                        // activities, which iterating the map directly would not allow.
                        ArrayList<String> arr = new ArrayList();
                        activities.forEach((key, value) -> {
                            arr.add(key);
                        });

                        for (String className : arr) {
                            if (className.equals(main)) break;
                            activities.remove(className).finish();
                        }

                    }
                    break;
                default:
                    Timber.e("[Finish] no target activity");
                    return;
            }
        }
        // Reached for flag 1 whether or not any entry was removed.
        switch (transitionType) {
            case PRESENT:
                overridePendingTransition(R.anim.animation_nothing, R.anim.animation_present_out);
                break;
            case PUSH:
                overridePendingTransition(R.anim.animation_nothing, R.anim.animation_push_out);
                break;
            case ZOOM:
                overridePendingTransition(R.anim.animation_nothing, R.anim.animation_zoom_out);
                break;
        }

    }

    @Override
    public void finish() {
        // overridePendingTransition applies to the transition just started, so it follows finish;
        // each type pairs its out animation with animation_nothing for the screen underneath,
        // mirroring startActivityWithTransition.
        super.finish();
        Timber.e("This Activicy is :" + this.getClass().getSimpleName());

        logActivities();

        switch (transitionType) {
            case PRESENT:
                overridePendingTransition(R.anim.animation_nothing, R.anim.animation_present_out);
                break;
            case PUSH:
                overridePendingTransition(R.anim.animation_nothing, R.anim.animation_push_out);
                break;
            case ZOOM:
                overridePendingTransition(R.anim.animation_nothing, R.anim.animation_zoom_out);
                break;
        }
    }

    /**
     * Logs each registered activity under the lock; Java monitors are reentrant, so the call from
     * onDestroy's synchronized block does not block.
     */
    public final void logActivities() {
        synchronized (lock) {
            activities.forEach((key, value) -> {
                Timber.e("it is : " + value);
            });
        }
    }

    public enum TransitionType {
        PRESENT,
        PUSH,
        ZOOM;
    }

    /**
     * ● 指定した遷移アニメーションでActivityを起動
     * <p>
     *
     * @param intent Intent
     */
    public void startActivityWithTransition(@NonNull Intent intent, TransitionType transitionType) {
        // The ordinal written here is what onCreate of the started screen reads back into
        // transitionType, so its finish plays the matching out animation.
        intent.putExtra("ANIMATION", transitionType.ordinal());
        super.startActivity(intent);
        switch (transitionType) {
            case PRESENT:
                overridePendingTransition(R.anim.animation_present_in, R.anim.animation_nothing);
                break;
            case PUSH:
                overridePendingTransition(R.anim.animation_push_in, R.anim.animation_nothing);
                break;
            case ZOOM:
                overridePendingTransition(R.anim.animation_zoom_in, R.anim.animation_nothing);
                break;
        }
    }

    /**
     * ● 指定した遷移アニメーションでActivityを結果待ちで起動
     */
    public void startActivityWithTransition(@NonNull Intent intent, int requestCode, TransitionType transitionType) {
        // Same animation pairing as the other overload; the result comes back to this activity's
        // onActivityResult with requestCode.
        intent.putExtra("ANIMATION", transitionType.ordinal());
        super.startActivityForResult(intent, requestCode);
        switch (transitionType) {
            case PRESENT:
                overridePendingTransition(R.anim.animation_present_in, R.anim.animation_nothing);
                break;
            case PUSH:
                overridePendingTransition(R.anim.animation_push_in, R.anim.animation_nothing);
                break;
            case ZOOM:
                overridePendingTransition(R.anim.animation_zoom_in, R.anim.animation_nothing);
                break;
        }
    }

    public void showProgress(Boolean show) {
        // show is a boxed Boolean, so a null argument throws on unboxing; a null progressDialog,
        // as after onDestroy or with a 0 layout id, turns both branches into no-ops.
        if (show) {
            if (progressDialog != null) {
                progressDialog.show();
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    public void showTwoButtonDialog(String title, String message, String buttonLabel
            , MessageDialog.DialogCallback listener) {
        // The click handler below reads this field, not the parameter, when the click happens.
        this.listener = listener;
        // Dismissing first means that at most one MessageDialog from these show methods is on
        // screen at a time.
        if (alertDialog != null) {
            alertDialog.dialog.dismiss();
        }
        alertDialog = new MessageDialog(currentActivity);

        alertDialog.showTwoButtons(title, message,buttonLabel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseCompatActivity.this.listener != null) {
                    // As in ConfirmClickListener and ConfirmDialogClickListener, the confirm button
                    // calls onCancel and any other view onConfirm.
                    if (view.getId() == R.id.confirm_button) {
                        BaseCompatActivity.this.listener.onCancel();
                    } else {
                        BaseCompatActivity.this.listener.onConfirm();
                    }
                }
                alertDialog.dialog.dismiss();
            }

        });
    }

    public void showConfirmDialog(String title, String message, MessageDialog.DialogCallback listener) {
        this.listener = listener;
        if (alertDialog != null) {
            alertDialog.dialog.dismiss();
        }
        alertDialog = new MessageDialog(currentActivity);

        // Unlike showTwoButtonDialog, every click here reports onConfirm; this dialog never calls
        // onCancel.
        alertDialog.showConfirm(title, message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageDialog.DialogCallback listener = BaseCompatActivity.this.listener;
                if (listener != null) {
                    listener.onConfirm();
                }
                alertDialog.dialog.dismiss();
            }

        });
    }

    /**
     * One-button alert; its button reports onCancel to the listener (ConfirmClickListener).
     */
    public void showAlertDialog(String message, String confirm, MessageDialog.DialogCallback listener) {
        this.listener = listener;
        if (alertDialog != null) {
            alertDialog.dialog.dismiss();
        }
        alertDialog = new MessageDialog(currentActivity);
        alertDialog.showConfirm(message, confirm, new ConfirmClickListener(this));
    }

    public void showAlertDialog(String title, String message) {
        if (alertDialog != null) {
            alertDialog.dialog.dismiss();
        }
        alertDialog = new MessageDialog(currentActivity);

        // this.listener is left unchanged; the button only dismisses the dialog.
        alertDialog.showConfirm(title, message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dialog.dismiss();
            }
        });
    }

    public void showToast(String message) {
        // Inflates the toast_main layout and sets the message into its toast_text view.
        View layout = getLayoutInflater().inflate(R.layout.toast_main, (ViewGroup) findViewById(R.id.toast_layout));
        ((AppCompatTextView) layout.findViewById(R.id.toast_text)).setText(message);
        Toast toast = new Toast(this);
        // FILL_HORIZONTAL stretches the toast across the width at the bottom edge with no offset.
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Generic API error alert, also used by showFailureMessage for codes it does not know.
     */
    public void showApiError() {
        showAlertDialog(getString(R.string.common_err_api_msg), getString(R.string.common_ok));
    }

    @Override
    public void onError(Throwable error) {
        // Every failure here shows the same network error alert whatever the throwable is;
        // onProgress also routes status codes outside 400 to 599 here.
        Timber.e("API call failed. " + error.getLocalizedMessage());

        showAlertDialog(getString(R.string.message_error_network),
                getString(R.string.common_ok));
    }

    @Override
    public void onProgress(final int statusCode) {
        Timber.e("API call failed. statusCode : " + statusCode);

        // 404 and 401 get their own dialogs, other 4xx a server-connection message, 5xx a
        // no-response message, and anything else, such as 302 or 200, falls through to onError;
        // 503, for example, takes the 5xx branch.
        if (statusCode >= 400 && statusCode < 500) {

            if (statusCode == 404) {

                showAlertDialog(getString(R.string.message_error_not_found_request_page),
                        getString(R.string.common_ok));
                return;
            }

            if (statusCode == 401) {

                showConfirmDialog(getString(R.string.message_login_session_expired),
                        getString(R.string.common_ok), new MessageDialog.DialogCallback() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                // On confirm every registered activity is finished and recreated
                                // before the login screen starts with the ZOOM transition.
                                finishAndRecreateAll();

                                Intent intent = LoginActivity.createIntent(currentActivity);
                                startActivityWithTransition(intent, BaseCompatActivity.TransitionType.ZOOM);
                            }
                        });
                return;
            }

            showAlertDialog(getString(R.string.message_error_not_enough_server_connect),
                    getString(R.string.common_ok));

        } else if (statusCode >= 500 && statusCode < 600) {

            showAlertDialog(getString(R.string.message_error_not_response_server),
                    getString(R.string.common_ok));

        } else {

            // どれにも当てはまらないので
            onError(new Throwable("unknown error!!!"));
        }
    }

    /**
     * エラーダイアログに表示するメッセージを設定する。
     * 引数のコードに紐づいたエラーメッセージが設定されていること。
     * @param code エラーコード
     */
    public void showFailureMessage(int code) {
        String message;
        // Codes 1001 to 1004, 1 and 2 each map to their own string; any other code, for example 3,
        // shows the generic API error and returns before the alert below.
        switch (code) {
            case 1001:
                message = getString(R.string.message_failed_code_1001);
                break;
            case 1002:
                message = getString(R.string.message_failed_code_1002);
                break;
            case 1003:
                message = getString(R.string.message_failed_code_1003);
                break;
            case 1004:
                message = getString(R.string.message_failed_code_1004);
                break;
            case 1:
                message = getString(R.string.message_failed_code_0001);
                break;
            case 2:
                message = getString(R.string.message_failed_code_0002);
                break;
            default:
                showApiError();
                return;
        }
        showAlertDialog(message, getString(R.string.common_ok));
    }
}
