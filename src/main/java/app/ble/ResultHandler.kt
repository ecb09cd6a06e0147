/*
 * Consumes the result list produced by an Esptouch run and looks only at its first element. On
 * failure it stores and shows an alert on the controller whose OK button goes to a
 * DialogClickListener. On an uncancelled success it stops the controller, dismisses its progress
 * dialog, builds a DeviceConnectInfoModel from the device's address and BSSID, and posts it on the
 * default EventBus. T is cast to List, so any other type throws.
 */
package app.ble

import androidx.appcompat.app.AlertDialog
import app.common.base.DebugLog
import app.network.pair.KeyValuePair
import com.garlevio.rebless.R
import com.garlevio.rebless.models.DeviceConnectInfoModel
import io.reactivex.functions.Consumer
import app.wifi.esp.touch.TouchResult
import org.greenrobot.eventbus.EventBus

class ResultHandler<T> (val presenter : EsptouchController) : Consumer<T> {



    override fun accept(t: T) {
        // The list must hold at least one TouchResult, or the index or the cast below throws.
        val list = t as List<*>
        val activity = presenter.activity
        val firstResult : TouchResult? = list[0] as TouchResult
        DebugLog.logDebug("test", "resultEsp(result: firstResult.isSuc " + firstResult!!.isSuc.toString())

        if (!firstResult.isSuc) {
            presenter.alertDialog = AlertDialog.Builder(activity)
                .setTitle(presenter.activity.getString(R.string.common_failure))
                .setMessage(presenter.activity.getString(R.string.alert_please_press_rst))
                .setPositiveButton(presenter.activity. getString(R.string.common_ok),
                    DialogClickListener(presenter)).show()
            // Only the OK button can close this alert, because touches outside it are ignored.
            presenter.alertDialog?.setCanceledOnTouchOutside(false)
        } else {
            // A successful result that reports cancellation is dropped, so nothing is posted.
            if (!firstResult.isCancelled()) {
                presenter.stop()
                presenter.dialog?.dismiss()
                val bus = EventBus.getDefault()
                val result = arrayOf(list[0] as TouchResult)
                val model = DeviceConnectInfoModel()
                model.deviceLocalIp = result[0].inetAddress.toString().replace("/", "")
                // Insert a colon after every two characters of the BSSID to form a MAC address
                model.macAddr = Regex("(.{2})").replace(result[0].bssid, "\$1:").substring(0, 17).uppercase()
                // Subscribers tell this event apart by the key "resesp".
                bus.post(KeyValuePair("resesp", model))
            }
        }

    }


}
