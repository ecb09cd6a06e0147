/*
 * Shows one day's appointments in a paged list. The day is an offset of 0 to 13 days from today,
 * kept in the fragment-scoped ManagerPagingViewModel. onViewCreated hides the host tab bar, writes
 * the date title, wires throttled buttons to handleClick, and hooks the paged list and its loading
 * status to observers. Changing the day runs handleClick, then setTitleDate, then
 * resetAppointments, which drops the shown list, attaches a fresh adapter and invalidates the
 * current data source so paging loads again. Two LiveEventBus channels pass Bundles to
 * AppointmentNavObserver, told apart by the flag 0 or 1.
 */
package com.garlevio.rebless.activity.telemedicine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garlevio.rebless.R
import com.garlevio.rebless.activity.main.MainActivity
import app.common.DatePatterns
import app.medical.ui.DisposableFragment
import app.medical.ui.AppointmentRefreshListener
import app.medical.ui.AppointmentListObserver
import app.medical.ui.AppointmentStateObserver
import app.medical.ui.adapter.AppointmentListAdapter
import app.screens.ManagerPagingViewModel
import unnamed.AppointmentNavObserver
import com.jakewharton.rxbinding3.view.clicks
import com.jeremyliao.liveeventbus.LiveEventBus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class AppointmentFragment : DisposableFragment() {

    lateinit var appointmentAdapter: AppointmentListAdapter
    lateinit var viewModel: ManagerPagingViewModel
    lateinit var recyclerView: RecyclerView
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var titleDate: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_appointment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

// 화면 fade in 애니메이션
        view.alpha = 0f
        view.animate().alpha(1f).duration = 200

        // Hide tab layout
        (view.context as MainActivity).mMainTabLayout.visibility = View.GONE
        (view.context as MainActivity).linearLine.visibility = View.GONE

        // The ViewModel is scoped to this fragment, so dayOffset outlives a configuration change,
        // and the title below reads it instead of assuming today.
        viewModel = ViewModelProvider(this).get(ManagerPagingViewModel::class.java)

        // Setup UI
        view.findViewById<LinearLayout>(R.id.linearLayout_line).visibility = View.GONE
        view.findViewById<ImageButton>(R.id.btn_records).visibility = View.GONE
        view.findViewById<TextView>(R.id.text_title).text = resources.getString(R.string.telemedicine_provider)
        titleDate = view.findViewById(R.id.text_title_date)
        // The title is written inline rather than through setTitleDate. setTitleDate ends in
        // resetAppointments, which reads appointmentAdapter before setupRecyclerView has set it
        // and would throw. Example: dayOffset 3 shows today's date plus three days, formatted with
        // DatePatterns.dayTitle in the default locale.
        if (viewModel.dayOffset == 0) {
            titleDate.text = resources.getString(R.string.telemedicine_today)
        } else {
            val pattern = DatePatterns.dayTitle
            val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
            val calendar = Calendar.getInstance().apply {
                time = Date()
                add(Calendar.DAY_OF_MONTH, viewModel.dayOffset)
                add(Calendar.MONTH, 0)
            }
            titleDate.text = dateFormat.format(calendar.time)
        }

        swipeRefresh = view.findViewById(R.id.swipe)
        swipeRefresh.setOnRefreshListener(AppointmentRefreshListener(this))

        // Setup click listeners
        view.findViewById<ImageButton>(R.id.btn_before).clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .map { view.findViewById<ImageButton>(R.id.btn_before) }
            .subscribe { handleClick(it) }
        // As with the before button, throttleFirst passes the first click and drops further clicks
        // for 500 ms, so a quick double tap moves the day by one, not two.
        view.findViewById<ImageButton>(R.id.btn_after).clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .map { view.findViewById<ImageButton>(R.id.btn_after) }
            .subscribe { handleClick(it) }

        recyclerView = view.findViewById(R.id.recycler_view)
        // This must run before anything calls resetAppointments, since that method uses
        // appointmentAdapter.
        setupRecyclerView()

        view.findViewById<ImageButton>(R.id.btn_back).clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .map { view.findViewById<ImageButton>(R.id.btn_back) }
            .subscribe { handleClick(it) }
        view.findViewById<TextView>(R.id.text_top).clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .map { view.findViewById<TextView>(R.id.text_top) }
            .subscribe { handleClick(it) }

        // If pagedList is null, neither the list nor the loading status is observed.
        viewModel.pagedList?.let { pagedList ->
            pagedList.observe(viewLifecycleOwner, AppointmentListObserver<Any>(this))

            // switchMap follows whichever data source sourceLiveData currently holds and exposes
            // that source's status, so status updates keep arriving after the source is replaced.
            val state = Transformations.switchMap(
                viewModel.dataSourceFactory.sourceLiveData,
                ManagerPagingViewModel.ManagerPageDataSource::status
            )
            state.observe(viewLifecycleOwner, AppointmentStateObserver<Any>(this))
        }

        // Setup event observers
        LiveEventBus.get("AppointmentClick", Bundle::class.java).observe(viewLifecycleOwner, AppointmentNavObserver<Any>(0, this))
        LiveEventBus.get("AppointmentInClick", Bundle::class.java).observe(viewLifecycleOwner, AppointmentNavObserver<Any>(1, this))
    }

    /**
     * Applies the same date rule as onViewCreated, then reloads the list for the new day. It is
     * only reached from handleClick, after the adapter exists.
     */
    fun setTitleDate(dayOffset: Int) {
        if (dayOffset == 0) {
            titleDate.text = resources.getString(R.string.telemedicine_today)
        } else {
            val pattern = DatePatterns.dayTitle
            val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
            val calendar = Calendar.getInstance().apply {
                time = Date()
                add(Calendar.DAY_OF_MONTH, dayOffset)
                add(Calendar.MONTH, 0)
            }
            titleDate.text = dateFormat.format(calendar.time)
        }
        resetAppointments()
    }

    /**
     * Each call creates a new adapter, so resetAppointments ends up with an empty adapter
     * attached.
     */
    fun setupRecyclerView() {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            appointmentAdapter = AppointmentListAdapter()
            adapter = appointmentAdapter
        }
    }

    /**
     * The order is: reset the paging flags, clear the old list, attach a new adapter, then
     * invalidate so the paging source loads again. If sourceLiveData has no value yet, nothing is
     * invalidated.
     */
    fun resetAppointments() {
        viewModel.endReached = false
        viewModel.loadStarted = false
        appointmentAdapter.submitList(null)
        setupRecyclerView()
        viewModel.dataSourceFactory.sourceLiveData.value?.invalidate()
    }

    companion object {
        @JvmStatic
        fun getViewModel(fragment: AppointmentFragment) = fragment.viewModel

        // Moves the shown day within 0..13 days from today, or leaves the screen
        @JvmStatic
        fun AppointmentFragment.handleClick(view: View) {
            when (view.id) {
                R.id.btn_after -> {
                    // The cap of 13 gives 14 selectable days, 0 through 13. At 13 a tap is ignored
                    // and nothing reloads.
                    if (viewModel.dayOffset < 13) {
                        viewModel.dayOffset++
                        setTitleDate(viewModel.dayOffset)
                    }
                }
                R.id.btn_back, R.id.text_top -> findNavController().popBackStack()
                R.id.btn_before -> {
                    // At 0 (today) the before button does nothing.
                    if (viewModel.dayOffset > 0) {
                        viewModel.dayOffset--
                        setTitleDate(viewModel.dayOffset)
                    }
                }
            }
        }
    }
}
