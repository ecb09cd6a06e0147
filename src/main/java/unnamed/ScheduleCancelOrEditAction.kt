/*
 * Runs as a no-argument callback that either cancels the presenter's schedule through a network
 * call or switches the symptoms screen into edit mode, depending on the mode flag given at
 * construction. Both branches cast the target to SymptomsPresenter, so any other target type
 * throws ClassCastException. Cancelling runs the request on the IO scheduler, delivers its result
 * to CancelScheduleConsumer on the main thread, and registers the subscription with the presenter.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.common.ApiHeaders
import app.network.pair.KeyValuePair
import app.net.ScheduleApi
import app.screens.CancelScheduleConsumer
import app.screens.SymptomsPresenter
import app.screens.ToastRetryFunction
import com.garlevio.rebless.R
import com.garlevio.rebless.api.BaseRouter
import com.garlevio.rebless.models.telemedicine.CancelScheduleForAppSend
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * mode must be one of the companion flags; any other value makes invoke throw
 * NullPointerException.
 */
class ScheduleCancelOrEditAction(private val mode: Int, private val target: Any) : Function0<Unit> {
    override fun invoke() {
        when(mode){
            FLAG_SCHEDULE_CANCEL -> { cancelSchedule((target as SymptomsPresenter)) }
            FLAG_SCHEDULE_EDIT -> { editSchedule(target as SymptomsPresenter) }
            else -> throw NullPointerException()
        }
    }

    private fun cancelSchedule(presenter: SymptomsPresenter){
        val context = presenter.fragment.requireContext()
        val scheduleId = presenter.scheduleId
        // Shows the main progress indicator while the request runs
        EventBus.getDefault().post(KeyValuePair("mainprogress", true))
        val headers = ApiHeaders.getHeaders()
        val cancelSchedule =
            (BaseRouter.createRxApi(ScheduleApi::class.java) as ScheduleApi)
                .cancelSchedule(headers, CancelScheduleForAppSend(scheduleId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(ToastRetryFunction<Any, Any>(context))
                .subscribe(CancelScheduleConsumer<Any>(presenter, scheduleId, context))
        // Handing the subscription to the presenter lets it dispose an in-flight cancel.
        presenter.addDisposable(cancelSchedule)
    }

    private fun editSchedule(presenter: SymptomsPresenter){
        presenter.viewMode = SymptomsPresenter.ViewMode.EDIT
        presenter.textSymptoms.run {
            isEnabled = true
            background = presenter.fragment.activity?.getDrawable(R.drawable.round_solid_light_filter_gray)
        }
        presenter.initRecyclerView()
        // Each lookup goes through the fragment's activity and does nothing if the activity or the
        // view is missing.
        presenter.fragment.activity?.findViewById<Button>(R.id.btn_appointment)?.run {
            visibility = View.VISIBLE
        }
        presenter.fragment.activity?.findViewById<Button>(R.id.btn_appointment)?.run {
            text = presenter.fragment.getString(R.string.alert_edit_symptom_finish)
        }
        presenter.fragment.activity?.findViewById<CardView>(R.id.card_view_appointment)?.run {
            visibility = View.VISIBLE
        }
        presenter.fragment.activity?.findViewById<TextView>(R.id.text_word_count)?.run {
            visibility = View.VISIBLE
        }

    }

    companion object {
        /**
         * Callers pass these values as mode.
         */
        const val FLAG_SCHEDULE_CANCEL = 0
        const val FLAG_SCHEDULE_EDIT = 1
    }
}
