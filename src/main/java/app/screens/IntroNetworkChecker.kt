/*
 * Checks connectivity and the stored session while the intro screen is up, then either pings the
 * server with the saved tokens or sends the user to login. registerNetworkCallback asks the system
 * for a Wi-Fi or cellular network through NetworkStateCallback and schedules WifiCheckTask 300 ms
 * later. Both objects get a reference to this checker and its public fields. validateSession sends
 * the ping with PingResponseCallback as its handler, and goToLogin ends the intro flow.
 */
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
import app.net.ApiClient

class IntroNetworkChecker(private val mActivity: IntroActivity) {
    @JvmField val activity = mActivity
    @JvmField var dialog: AlertDialog? = null
    @JvmField var connected = false // track current connected state
    lateinit var networkCallback: ConnectivityManager.NetworkCallback
    @JvmField var connectivityManager: ConnectivityManager? = null

    fun registerNetworkCallback() {
        val builder = NetworkRequest.Builder()
        // Adding two transport types makes the request match a network that uses either of them.
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)

        connectivityManager = mActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback = NetworkStateCallback(this)
        connectivityManager!!.requestNetwork(builder.build(), networkCallback)

        // The no-argument Handler binds to the calling thread's looper, so this must run on a
        // thread that has one, such as the main thread.
        Handler().postDelayed(
            WifiCheckTask(
                this,
                mActivity
            ),
            300
        )
    }

    companion object {
        @JvmStatic
        fun validateSession(introCheck: IntroNetworkChecker) {
            val token = ApiHeaders.getString("accessToken", "")
            val refreshToken = ApiHeaders.getString("refreshToken", "")
            // Both tokens must be non-empty; if either is empty, the user goes to login with no
            // network call.
            val isLogin = token != "" && refreshToken != ""
            if (isLogin) {
                // 예전 토큰 있음
                val model = TokenModel(
                    ApiHeaders.getString("accessToken", ""),
                    ApiHeaders.getString("refreshToken", "")
                )
                val headers = ApiHeaders.getHeaders()

                val api = ApiClient.getInstance()
                val call = api.ping(ApiHeaders.toRequestBody(model), headers)
                val responseFn = PingResponseCallback(introCheck)
                call.enqueue(responseFn)
            } else {
                introCheck.goToLogin()
            }
        }
    }

    fun goToLogin() {
        // IntroActivity is excluded here and finished right after LoginActivity starts, so going
        // back does not return to the intro.
        BaseCompatActivity.recreateAllExcept("IntroActivity")

        val intent = LoginActivity.createIntent(mActivity)
        mActivity.startActivityWithTransition(intent, BaseCompatActivity.TransitionType.ZOOM)
        mActivity.finish()
    }
}
