/*
 * Loads one week's manager schedule from the schedule API and exposes it through the schedule
 * LiveData. fetchWeekSchedule posts mainprogress true on EventBus, runs the request on the IO
 * scheduler and routes failed attempts through WeekScheduleMapper for retries. On the main thread
 * it either publishes the result or shows a toast, and it posts mainprogress false on both the
 * success and error paths.
 */
package app.screens

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.common.base.DebugLog
import app.common.base.DisposableViewModel
import app.common.ApiHeaders
import app.network.pair.KeyValuePair
import app.net.ScheduleApi
import com.google.gson.Gson
import com.garlevio.rebless.api.BaseRouter
import com.garlevio.rebless.models.appointment.WeekSchedule
import com.garlevio.rebless.models.appointment.WeekScheduleSend
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import io.reactivex.functions.Function

class WeekScheduleViewModel : DisposableViewModel() {
    @JvmField
    val schedule = MutableLiveData<WeekSchedule>()

    fun fetchWeekSchedule(context: Context, weekScheduleSend: WeekScheduleSend) {
        EventBus.getDefault().post(KeyValuePair("mainprogress", true))

        val headers = ApiHeaders.getHeaders()
        DebugLog.logInfo("test", "weekSchedule SendWeekSchedule : " + Gson().toJson(weekScheduleSend))

        // A new API proxy is created on every call.
        val api = BaseRouter.createRxApi(ScheduleApi::class.java) as ScheduleApi
        val disposable =
            api.getManagersWeekSchedule(headers, weekScheduleSend) // 호출
                .subscribeOn(Schedulers.io()) // 구독
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(WeekScheduleMapper(context)) // 에러 체크 -> 재시도 판단
                .subscribe({
                    DebugLog.logInfo("test", "weekSchedule data : " + Gson().toJson(it))

                    EventBus.getDefault().post(KeyValuePair("mainprogress", false))

                    // A response with isSuccess false still ends the request normally: the
                    // schedule is left unchanged and failedMsg is shown.
                    if (it.isSuccess) {
                        // Direct assignment relies on observeOn having moved delivery to the main
                        // thread; setting value from another thread throws.
                        schedule.value = it
                    } else {
                        Toast.makeText(context, it.failedMsg, Toast.LENGTH_LONG).show()
                    }
                }, {
                    EventBus.getDefault().post(KeyValuePair("mainprogress", false))
                    Toast.makeText(context, it.localizedMessage, Toast.LENGTH_LONG).show()
                })

        addDisposable(disposable)
    }

    class WeekScheduleMapper(val context: Context) : Function<Observable<Throwable>, Observable<*>> {

        override fun apply(errors: Observable<Throwable>): Observable<*> {
            // rangeLong(0, 2) emits only 0 and 1, so the zipped stream passes at most two errors;
            // a third error is passed on to the subscriber.
            val errorCount = errors.zipWith(
                Observable.rangeLong(0, 2),
                ThrowableFirstCombiner<Any, Any, Any>()
            )

            // Each error that passes the zip goes to ErrorRetryFunction along with this mapper;
            // Int.MAX_VALUE removes the limit on concurrent inner streams.
            val wrapWithActivityLifecycle = errorCount.flatMap(ErrorRetryFunction<Any, Any>(this), false, Int.MAX_VALUE)
            // From the third error on, each one becomes an error emission, and an error from this
            // notifier stream ends retryWhen with that throwable.
            return Observable.merge(wrapWithActivityLifecycle, errors.skip(2).flatMap { Observable.error<Any>(it) })
        }
    }
}
