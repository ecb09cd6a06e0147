/*
 * Reacts to any upstream value, whose content it ignores, by checking whether the device's active
 * network is Wi-Fi with an SSID that fits the expected pattern. If it does, it opens the
 * access-point selection screen for a result with a push animation. It then clears the activity's
 * disposables and hides the progress indicator. In every other case, including errors, it does
 * nothing.
 */
package app.device.netsetup

import android.content.Context
import android.net.ConnectivityManager
import app.common.base.DebugLog
import com.garlevio.rebless.R
import com.garlevio.rebless.activity.device.IOTAPSelectActivity
import io.reactivex.functions.Consumer

internal class WifiSelectConsumer<T>(private val wifiHelper: WifiStateChecker) : Consumer<T>{
    override fun accept(t: T) {
        var isWifiConnected = false
        try {
            val connManager =
                wifiHelper.activity
                    .getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager
            // A missing active network is thrown into the catch below, which leaves
            // isWifiConnected false.
            val activeNetwork =
                connManager.activeNetworkInfo ?: throw NullPointerException()

            DebugLog.logDebug("test", "activeNetwork.getType() : ${activeNetwork.type} ssid : ${wifiHelper.getWifiSsid2()}")

            // Only TYPE_WIFI can give true, and only when the whole SSID matches the pattern. For
            // example, RHSW-01 gives true, Home gives false, and a null SSID makes the comparison
            // with true fail.
            isWifiConnected = when (activeNetwork.type) {
            ConnectivityManager.TYPE_WIFI -> {
                // the device's access point SSID starts with "RHSW"
                if (wifiHelper.getWifiSsid2()?.matches(Regex("(RHSW).*")) == true) {
                    true
                }
                else {
                    false
                }
            }
                else -> false
            }
        } catch (e: Exception) {
            DebugLog.logDebug("test","getNetworkType error ${e.message}")
        }

        if (isWifiConnected) {
                    val intent = IOTAPSelectActivity.newIntent(wifiHelper.activity)
                    // push transition
                    intent.putExtra("ANIMATION", 1)

                    // The result comes back to the activity's onActivityResult under request code
                    // 4.
                    wifiHelper.activity.startActivityForResult(intent, 4)
                    wifiHelper.activity.overridePendingTransition(
                        R.anim.animation_push_in,
                        R.anim.animation_nothing
                    )

                    // Clearing disposes every subscription the activity holds, so none of that
                    // work goes on after the screen change.
                    wifiHelper.activity.disposables.clear()
                    wifiHelper.activity.showProgress(false)
        }
    }


}
