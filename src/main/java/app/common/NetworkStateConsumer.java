/*
 * Reacts once to a network-state value. It passes the value to the given action, then disposes the
 * connector's subscription and unregisters the connector's network callback from the system
 * ConnectivityManager, so no further emissions or callbacks arrive.
 */
package app.common;

import android.content.Context;
import android.net.ConnectivityManager;

import com.garlevio.rebless.ReblessApplication;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class NetworkStateConsumer<T> implements Consumer {

  public final WifiConnector connector;
  public final Function1 action;

  @Override
  public void accept(Object connected) {
    Function1 action = this.action;
    // The action runs before teardown, so the subscription and callback are still in place while
    // it runs.
    action.invoke(connected);
    Disposable disposable = this.connector.disposable;
    disposable.dispose();
    WifiConnector connector = this.connector;
    Context context = ReblessApplication.appContext;
    context.getSystemService(ConnectivityManager.class).unregisterNetworkCallback(connector.networkCallback);
  }

  public NetworkStateConsumer(WifiConnector connector, Function1 action) {
    this.connector = connector;
    this.action = action;
  }
}
