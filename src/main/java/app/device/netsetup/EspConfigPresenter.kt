/*
 * Runs the device network-setup flow for the access-point selection screen. On construction it
 * builds a socket client for the device setup address, read from ApiHeaders with fallbacks, and
 * subscribes to its connection once, handing connection state to DeviceStateListener. Callers then
 * send commands such as startSearch, sendHomeWifiInfo and sendSniff, and each one shows the
 * activity's progress dialog and schedules its message to be cleared later. The chosen network is
 * wifiModel.data[selectedIndex] plus password; loadDeviceInfo stores them and reloads saved device
 * info, and both completion paths pass that info to CompleteDeviceActivity. waitForConnection
 * polls the current SSID and falls back to the location and Wi-Fi prompts when the polling runs
 * out.
 */
package app.device.netsetup

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Handler
import android.provider.Settings
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import app.ble.DeviceConnection
import app.ble.DeviceStateListener
import app.ble.EsptouchController
import app.ble.LogErrorConsumer
import app.common.ApiHeaders
import app.common.BandCommand
import app.common.DisposableHolder
import app.common.MotorCommand
import app.common.WifiConnector
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.textfield.TextInputEditText
import com.google.common.base.Charsets
import com.garlevio.rebless.R
import com.garlevio.rebless.activity.BaseCompatActivity
import com.garlevio.rebless.activity.device.CompleteDeviceActivity
import com.garlevio.rebless.activity.device.IOTAPSelectActivity
import com.garlevio.rebless.models.DeviceConnectInfoModel
import com.garlevio.rebless.models.WifiModel
import com.garlevio.rebless.view.WifiSearchAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import app.dialog.MessageDialog

/**
 * The activity supplies dialogs, the progress dialog, system services, disposables and navigation.
 * selectedIndex and password must be set before any method that reads the chosen network.
 */
internal class EspConfigPresenter(@JvmField val activity: IOTAPSelectActivity) {
    private lateinit var locationManager: LocationManager
    /**
     * This value is replaced only when loadDeviceInfo finds stored JSON that parses; otherwise the
     * previous value is kept.
     */
    @JvmField var deviceInfo = DeviceConnectInfoModel()
    private var wifiManager: WifiManager? = null
    private var disposable: io.reactivex.disposables.Disposable? = null

    @JvmField var wifiModel = WifiModel()
    @JvmField var resultCode: Int = 9999
    /**
     * This is an index into wifiModel.data. Several methods use !! on data and ssid, so it must be
     * in range and point to an entry that has an SSID.
     */
    @JvmField var selectedIndex: Int = 0
    @JvmField var password: String = ""
    private var gpsEnabled = false
    private var networkEnabled = false
    @JvmField var wifiAdapter: WifiSearchAdapter? = null


    /**
     * A new controller is created on every startEspTouch call.
     */
    private var espTouchTask : EsptouchController? = null

    @JvmField var wifiConnector : WifiConnector? = null
    /**
     * When true, startSearch sends EspWifiSerach instead of WifiSerach.
     */
    @JvmField var espMode = false

    @JvmField var espClient = DeviceConnection()

    init {
        wifiManager = activity.getSystemService(android.content.Context.WIFI_SERVICE) as WifiManager?
        espClient.client = run {
            // The address and port come from ApiHeaders, with the shown fallbacks. The client uses
            // UTF-8, asynchronous threading and a timeout of 10000.
            net.socket.client.SocketConfig.Builder()
                .setIp(ApiHeaders.getString("device_setup_ip", "192.168.4.1"))
                .setPort(ApiHeaders.getInt("device_setup_port", 3333))
                .setCharset(Charsets.UTF_8)
                .setThreadStrategy(net.socket.client.ThreadStrategy.ASYNC)
                .setTimeout(10000)
                .build()
                .run {
                    // The client is created from the config, then default socket options are
                    // applied to it.
                    net.socket.client.SocketClient.create(this).apply {
                        this.option(net.socket.client.SocketOption.Builder().build())
                    }
                }
        }
        espClient.run {
            // The connect subscription is added only while the connection holds no disposables, so
            // a second connect subscription is never stacked on an existing one.
            if (disposables.size() == 0) {
                // Connection events are observed on the io scheduler and passed to
                // DeviceStateListener; errors go to LogErrorConsumer.
                disposables.add(client!!.connect().observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(DeviceStateListener(espClient), LogErrorConsumer.INSTANCE))
            }
        }
    }

