package app.screens

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import androidx.appcompat.app.AlertDialog
import app.common.ApiHeaders
import com.garlevio.rebless.activity.BaseCompatActivity
import com.garlevio.rebless.activity.intro.IntroActivity
import com.garlevio.rebless.activity.intro.LoginActivity
import com.garlevio.rebless.models.TokenModel
import remote.api.client.ApiClient

/**
 * Requests a Wi-Fi or cellular network, then checks the stored session to choose the next screen.
 */
class IntroNetworkChecker(private val mActivity: IntroActivity) {
    var dialog: AlertDialog? = null
    var connected = false // track current connected state
    lateinit var networkCallback: ConnectivityManager.NetworkCallback
    var connectivityManager: ConnectivityManager? = null

    fun registerNetworkCallback() {
        val builder = NetworkRequest.Builder()
        // A request with several transport types is satisfied by a network with any one of them.
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)

        connectivityManager = mActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback = NetworkStateCallback(this)
        // The request stays active until the callback is unregistered. networkCallback is lateinit
        // and throws if read before this method runs.
        connectivityManager!!.requestNetwork(builder.build(), networkCallback)

        // The no-argument Handler uses the calling thread's Looper and throws on a thread without
        // one. WifiCheckTask runs 300 ms later on that thread.
        Handler().postDelayed(
            WifiCheckTask(
                this,
                mActivity
            ),
            300
        )
    }

    companion object {
        fun validateSession(introCheck: IntroNetworkChecker) {
            val token = ApiHeaders.getPreference("accessToken", "")
            val refreshToken = ApiHeaders.getPreference("refreshToken", "")
            // Both stored tokens must be non-empty; otherwise the user goes straight to login
            // without a network call.
            val isLogin = token != "" && refreshToken != ""
            if (isLogin) {
                // 예전 토큰 있음
                val model = TokenModel(
                    ApiHeaders.getPreference("accessToken", ""),
                    ApiHeaders.getPreference("refreshToken", "")
                )
                val headers = ApiHeaders.getHeaderMap()

                val api = ApiClient.getInstance()
                val call = api.checkToken(ApiHeaders.toBody(model), headers)
                val responseFn = PingResponseCallback(introCheck)
                // The outcome is handled by PingResponseCallback with this checker.
                call.a(responseFn)
            } else {
                introCheck.goToLogin()
            }
        }
    }

    fun goToLogin() {
        BaseCompatActivity.recreateAllExcept("IntroActivity")

        val intent = LoginActivity.createIntent(mActivity)
        mActivity.startActivityWithTransition(intent, BaseCompatActivity.TransitionType.ZOOM)
        // Finishing after starting the login screen keeps IntroActivity off the back stack.
        mActivity.finish()
    }
}
