package app.common;

import android.content.Context;
import android.net.ConnectivityManager;

import com.garlevio.rebless.ReblessApplication;

import c0.o.b.l;
import io.reactivex.disposables.c;
import io.reactivex.functions.f;

public final class NetworkStateConsumer<T> implements f {

  public final WifiConnector connector;
  public final l action;

  /**
   * Runs once per result: the action gets the value first, then the subscription is disposed and
   * the network callback unregistered, so no later results arrive.
   */
  @Override
  public void accept(Object connected) {
    l action = this.action;
    action.invoke(connected);
    c disposable = this.connector.disposable;
    disposable.dispose();
    WifiConnector connector = this.connector;
    Context context = ReblessApplication.appContext;
    context.getSystemService(ConnectivityManager.class).unregisterNetworkCallback(connector.networkCallback);
  }

  public NetworkStateConsumer(WifiConnector connector, l action) {
    this.connector = connector;
    this.action = action;
  }
}