    /**
     * The LocationManager is looked up again on every call. The method returns 1 when the location
     * prompt is shown and 2 when the Wi-Fi choice prompt is shown.
     */
    fun checkLocationState(requestCode: Int) : Int{
        //GPS 및 네트워크 프로바이더 활성화 여부
        this.locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        this.gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        this.networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if(!this.gpsEnabled){
            // GPS 설정화면으로 이동
            activity.showTwoButtonDialog(
                activity.getString(R.string.alert_activate_location),
                activity.resources.getString(R.string.common_yes),
                activity.getString(R.string.common_no),
                LocationSettingsListener(this)
            )
            // LocationSettingsListener handles the user's answer to the location prompt.
            return 1
        }else{
            // The Wi-Fi choice dialog is shown whether or not the network provider is enabled, and
            // its return code is passed up.
            return if(!this.networkEnabled){
                showChooseNetworkDialog(requestCode)
            }else{
                showChooseNetworkDialog(requestCode)
            }
        }
    }

    private fun showChooseNetworkDialog(requestCode: Int) : Int {
        try {
            activity.showTwoButtonDialog(
                String.format(
                    activity.resources.getString(R.string.alert_choose_wifi_network),
                    wifiModel.data?.get(selectedIndex)?.ssid
                ),
                activity.resources.getString(R.string.common_ok),
                activity.getString(R.string.common_no),
                object: MessageDialog.DialogCallback{
                    // Confirming opens a failure alert whose OK button uses
                    // FailedEspDialogListener. Setting setCanceledOnTouchOutside(false) keeps the
                    // alert open when the user taps outside it.
                    override fun onConfirm() {
                        AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.common_failure))
                            .setMessage(activity.getString(R.string.alert_please_press_rst))
                            .setPositiveButton(activity.getString(R.string.common_ok), FailedEspDialogListener.INSTANCE)
                            .show()
                            ?.apply {
                                setCanceledOnTouchOutside(false)
                            }
                    }

                    // Cancelling opens the system Wi-Fi settings for a result, so the activity's
                    // result handler receives the caller's requestCode.
                    override fun onCancel() {
                        val myIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
                        activity.startActivityForResult(myIntent, requestCode)
                    }
                }
            )
        }catch (e:Exception){
            // the error is deliberately ignored
        }
        // The method returns 2 even if building or showing the dialog threw.
        return 2
    }

    /**
     * After the delay, the progress message is cleared by setting resource id 0, but only if the
     * dialog is still showing. The no-argument Handler uses the calling thread's Looper, so this
     * must be called from a thread that has a Looper.
     */
    fun dismissProgressDelayed( delay : Long){
        val popupRunnable = Runnable {
            activity.run {
                // 만약 다이얼로그가 보여져 있으면 메시지를 지운다.
                if (this.progressDialog != null && this.progressDialog!!.isShowing()) {
                    // The view change is posted to the UI thread because the runnable may not run
                    // there.
                    activity.runOnUiThread { this.progressDialog?.setMessageResId(0) }
                }
            }
        }
        Handler().postDelayed(popupRunnable, delay)
    }

    /**
     * The steps run in order: set the progress message, schedule its clearing after 2000, show
     * progress, reset the receive state, and send the search command.
     */
    fun startSearch(){
        // 지연시킨다.
        updateProgress(4)
        dismissProgressDelayed(2000)
        activity.showProgress(true)
        // wifiBuffer and step are reset before sendData, so a reply arriving right after the send
        // already sees the new state.
        espClient.wifiBuffer = ""
        espClient.step = DeviceConnection.WifiStep.REQ_WIFI_LIST
        // Both variants are encoded with MotorCommand.NONE.
        if(espMode) espClient.sendData(BandCommand.EspWifiSerach.encode(MotorCommand.NONE))
        else espClient.sendData(BandCommand.WifiSerach.encode(MotorCommand.NONE))
    }

    /**
     * Saves the chosen SSID and password to ApiHeaders, then reloads deviceInfo from the stored
     * JSON. It throws if data is null, the index is out of range, or the entry's SSID is null.
     */
    fun loadDeviceInfo() : DeviceConnectInfoModel {
        val selectedSsid = wifiModel.data!![selectedIndex].ssid!!
        val selectedPassword = password
        ApiHeaders.put("internet_ap_ssid", selectedSsid)
        ApiHeaders.put("internet_ap_pw", selectedPassword)
        // An empty stored value means nothing was saved, and the current deviceInfo is returned
        // unchanged.
        val strtemp = ApiHeaders.getString("device_info_temp", "")
        if (strtemp.isNotEmpty()) {
            val mapper = ObjectMapper()
            try {
                deviceInfo = mapper.readValue(strtemp, DeviceConnectInfoModel::class.java)
            } catch (e: IOException) {
                // If parsing fails, the previous deviceInfo is returned.
                e.printStackTrace()
            }
        }
        return deviceInfo
    }

    /**
     * The SSID and BSSID are captured now, but password is read only when the runnable runs after
     * 2000. A password changed in that gap is still used. Progress is hidden just before EspTouch
     * starts.
     */
    fun startEspTouch() {
        espTouchTask = EsptouchController(activity)
        val ssid = wifiModel.data!![selectedIndex].ssid!!
        val bssid = wifiModel.data!![selectedIndex].bssid!!
        Handler().postDelayed(Runnable {
            activity.showProgress(false)
            espTouchTask!!.buildStart(ssid, password, bssid)
        }, 2000)
    }

    /**
     * Follows the same sequence as startSearch, with an 8000 clear delay. ssid and pw are
     * forwarded as given, including null.
     */
    fun sendHomeWifiInfo(ssid: String?, pw: String?){
        // 지연시킨다.
        updateProgress(4)
        dismissProgressDelayed(8000)
        activity.showProgress(true)
        espClient.reqHomeWifiInfo(ssid,pw)
    }

    /**
     * model must be non-null. Both deviceLocalIp and ipAddr take model.deviceLocalIp, and the
     * other loaded fields are kept.
     */
    fun goToCompletePage(model: DeviceConnectInfoModel?){
        loadDeviceInfo()
        deviceInfo.deviceLocalIp = model!!.deviceLocalIp
        deviceInfo.ipAddr = model.deviceLocalIp
        deviceInfo.macAddr = model.macAddr

        val newIntent = CompleteDeviceActivity.newIntent(activity, deviceInfo)
        activity.startActivityWithTransition(newIntent, BaseCompatActivity.TransitionType.PUSH)
    }

    /**
     * Polls every 2 seconds for at most 8 ticks, about 16 seconds, and checks the SSID on the main
     * thread.
     */
    fun waitForConnection(){
        loadDeviceInfo()

        activity.showProgress(true)
        val checkConnectWifi = activity.disposables.add(
            Observable.interval(2, TimeUnit.SECONDS)
                .take(8)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(
                {

                    if(isConnectedToTargetWifi()){
                        val newIntent = CompleteDeviceActivity.newIntent(
                            activity,
                            deviceInfo
                        )
                        newIntent.putExtra("ANIMATION", 1)
                        // Request code 5 lets the activity recognise the return from this screen.
                        activity.startActivityForResult(newIntent, 5)
                        activity.overridePendingTransition(R.anim.animation_push_in, R.anim.animation_nothing)
                        // Clearing the activity's disposables also disposes this interval, so the
                        // completion branch does not run after a successful match.
                        activity.disposables.clear()
                        activity.showProgress(false)
                    }

                },
                {err-> activity.showProgress(false)},
                {
                    // 와이파이 다시 설정할건지 아닌지 물어본다.
                    activity.showProgress(false)
                    // This branch runs only after all 8 ticks pass without a match. 5 becomes the
                    // request code if the Wi-Fi settings screen is opened.
                    checkLocationState(5)
                }
            )
        )

    }

    // 콤보백스 와이파이에 성공적으로 연결되었는지 확인
    fun isConnectedToTargetWifi(): Boolean {
        // A network type of 0 (mobile) gives false. Type 1 (Wi-Fi) compares the current SSID with
        // the chosen one, case-sensitively. Any other type gives false, and so does a null active
        // network, because the !! throws and the exception is caught.
        try {
            val connectManager = activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = connectManager.activeNetworkInfo!!
            val ssid = getCurrentSsid()
            if(netInfo.type == 0){
                return false
            }else if(netInfo.type == 1){
                return getCurrentSsid().equals(wifiModel.data?.get(selectedIndex)?.ssid, ignoreCase = false)
            }

        }catch (e:Exception){
            // the error is deliberately ignored
        }
        return false
    }

    fun sendSniff(){
        // 지연시킨다.
        updateProgress(4)
        dismissProgressDelayed(18000)
        activity.showProgress(true)
        espClient.reqSniff()
    }

    fun getCurrentSsid(): String {
        var currentSsid: String
        try {
            // WifiInfo reports the SSID wrapped in double quotes. All quotes are removed, so
            // "Home" becomes Home. Any exception, including a null wifiManager, yields an empty
            // string.
            val info = wifiManager!!.connectionInfo
            val ssid: String = info.ssid
            currentSsid = ssid.replace("\"", "")
        }catch (e:Exception){
            currentSsid = ""
        }
        return currentSsid
    }


    /**
     * The resource id is applied on the UI thread. Nothing happens when the activity has no
     * progress dialog.
     */
    fun updateProgress(progress: Int){
        activity.runOnUiThread {
            if (activity.progressDialog != null) {
                activity.progressDialog!!.setMessageResId(progress)
            }
        }
    }

    /**
     * requestCode is used as the index into wifiModel.data for the title, and WifiPasswordListener
     * receives the same index and the input field.
     */
    fun showPasswordDialog(requestCode: Int) {

        // 와이파이 연결하기 클릭했을때 비밀번호를 물어보는 다이얼로그

        val builder = android.app.AlertDialog.Builder(activity)
        var container = FrameLayout(activity)

        var params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        params.leftMargin = activity.resources.getDimensionPixelSize(R.dimen.dialog_margin)
        params.rightMargin = activity.resources.getDimensionPixelSize(R.dimen.dialog_margin)
        params.topMargin = activity.resources.getDimensionPixelSize(R.dimen.dialog_margin)

        var inflater = activity.layoutInflater
        var view  = inflater.inflate(R.layout.dialog_password, null)
        var input = view.findViewById<TextInputEditText>(R.id.tiet_password)
        // The inflated layout is wrapped in a container, and the container becomes the dialog's
        // view.
        container.addView(view)
        builder.setView(container)

        var title = wifiModel.data?.get(requestCode)?.ssid
        builder.setTitle(title)
            .setPositiveButton(activity.getString(R.string.common_ok), WifiPasswordListener(this, input, requestCode))
            .setNegativeButton(activity.getString(R.string.common_cancel), DismissDialogListener.instance)
        val dialog = builder.create()
        // Because the dialog is not cancelable, it closes only through its buttons.
        dialog.setCancelable(false)
        dialog.show()

        // The buttons exist only after show(), so their caps setting can be changed only here.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
    }

    /**
     * Each reference is null-checked and then cleared, so repeating the call does nothing for
     * references that are already null. The thread is shared through DisposableHolder, not owned
     * by this presenter.
     */
    fun disposeTasks(){

        disposable?.run {
            this.dispose()
            disposable = null
        }
        DisposableHolder.thread?.run {
            this.interrupt()
            DisposableHolder.thread = null
        }
    }


}
