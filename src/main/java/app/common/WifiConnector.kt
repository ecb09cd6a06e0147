/*
 * Keeps a WiseFy instance, a shared connectionState flag that WifiPassphraseConnector writes, and
 * a helper that binds the process to the active network. observeWifiSsid builds an Observable that
 * emits 1 and completes once Android reports a CONNECTED Wi-Fi state whose SSID contains the
 * requested text. Each subscription starts its own thread. That thread listens to network-state
 * broadcasts, which are handled on the main thread. It then sleeps in 10 ms steps until a match or
 * disposal interrupts it. finalize releases WiseFy and the held disposable when the object is
 * collected.
 */
package app.common

import timber.log.Timber
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import com.garlevio.rebless.ReblessApplication
import com.isupatches.wisefy.WiseFy
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class WifiConnector(var context: Context) {

     companion object {
         /**
          * Routes the whole process's later sockets through whatever network is active at call
          * time; when no network is active it only logs an error and leaves the existing binding
          * as it is.
          */
         fun bindToWifi(context: Context) {
             val connectivityManager =
                 context.getSystemService(Context.CONNECTIVITY_SERVICE)!! as ConnectivityManager
             val activeNetwork = connectivityManager.activeNetwork
             if (activeNetwork !== null) {
                 connectivityManager.bindProcessToNetwork(activeNetwork)
             } else {
                 Timber.e("socket changed wifi AP failed.")
             }
         }
     }

    // WiseFy Wi-Fi library
    var brains: WiseFy.Brains = WiseFy.Brains(context).logging(false)
    /**
     * Built from brains with logging switched off, so WiseFy itself writes nothing to the log.
     */
    var wiseFy: WiseFy = brains.smarts
    @JvmField var disposable: Disposable? = null

    @JvmField val networkCallback = WifiNetworkCallback()

    // Connection status
    // => 0: init or fail, 1: connected
    @JvmField var connectionAttempts = 0
    /**
     * Set to 1 by WifiPassphraseConnector only when enableNetwork succeeded, and set to 0 on any
     * other outcome or exception.
     */
    @JvmField var connectionState = 0

    // Destructor
    @Throws(Throwable::class)
    protected fun finalize() {

        wiseFy.dump()

        disposable?.dispose()
        disposable = null
    }

    // Waiting for Wi-Fi connection
    fun observeWifiSsid(ssid: String): Observable<Int> {
        // Observable.create runs WifiSsidWatcher.subscribe once per subscriber, so two subscribers
        // get two threads and two broadcast subscriptions.
        return Observable.create(WifiSsidWatcher(ssid))
    }

    class WifiNetworkCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {   }
        override fun onLost(network: Network) {   }
    }

    class WifiSsidWatcher(private val ssid: String) : ObservableOnSubscribe<Int> {
        @Throws(Exception::class)
        override fun subscribe(emitter: ObservableEmitter<Int>) {

            // Each subscription starts its own thread, which stays in the sleep loop below until a
            // match or disposal interrupts it.
            Thread(Runnable {
                val context = ReblessApplication.appContext!!
                val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                // Captured here so that the main-thread consumer and the cancel action interrupt
                // this watcher thread rather than the thread they run on.
                val watcherThread = Thread.currentThread()

                // This action string is the one WifiManager uses for network state changes, and
                // its intents carry the "networkInfo" extra read below.
                val intentFilter = IntentFilter("android.net.wifi.STATE_CHANGE")

                // observeOn moves each broadcast to the main thread, so the match check and the
                // emission happen there, not on the watcher thread.
                val broadcastDisposable = Observable.create(BroadcastObservable(context, intentFilter = intentFilter))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { intent: Intent? ->
                        Timber.d("isConnected() observeIntent " + intent)
                        if (intent != null) {
                            val networkInfo = intent.getParcelableExtra<NetworkInfo>("networkInfo")
                            Timber.d("isConnected networkInfo $networkInfo")
                            if (networkInfo != null) {
                                Timber.d("isConnected networkInfo.state ${networkInfo.state}")
                                if (networkInfo.state == NetworkInfo.State.CONNECTED) {
                                    // WifiInfo usually returns the SSID wrapped in quotes, so
                                    // contains is used rather than equality: a requested ssid of
                                    // Home matches a reported "Home".
                                    val connectedWifiName = wifiManager.connectionInfo?.ssid
                                    if(connectedWifiName != null && connectedWifiName.contains(ssid)) {
                                        emitter.onNext(1)
                                        // In RxJava, completing the emitter disposes it, which
                                        // also runs the cancellable set below and stops the
                                        // broadcast subscription.
                                        emitter.onComplete()
                                        watcherThread.interrupt()
                                    }
                                }
                            }
                        }
                    })

                // Runs when the subscriber disposes or after onComplete, stopping broadcasts and
                // ending the sleep loop through the interrupt.
                emitter.setCancellable {
                    broadcastDisposable.dispose()
                    watcherThread.interrupt()
                }

                // This loop only keeps the thread alive; every exit comes through an interrupt
                // from a match or from cancellation.
                while(!Thread.currentThread().isInterrupted) {
                    try {
                        Thread.sleep(10)
                    }
                    catch (e: Exception) {
                        Timber.e("isConnected Exception Thread.sleep(10)" + e.localizedMessage)
                        // sleep clears the interrupt flag; restore it so the loop ends
                        if (e is InterruptedException) {
                            Thread.currentThread().interrupt()
                        }
                    }
                }

            }).start()
        }
    }
}
