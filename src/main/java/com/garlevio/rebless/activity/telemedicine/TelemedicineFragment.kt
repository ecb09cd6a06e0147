/*
 * Builds the telemedicine clinic screen. When the view is created it sets up the header, wires
 * throttled buttons, and binds view-model and event-bus observers to the view lifecycle. It then
 * requests the agreement status, and TelemedicineTermsConsumer receives the result along with the
 * view model. The static handleClick is the click dispatcher: it navigates to the appointment,
 * records and terms screens. For btn_send it checks the selected agreementViews against the view
 * model's agreement list before sending an update. Each network subscription is handed to
 * viewModel.addDisposable, so its lifetime follows the view model rather than the view.
 */
package com.garlevio.rebless.activity.telemedicine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.net.ScheduleApi
import app.common.base.DebugLog
import app.medical.ui.AgreementStatusObserver
import app.medical.ui.AppointmentButtonFinder
import app.medical.ui.CancelScheduleObserver
import app.medical.ui.DisposableFragment
import app.medical.ui.RecordsButtonFinder
import app.medical.ui.SymptomsNavigationObserver
import app.medical.ui.TelemedicineButtonConsumer
import app.medical.ui.TelemedicineDeleteObserver
import app.medical.ui.TelemedicineDetailsClickObserver
import app.medical.ui.TelemedicineImageButtonConsumer
import app.medical.ui.TelemedicineMeetingClickObserver
import app.medical.ui.TelemedicineObserver
import app.medical.ui.TelemedicineProgressObserver
import app.medical.ui.TelemedicineRefreshListener
import app.medical.ui.UpdateAgreementObserver
import app.medical.ui.adapter.TelemedicineAdapter
import app.common.ApiHeaders
import app.network.pair.KeyValuePair
import app.schedule.TelemedicineTermsConsumer
import app.schedule.TelemedicineTermsRetryWithDelay
import app.schedule.TelemedicineViewModel
import app.schedule.UpdateAgreementConsumer
import app.schedule.UpdateAgreementRetryWithDelay
import com.google.gson.Gson
import com.garlevio.rebless.R
import com.garlevio.rebless.activity.main.MainActivity
import com.garlevio.rebless.api.BaseRouter
import com.garlevio.rebless.models.telemedicine.AgreementStatusSend
import com.garlevio.rebless.models.telemedicine.UpdateAgreementSend
import com.jakewharton.rxbinding3.view.clicks
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class TelemedicineFragment : DisposableFragment() {

    /**
     * Set in onViewCreated; the companion accessors and handleClick read it, so calling them
     * before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TelemedicineViewModel
    /**
     * Nothing in this class assigns it, so getTelemedicineAdapter throws
     * UninitializedPropertyAccessException until some other code sets it.
     */
    lateinit var telemedicineAdapter: TelemedicineAdapter
    lateinit var swipeRefresh: SwipeRefreshLayout
    /**
     * Exposed as a plain field for helper classes. Its order must match
     * agreementStatus.agreementList, because handleClick pairs the two by index.
     */
    @JvmField val agreementViews = arrayListOf<View>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_telemedicine, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the fragment, so the same view model and its disposables survive view
        // recreation on this fragment.
        viewModel = ViewModelProvider(this).get(TelemedicineViewModel::class.java)
        (view.context as MainActivity).mMainTabLayout!!.visibility = View.VISIBLE
        (view.context as MainActivity).linearLine!!.visibility = View.VISIBLE

        // The tab root has no back navigation and no top text, only the clinic title.
        val btn_back = view.findViewById<ImageButton>(R.id.btn_back)
        btn_back.visibility = View.GONE

        val text_top = view.findViewById<TextView>(R.id.text_top)
        text_top.visibility = View.GONE

        val text_title = view.findViewById<TextView>(R.id.text_title)
        text_title.text = view.context.getString(R.string.telemedicine_clinic)

        /***
         * 예약하기 버튼
         */
        val button = view.findViewById<Button>(R.id.btn_appointment)

        // throttleFirst lets the first click through and drops the others within 500 ms. For
        // example, clicks at 0, 200 and 600 ms pass at 0 and 600. AppointmentButtonFinder maps
        // each click to the button, and the consumer hands it to this fragment.
        button.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .map(AppointmentButtonFinder<Unit, Button>(view))
            .subscribe(TelemedicineButtonConsumer<Any>(this))

        // The cast throws if the layout changes this view to another type. The terms container
        // goes to AgreementStatusObserver so it can react to the status.
        val linear_bottom_terms = view.findViewById<View>(R.id.linear_bottom_terms) as LinearLayout

        swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipe)
        // Kept as a field so other code holding the fragment can reach the refresh layout.
        swipeRefresh.setOnRefreshListener(TelemedicineRefreshListener(this, view))

        /***
         * 초진 문진표 등록
         */
        val btn_records = view.findViewById<ImageButton>(R.id.btn_records)

        // Same 500 ms throttle as the appointment button, mapped to btn_records instead.
        btn_records.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .map(RecordsButtonFinder<Unit, ImageButton>(view))
            .subscribe(TelemedicineImageButtonConsumer<Any>(this))

        // These observers use viewLifecycleOwner and stop when the view is destroyed. The bus
        // keeps only the last value per key: click keys are not replayed to a new view, while
        // notificationMeeting (posted before this screen exists) is.
        viewModel.agreementStatus.observe(viewLifecycleOwner, AgreementStatusObserver(this, linear_bottom_terms, view))

        // The telemedicine, updateAgreement and cancelSchedule observers all receive this
        // fragment, so they can reach the view model and adapter through the companion accessors.
        viewModel.telemedicine.observe(viewLifecycleOwner, TelemedicineObserver(this, view))

        viewModel.updateAgreement.observe(viewLifecycleOwner, UpdateAgreementObserver(this, view))

        viewModel.cancelSchedule.observe(viewLifecycleOwner, CancelScheduleObserver(this))

        LiveEventBus.get("TelemedicineClick", Bundle::class.java).observe(viewLifecycleOwner, TelemedicineMeetingClickObserver<Any>(this, view))

        LiveEventBus.get("TelemedicineClickDetails", Bundle::class.java).observe(viewLifecycleOwner, TelemedicineDetailsClickObserver<Any>(this))

        LiveEventBus.get("TelemedicineDel", Bundle::class.java).observe(viewLifecycleOwner, TelemedicineDeleteObserver<Any>(this, view))

        LiveEventBus.get("MeetingActivityBack", String::class.java).observe(viewLifecycleOwner, TelemedicineProgressObserver<Any>(this, view))

        // observeSticky delivers the last posted value even when it was posted before this
        // observer registered.
        LiveEventBus.get("notificationMeeting", String::class.java).observeSticky(viewLifecycleOwner, SymptomsNavigationObserver<Any>(this))

        // Load the agreement status
        val context = view.context
        // Posted on the default EventBus immediately before the request starts; this fragment
        // never posts a matching false.
        EventBus.getDefault().post(KeyValuePair("mainprogress", true))
        val map: Map<String, String> = ApiHeaders.getHeaders()
        val api = BaseRouter.createRxApi(ScheduleApi::class.java) as ScheduleApi
        // The request runs on the IO scheduler and its results are delivered on the main thread.
        // Errors go through TelemedicineTermsRetryWithDelay before the consumer sees them. The
        // consumer gets the view model and context rather than the fragment.
        val disposable = api.getAgreementStatus(map, AgreementStatusSend("app"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retryWhen(TelemedicineTermsRetryWithDelay<Any, Any>(context))
            .subscribe(TelemedicineTermsConsumer<Any>(viewModel, context))
        // Tying the disposable to the view model keeps the request alive across view recreation.
        viewModel.addDisposable(disposable)
    }

    companion object {
        /**
         * The static accessors let helper classes reach fragment members without instance access.
         */
        @JvmStatic
        fun getViewModel(fragment: TelemedicineFragment) = fragment.viewModel

        @JvmStatic
        fun getTelemedicineAdapter(fragment: TelemedicineFragment) = fragment.telemedicineAdapter

        @JvmStatic
        fun handleClick(
            fragment: TelemedicineFragment,
            pos: Int,
            url: String?,
            title: String?,
            view: View
        ) {
            // Ids not listed here fall through and do nothing. pos, url and title are used only by
            // the two terms branches.
            when (view.id) {
                R.id.btn_appointment -> {
                    fragment.findNavController().navigate(R.id.action_telemedicineFragment_to_appointmentFragment)
                }
                R.id.btn_records -> {
                    fragment.findNavController().navigate(R.id.action_telemedicineFragment_to_medicalRecordsFragment)
                }
                R.id.btn_send -> {
                    // If the status has not loaded or has no list, the click is ignored silently,
                    // without a toast.
                    val info = fragment.viewModel.agreementStatus.value?.agreementList
                    info?.let {
                        var isAccept : ArrayList<Int> = arrayListOf()
                        var count = 0
                        var requestCount = 0

                        // Precondition: info holds at least as many entries as agreementViews, or
                        // info[index] throws IndexOutOfBoundsException. Example: required flags
                        // [true, true, false] with selections [true, false, true] give
                        // requestCount 2 and count 1, so a toast is shown. Selections [true, true,
                        // false] give count 2 and send the first two agreementType values.
                        fragment.agreementViews.forEachIndexed { index, apply ->
                            if (info[index].isRequired) requestCount++
                            if (apply.isSelected && info[index].isRequired) count++
                            if (apply.isSelected) {
                                isAccept.add(info[index].agreementType)
                            }

                            DebugLog.logInfo("test", "agreementList : ${info[index].agreementType}")
                        }

                        DebugLog.logInfo("test", "check : $count")

                        // Every required agreement must be selected; the selected agreementType
                        // values, optional ones included, are sent in view order.
                        if (count >= requestCount) {
                            val context = view.context
                            EventBus.getDefault().post(KeyValuePair("mainprogress", true))
                            val map: Map<String, String> = ApiHeaders.getHeaders()
                            // Serializes a separately built copy of the payload, used only for the
                            // log line.
                            DebugLog.logInfo("test", "UpdateAgreementSend(arrayList, \"app\", \"v1\") : ${Gson().toJson(UpdateAgreementSend(
                                isAccept, "app"
                            ))}")
                            val api = BaseRouter.createRxApi(ScheduleApi::class.java) as ScheduleApi
                            // Uses the same scheduler and retry pattern as the status load, with
                            // UpdateAgreementRetryWithDelay and UpdateAgreementConsumer.
                            val disposable = api.updateAgreement(
                                map, UpdateAgreementSend(
                                    isAccept, "app"
                                ))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .retryWhen(UpdateAgreementRetryWithDelay<Any, Any>(context))
                                .subscribe(UpdateAgreementConsumer<Any>(
                                    fragment.viewModel,
                                    context))
                            fragment.viewModel.addDisposable(disposable)
                        } else {
                            // Shown when at least one required agreement is unselected; no request
                            // is made.
                            Toast.makeText(view.context, view.context.getString(R.string.telemedicine_agreement), Toast.LENGTH_LONG).show()
                        }
                    }
                }

                R.id.terms  -> {
                    // pos is passed as a String, so the receiving screen must read it as a string
                    // argument.
                    fragment.findNavController().navigate(R.id.action_telemedicineFragment_to_telemedicineTermsFragment,
                        bundleOf(
                            Pair("pos", pos.toString()),
                            Pair("url", url),
                            Pair("title", title)
                        ))
                }
                // Behaves exactly like the terms branch, so both ids open the same screen with the
                // same arguments.
                R.id.terms_btn  -> {
                    fragment.findNavController().navigate(R.id.action_telemedicineFragment_to_telemedicineTermsFragment,
                        bundleOf(
                            Pair("pos", pos.toString()),
                            Pair("url", url),
                            Pair("title", title)
                        ))
                }
            }
        }
    }
}
