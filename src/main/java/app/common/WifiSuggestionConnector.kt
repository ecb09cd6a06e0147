/*
 * Submits one Wi-Fi network suggestion for the given SSID. Each subscription emits 1 if
 * WifiManager accepted the suggestion and 0 for any other status code, then completes. The
 * passphrase type is taken from the scan result's capabilities, and WPA2 is used when no scan
 * result is given.
 */
package app.common

import timber.log.Timber
import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import com.garlevio.rebless.ReblessApplication
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.ArrayList

class WifiSuggestionConnector<T>(
    private val ssid: String,
    private val scanResult: ScanResult?,
    private val password: String
) : ObservableOnSubscribe<Int> {
    override fun subscribe(emitter: ObservableEmitter<Int>) {

        val suggestionBuilder = WifiNetworkSuggestion.Builder().setSsid(ssid)

        // Order matters because "WPA" is also a substring of "WPA2" and "WPA3". For example,
        // "[WPA2-PSK-CCMP][ESS]" reaches the WPA2 branch first. Capabilities that contain none of
        // the three set no passphrase at all.
        if(scanResult != null) {
            if(scanResult!!.capabilities.contains("WPA3")) {
                suggestionBuilder.setWpa3Passphrase(password)
            }
            else if(scanResult!!.capabilities.contains("WPA2")) {
                suggestionBuilder.setWpa2Passphrase(password)
            }
            else if(scanResult!!.capabilities.contains("WPA")) {
                // plain WPA: the WPA2 passphrase setter also covers WPA-PSK
                suggestionBuilder.setWpa2Passphrase(password)
            }
        }
        else {
            suggestionBuilder.setWpa2Passphrase(password)
        }

        // An exception thrown here or by addNetworkSuggestions is caught by Observable.create and
        // delivered to the subscriber as onError.
        val suggestion = suggestionBuilder.build()
        val list = ArrayList(listOf(suggestion))
        val wifiManager = ReblessApplication.appContext.getSystemService(
            Context.WIFI_SERVICE) as WifiManager

        // Only STATUS_NETWORK_SUGGESTIONS_SUCCESS counts as success; every other status, such as a
        // duplicate or an app not allowed to suggest, emits 0.
        val statusCode : Int = wifiManager.addNetworkSuggestions(list)
        if (statusCode == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {
            Timber.e("suggestionNetwork_Q::addNetworkSuggestions success $statusCode")
            emitter.onNext(1)
        }
        else {
            Timber.e("suggestionNetwork_Q::addNetworkSuggestions failed $statusCode")
            emitter.onNext(0)
        }
        emitter.onComplete()
    }
}
