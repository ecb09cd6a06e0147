package app.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import com.garlevio.rebless.ReblessApplication
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import timber.log.Timber

/**
 * Emits 1 once the requested Wi-Fi network is available, or -9001 when the request cannot be met,
 * and then completes.
 */
class WifiNetworkRequestConnector (
    /** WifiConnector 객체 */
    val owner: WifiConnector,

    /** Wi-Fi SSID */
    val ssid: String,

    /** Wi-Fi 비밀번호 */
    val password: String
) : ObservableOnSubscribe<Int> {

    /**
     * The connection request and the wait loop run on a new thread, so subscribing returns without
     * blocking the caller.
     */
    override fun subscribe(emitter: ObservableEmitter<Int>) {
        Thread(WifiConnectRunnable(emitter)).start()
    }

    /**
     * Runnable that requests the Wi-Fi connection
     */
    private inner class WifiConnectRunnable(
        /** RxJava emitter 객체 */
        val emitter: ObservableEmitter<Int>
    ) : Runnable {
        override fun run() {

            // Build Wi-Fi network request
            val requestBuilder = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            // From Android Q the SSID and the WPA2 passphrase go into a WifiNetworkSpecifier.
            // Older releases get only the SSID as a string specifier, so the password is not used
            // there.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val wfNetworkSpecifier = WifiNetworkSpecifier.Builder()
                    .setSsid(ssid)
                    .setWpa2Passphrase(password)
                    .build()
                requestBuilder.setNetworkSpecifier(wfNetworkSpecifier)
            } else {
                requestBuilder.setNetworkSpecifier(ssid)
            }
            val request = requestBuilder.build()

            // Connect to the network
            val connectivityManager = ReblessApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Both results arrive through WifiNetworkCallback, which writes to this same emitter.
            connectivityManager.requestNetwork(request, WifiNetworkCallback(connectivityManager))

            // Keep this thread waiting until it is interrupted
            while (true) {
                // The loop leaves only when this thread's interrupt flag is set at this check.
                // Otherwise it sleeps in 10 ms steps.
                if (Thread.currentThread().isInterrupted) break
                try {
                    Thread.sleep(10)
                }
                catch (e: Exception) {
                    Timber.e("connectivityAddNewNetwork Exception Thread.sleep(10)${e.localizedMessage}")
                    if (e is InterruptedException) Thread.currentThread().interrupt()
                }
            }

        }

        /**
         * Callback for the Wi-Fi network connection request
         */
        private inner class WifiNetworkCallback(
            /** Used to bind the process to the Wi-Fi network */
            val manager: ConnectivityManager
        ) : ConnectivityManager.NetworkCallback() {

            /** Thread that runs the wait loop; the callback is created on it */
            private val worker: Thread = Thread.currentThread()

            override fun onAvailable(network: Network) {
                super.onAvailable(network)

                // New network has been created. Bind our process to it.
                manager.bindProcessToNetwork(network)
                // The process is bound before 1 is emitted, so subscribers that react to it
                // already send process traffic over this network.
                emitter.onNext(1)
                Timber.i("connectivityAddNewNetwork::onAvailable")
                worker.interrupt()
                emitter.onComplete()
            }

            override fun onUnavailable() {
                super.onUnavailable()
                // -9001 reports that the system could not satisfy the request.
                emitter.onNext(-9001)
                Timber.e("connectivityAddNewNetwork::onUnavailable")
                worker.interrupt()
                emitter.onComplete()
            }

        }

    }

}
