/*
 * Checks Wi-Fi and location state for the internet access-point selection screen. On construction
 * it unbinds the process from any network, provided an active network exists. handleLocationState
 * refreshes the provider flags and then shows either the location prompt, returning 1, or the
 * Wi-Fi choice prompt, returning 2. In both prompts the cancel action opens the matching system
 * settings screen with request code 3, and confirm does nothing.
 */
package app.device.netsetup

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.provider.Settings
import app.dialog.MessageDialog
import com.garlevio.rebless.R
import com.garlevio.rebless.activity.device.InternetAPSelectActivity
import timber.log.Timber

internal class WifiStateChecker(@JvmField val activity: InternetAPSelectActivity) {

    init {
        // Release any network the process was bound to
        val cm: ConnectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Passing null to bindProcessToNetwork removes the process binding, so traffic follows the
        // default network. With no active network, the method only logs.
        if (cm.activeNetwork != null) {
            cm.bindProcessToNetwork(null)
        } else {
            Timber.d("socket changed wifi AP failed.")
        }
    }

    /**
     * Quotes are stripped from the reported SSID. Any exception yields an empty string.
     */
    fun getWifiSsid2() : String{
        return try {
            val wifiMgr =
                activity.getSystemService(android.content.Context.WIFI_SERVICE) as WifiManager
            val info = wifiMgr.connectionInfo
            val ssid: String = info.ssid
            val currentSsid = ssid.replace("\"", "")
            currentSsid
        }catch (e:Exception){
            ""
        }
    }

    private lateinit var locationManager: LocationManager
    @JvmField var gpsEnabled = false
    @JvmField var networkEnabled = false
    /**
     * The LocationManager is fetched on every call. This must run before gpsEnabled and
     * networkEnabled are read, because nothing else updates them.
     */
    fun refreshProviderState() {
        locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        if(locationManager != null) {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }
    }

    /**
     * The flags are refreshed first, and the return value is the code of whichever dialog is
     * shown.
     */
    fun handleLocationState() : Int {
        //GPS 및 네트워크 프로바이더 활성화 여부
        refreshProviderState()
        if(!this.gpsEnabled){
            // GPS 설정화면으로 이동
            return showLocationDialog()
        }else{
            // The network provider's state does not change the outcome; the Wi-Fi dialog is shown
            // either way.
            if(!this.networkEnabled){
                return showWifiDialog()
            }else{
                return showWifiDialog()
            }
        }
    }

    fun showLocationDialog() : Int{
        activity.showTwoButtonDialog(
            activity.getString(R.string.alert_activate_location),
            activity.getString(R.string.common_yes),
            activity.getString(R.string.common_no),
            object: MessageDialog.DialogCallback{
                override fun onConfirm() {
                    // do nothing
                }

                // Only the second button leads to the location source settings, which are opened
                // for result 3.
                override fun onCancel() {
                    val myIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    activity.startActivityForResult(myIntent, 3)
                }
            }
        )
        return 1
    }

    fun showWifiDialog() : Int {
        try {
            activity.showTwoButtonDialog(
                activity.getString(R.string.alert_choose_serial_number),
                activity.getString(R.string.internet_ap_alert_ok),
                activity.getString(R.string.internet_ap_alert_cancel),
                object : MessageDialog.DialogCallback {
                    override fun onConfirm() {
                        // do nothing
                    }

                    override fun onCancel() {
                        val myIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
                        activity.startActivityForResult(
                            myIntent,
                            3
                        )
                    }
                }
            )
        }catch (e:Exception){
            // the error is deliberately ignored
        }
        // The method returns 2 even if showing the dialog threw.
        return 2
    }

}
