/*
 * Connects to a WPA-PSK network by building a WifiConfiguration, adding it through WifiManager,
 * then enabling the configured entry whose SSID matches. Each subscription emits exactly one value
 * and then completes. It emits 1 when enableNetwork succeeded and 0 otherwise, and it stores the
 * same value in the shared WifiConnector.connectionState. Exceptions are turned into a 0 value
 * rather than an error.
 */
package app.common

import timber.log.Timber
import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class WifiPassphraseConnector<T>(
    private val wifiHelper: WifiConnector,
    private val ssid: String,
    private val password: String
) : ObservableOnSubscribe<Int> {
    override fun subscribe(emitter: ObservableEmitter<Int>) {
        // WifiConfiguration takes ASCII SSIDs and passphrases in double quotes, so Home becomes
        // "Home"; the lookup below compares against this quoted form.
        val ssid_quoted = "\"${ssid}\""
        val password_quoted = "\"${password}\""

        try {
            // Wi-Fi configuration
            val wifiConfig = WifiConfiguration()
            wifiConfig.SSID = ssid_quoted
            wifiConfig.preSharedKey = password_quoted
            wifiConfig.status = WifiConfiguration.Status.ENABLED
            // Both TKIP and CCMP are allowed for group and pairwise ciphers, so access points that
            // use either cipher fit this configuration.
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)

            // Connect to a network
            val wifiManager =
                wifiHelper.context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // The network id returned here is not kept; the loop below finds the entry again by
            // quoted SSID and acts on the first match only.
            wifiManager.addNetwork(wifiConfig)

            val list = wifiManager.configuredNetworks
            var enabled = false
            for (i in list) {
                if (i.SSID != null && i.SSID == ssid_quoted) {
                    wifiManager.disconnect()
                    // Passing true asks the system to connect to this network; the disconnect
                    // before it and the reconnect after it make the switch happen immediately.
                    enabled = wifiManager.enableNetwork(i.networkId, true)
                    wifiManager.reconnect()
                    break
                }
            }

            // 1 is emitted only when a configured network matched and was enabled; otherwise 0.
            wifiHelper.connectionState = if (enabled) 1 else 0
            emitter.onNext(wifiHelper.connectionState)
            Timber.i("wisefyAddWPA2Network::connectToNetwork() success")
            emitter.onComplete()
        }
        catch (e: Exception) {
            // Failures still end with onNext(0) and onComplete, so subscribers never receive
            // onError from this source.
            wifiHelper.connectionState = 0
            emitter.onNext(0)
            Timber.i("wisefyAddWPA2Network::connectToNetwork() fail")
            emitter.onComplete()
        }
    }
}
