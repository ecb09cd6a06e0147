/*
 * Handles a button press on the schedule-cancel confirmation dialog by sending a cancel request
 * for the given schedule. The request is subscribed on the io scheduler and its results are
 * delivered on the main thread. Failures go through CancelScheduleRetryWithDelay before
 * CancelScheduleConsumer receives the outcome. The resulting subscription is handed to the
 * fragment's view model.
 */
package app.medical.ui

import android.content.DialogInterface
import app.common.ApiHeaders
import app.net.ScheduleApi
import app.network.pair.KeyValuePair
import app.schedule.CancelScheduleConsumer
import app.schedule.CancelScheduleRetryWithDelay
import com.garlevio.rebless.activity.telemedicine.TelemedicineFragment
import com.garlevio.rebless.api.BaseRouter
import com.garlevio.rebless.models.telemedicine.CancelScheduleForAppSend
import com.garlevio.rebless.models.telemedicine.Schedule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * 예약 취소 확인 창의 이벤트를 처리하는 객체
 *
 * @property schedule       예약 정보를 담고 있는 객체
 * @property owner          TelemedicineDeleteObserver 객체
 */
class CancelScheduleDialogListener(
    private val schedule: Schedule,
    private val owner: TelemedicineDeleteObserver<*>
) : Function2<DialogInterface, Int, Unit> {

    /**
     * Only a which value of 1 starts the request; every other button value falls through the when
     * and does nothing.
     */
    override fun invoke(dialog: DialogInterface, which: Int) {
        when (which) {
            1 -> {
                val viewModel = TelemedicineFragment.getViewModel(owner.fragment)
                val context = owner.view.context
                val seqSchedule = schedule.seqSchedule

                // The "mainprogress" event is posted before the request is built, so the progress
                // signal goes out even if the request later fails.
                EventBus.getDefault().post(KeyValuePair("mainprogress", true))
                val headerMap = ApiHeaders.getHeaders()
                val api = BaseRouter.createRxApi(ScheduleApi::class.java)
                val body = CancelScheduleForAppSend(seqSchedule)
                val request = api.cancelSchedule(headerMap, body)
                val subscribed = request.subscribeOn(Schedulers.io())
                val observed = subscribed.observeOn(AndroidSchedulers.mainThread())
                // retryWhen comes after subscribeOn and observeOn, so each retry resubscribes the
                // whole chain and runs cancelSchedule again on the io scheduler.
                val retrying = observed.retryWhen(CancelScheduleRetryWithDelay<Any, Any>(context))
                val consumer = CancelScheduleConsumer<Any>(viewModel, seqSchedule, context)
                val disposable = retrying.subscribe(consumer)
                // The subscription is added to the view model's disposables rather than kept here;
                // this listener holds no reference to it.
                viewModel.addDisposable(disposable)
            }
        }
    }
}
