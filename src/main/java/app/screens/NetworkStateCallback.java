/*
 * Keeps IntroNetworkChecker.connected in step with system network callbacks: onAvailable sets it
 * to true and onLost sets it to false, each after the base handler runs. WifiCheckTask later reads
 * this flag.
 */
package app.screens;

import android.net.ConnectivityManager;
import android.net.Network;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final IntroNetworkChecker state;

    public NetworkStateCallback(IntroNetworkChecker introNetworkState) {
        this.state = introNetworkState;
    }

    @Override
    public void onAvailable(Network network) {
        Intrinsics.checkParameterIsNotNull(network, "network");
        super.onAvailable(network);
        state.connected = true;
    }

    @Override
    public void onLost(Network network) {
        Intrinsics.checkParameterIsNotNull(network, "network");
        super.onLost(network);
        state.connected = false;
    }
}
