/*
 * Mode selection screen for starting rehabilitation. It keeps its two mode buttons in step with
 * the shared connection store and manages the device link over its own lifetime. initViews creates
 * the presenter, and initListeners then subscribes to the store's status stream and keeps that
 * subscription on the presenter. A "doresumedisconnect" EventBus event schedules a delayed connect
 * task. onDestroy cancels pending tasks, disposes both presenter subscriptions, and then
 * disconnects the store.
 */
package com.garlevio.rebless.activity.today;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.view.PrimaryButtons;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.ble.SocketStatus;
import app.common.ApiHeaders;
import app.network.pair.KeyValuePair;
import app.today.connect.DeviceConnectTask;
import app.today.connect.ModeSelectPresenter;

import org.greenrobot.eventbus.ThreadMode;

public class ModeSelectActivity extends BaseCompatActivity {

  @BindView(R.id.button_rehabilitation)
  public AppCompatButton buttonRehabilitation;

  @BindView(R.id.button_managerAssigned)
  public AppCompatButton buttonManagerAssigned;

  @BindView(R.id.tutorial_button)
  public PrimaryButtons tutorialButton;

  public ModeSelectPresenter presenter;

  /**
   * Main-looper handler for delayed connect tasks; onDestroy drops all of its pending work.
   */
  private final Handler connectHandler = new Handler(Looper.getMainLooper());

  public static Intent createIntent(Context context) {
    return new Intent(context, ModeSelectActivity.class);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_mode_select;
  }

  @Override
  public void initViews() {
    mToolbarTitle.setText(getString(R.string.rehabilitation_start));
    // The presenter must exist before initListeners runs, because that method stores its
    // subscription on it.
    presenter = new ModeSelectPresenter(this);
  }

  @Override
  public void initData() {

  }

  @Override
  public void initListeners() {
    AppCompatButton rehabilitationButton = buttonRehabilitation;
    AppCompatButton managerAssignedButton = buttonManagerAssigned;

    // Keep the mode buttons in step with the connection status
    presenter.statusDisposable = ReblessApplication.store.statusSubject
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(status -> ModeSelectPresenter.updateButtonStates(rehabilitationButton, managerAssignedButton, status));
  }

  /**
   * MAIN_ORDERED queues delivery on the main thread even when the event is posted from it. The
   * connect task below is posted to the main looper.
   */
  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void onAppEvent(KeyValuePair keyValuePair) {
    switch (keyValuePair.key) {
      case "doresumedisconnect":
        if (ReblessApplication.store != null) {
          // With no stored router address the event is ignored and no connect task is queued.
          String routerIp = ApiHeaders.getString("router_ip", "");
          if (!routerIp.isEmpty()) {
            // The presenter's connection listener is registered before the connect task is queued,
            // so it is in place when the task runs; onDestroy removes it again.
            ReblessApplication.store.addListener(presenter.connectionListener);
            // Waits 1500 ms before connecting; a task still pending when the screen is destroyed
            // is removed in onDestroy.
            connectHandler.postDelayed(new DeviceConnectTask(presenter, routerIp), 1500L);
          }
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onBackPressed() {
    // Finishes directly instead of calling the superclass back handling.
    finish();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);

    // When the device is not connected, the link is dropped and the listener removed. When it
    // is connected, an empty payload is sent on the live link. Any exception here is swallowed so
    // the screen still opens.
    try {
      if (ReblessApplication.store.status != SocketStatus.DEVICE_CONNECTED) {
        ReblessApplication.store.disconnect();
        ReblessApplication.store.removeListener(presenter.connectionListener);
      } else {
        ReblessApplication.store.sendCommand(new byte[0]);
      }
    } catch (Exception ignored) {
    }
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    // A null token removes every pending callback and message, so a queued connect task cannot run
    // after the screen is gone.
    connectHandler.removeCallbacksAndMessages(null);
    if (presenter.connectDisposable != null) {
      presenter.connectDisposable.dispose();
    }
    if (presenter.statusDisposable != null) {
      presenter.statusDisposable.dispose();
    }
    super.onDestroy();

    // Runs unconditionally after super.onDestroy, so leaving this screen always drops the link and
    // detaches the presenter's listener.
    ReblessApplication.store.disconnect();
    ReblessApplication.store.removeListener(presenter.connectionListener);
  }
}
