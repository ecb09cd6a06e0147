/*
 * Fetches the user's reserved telemedicine schedule and publishes it through the telemedicine
 * LiveData. The request runs on the IO scheduler and is observed on the main thread. Failed
 * attempts are retried through RetryFunction, and the request is registered with addDisposable so
 * it ends with the view model. Of the four LiveData fields, loadTelemedicine writes only
 * telemedicine.
 */
package app.schedule

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.common.ApiHeaders
import app.common.base.DebugLog
import app.common.base.DisposableViewModel
import app.network.pair.KeyValuePair
import app.net.ScheduleApi
import com.google.gson.Gson
import com.garlevio.rebless.api.BaseRouter
import com.garlevio.rebless.models.telemedicine.AgreementStatus
import com.garlevio.rebless.models.telemedicine.CancelScheduleForApp
import com.garlevio.rebless.models.telemedicine.Telemedicine
import com.garlevio.rebless.models.telemedicine.UpdateAgreement
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class TelemedicineViewModel : DisposableViewModel() {

    @JvmField val agreementStatus: MutableLiveData<AgreementStatus> = MutableLiveData()
    @JvmField var telemedicine: MutableLiveData<Telemedicine> = MutableLiveData()
    @JvmField val updateAgreement : MutableLiveData<UpdateAgreement> = MutableLiveData()
    @JvmField val cancelSchedule : MutableLiveData<CancelScheduleForApp> = MutableLiveData()


    /**
     * On a successful response the result is published to telemedicine. Otherwise failedMsg is
     * shown as a long toast. onDone runs when the request ends, whatever the result.
     */
    @JvmOverloads
    fun loadTelemedicine(context: Context, onDone: Runnable? = null){
        val headers = ApiHeaders.getHeaders()
        // A new API proxy is created on every call rather than kept in the view model.
        val api = BaseRouter.createRxApi(ScheduleApi::class.java) as ScheduleApi

        addDisposable(
            api.getMyReservedSchedule(headers)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retryWhen(RetryFunction<Throwable, Any>(context)) // retry 2번
            .doFinally { onDone?.run() }
            .subscribe( {
                    DebugLog.logInfo("test","telemedicineHttp data : ${Gson().toJson(it)}")
                // The progress indicator is hidden only when a response arrives, whether or not it
                // reports success.
                EventBus.getDefault().post(KeyValuePair("mainprogress", false))
                if(it.isSuccess){

                    DebugLog.logInfo("test","telemedicineHttp data.isSuccess : ${it.isSuccess}")
                    // Setting value directly is allowed here because observeOn delivers this
                    // callback on the main thread.
                    telemedicine.value = it
                }
                else{
                    Toast.makeText(context, it.failedMsg, Toast.LENGTH_LONG).show()
                }

                        })
        )
    }
}
