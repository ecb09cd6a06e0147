/*
 * Finds the password screen's views and attaches debounced click handlers, and the next handler
 * runs the whole connection flow. It validates the password, creates a WifiConnector on the
 * activity and registers that presenter's network callback for Wi-Fi transport. It then builds
 * three observables, chosen by API level, and merges them with combineLatest. The merged stream
 * runs on the io scheduler and is observed on the main thread through NetworkStateConsumer, which
 * gets the handler that calls onConnectResult. The resulting disposable is stored on the presenter
 * so the activity's onStop can cancel it.
 */
package com.garlevio.rebless.activity.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;

import app.common.WifiConnector;
import app.common.WifiSuggestionConnector;
import app.common.WifiPassphraseConnector;
import app.common.NetworkConnectEmitter;
import app.common.NetworkStateConsumer;
import app.common.ConnectivityCombiner;
import app.common.WifiNetworkRequestConnector;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

import unnamed.AnyPositiveCombiner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InternetAPPasswordActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
  /**
   * Keeps the bound activity, the same object the listeners below act on.
   */
  public InternetAPPasswordActivity target6;

  public View nextButtonView;

  public View prevButtonView;

  @UiThread
  public InternetAPPasswordActivity_ViewBinding(InternetAPPasswordActivity target, View source) {
    super(target, source);
    target6 = target;

    View view;
    // Utils.findRequiredViewAsType throws if the layout lacks the view or it has another type, so
    // both fields are non-null after construction.
    target.mApNameTextView = Utils.findRequiredViewAsType(source, R.id.ap_name_text_view, "field 'mApNameTextView'", AppCompatTextView.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'mPasswordEditText'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.next_button, "method 'nextTouched'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        String password = target.mPasswordEditText.getText().toString();

        // An empty field shows the empty-password alert. A 3-character entry fails the length
        // check, and an 8-character entry passes both checks.
        if (password.isEmpty()) {
          target.showAlertDialog(target.getString(R.string.message_error_empty_password), target.getString(R.string.common_ok));
        } else if (password.length() < 8) {
          target.showAlertDialog(target.getString(R.string.message_error_password_length_not_enough), target.getString(R.string.common_ok));
        } else {
          // When the application is not initialized, no connection is tried and the flow goes
          // straight to IOTAPSelectActivity.
          if (ReblessApplication.initialized) {
            target.showProgress(true);

            // A new presenter is made for each attempt and stored on the activity so
            // onConnectResult and onStop can reach it.
            target.presenter = new WifiConnector(target);

            Timber.i("connect INTERNET Wiff started...", new Object[0]);
            Timber.i("connect INTERNET Wiff SSID :", new Object[0]);
            // The password is masked in the log rather than written out.
            Timber.i("connect INTERNET Wiff PW [****]", new Object[0]);

            WifiConnector presenter = target.presenter;
            String ssid = "";
            List<ScanResult> list = ReblessApplication.scanResults;
            // The lambda captures ssid and password and passes along only the Boolean the stream
            // reports.
            Function1<Boolean, Unit> subscribeHandler = (Boolean result) -> target.onConnectResult(ssid, password, result);
            Timber.d("WisefyWrapper connect " + ssid + ", " + (list != null ? list.toString() : null), new Object[0]);
            Context context = ReblessApplication.appContext;
            // Registers the presenter's networkCallback for networks with Wi-Fi transport before
            // any of the observables are created.
            context.getSystemService(ConnectivityManager.class)
                    .registerNetworkCallback(new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), presenter.networkCallback);

            Observable observable;
            // API 29 이상과 미만은 연결 방식이 다르다
            if (Build.VERSION.SDK_INT >= 29) {
              // SSID를 포함하는 첫 번째 스캔 결과
              ScanResult scanResult = null;
              // scanResult stays null when the scan list is null or no entry matches, and it is
              // passed to WifiSuggestionConnector either way.
              if (list != null) {
                for (ScanResult item : list) {
                  if (item.SSID.contains(ssid)) {
                    scanResult = item;
                    break;
                  }
                }
              }
              Observable ssidObservable = presenter.observeWifiSsid(ssid);
              Observable suggestionObservable = Observable.create(new WifiSuggestionConnector(ssid, scanResult, password));
              Observable connectObservable = Observable.create(new WifiNetworkRequestConnector(presenter, ssid, password));
              // combineLatest emits nothing until each of the three sources has emitted at least
              // once. After that, every new emission is merged with the others' latest values by
              // ConnectivityCombiner.
              observable = Observable.combineLatest(ssidObservable, suggestionObservable, connectObservable, ConnectivityCombiner.INSTANCE);
            } else {
              Observable ssidObservable = presenter.observeWifiSsid(ssid);
              Observable wifiInfoObservable = Observable.create(new NetworkConnectEmitter(presenter, ssid, 3000));
              Observable passphraseObservable = Observable.create(new WifiPassphraseConnector(presenter, ssid, password));
              // Below API 29, a different trio of sources is merged, here with
              // AnyPositiveCombiner.
              observable = Observable.combineLatest(ssidObservable, wifiInfoObservable, passphraseObservable, AnyPositiveCombiner.INSTANCE);
            }

            // Subscribing on io and observing on the main thread means NetworkStateConsumer, and
            // so onConnectResult, runs on the UI thread.
            presenter.disposable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetworkStateConsumer(presenter, subscribeHandler));
          } else {
            target.startActivityWithTransition(IOTAPSelectActivity.newIntent(target), BaseCompatActivity.TransitionType.PUSH);
          }
        }
      }
    });

    view = Utils.findRequiredView(source, R.id.prev_button, "method 'prevTouched'");
    prevButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The prev button simply closes the screen.
        target.finish();
      }
    });
  }
}
