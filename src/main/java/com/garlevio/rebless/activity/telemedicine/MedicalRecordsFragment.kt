/*
 * Shows a paged list of medical records inside MainActivity, hiding the activity's tab layout and
 * divider line while it is on screen. The view model supplies a paged list and a data source
 * factory, and the fragment observes both the pages and the load status of whichever data source
 * is current. Clicks arrive from the event bus, the back button and the top text, each handled by
 * a separate observer, mapper or consumer class. navigateBack pops the navigation back stack when
 * given either of those two views.
 */
package com.garlevio.rebless.activity.telemedicine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.medical.ui.BackButtonMapper
import app.medical.ui.DisposableFragment
import app.medical.ui.MedicalRecordsButtonConsumer
import app.medical.ui.MedicalRecordsClickObserver
import app.medical.ui.MedicalRecordsListObserver
import app.medical.ui.MedicalRecordsStateObserver
import app.medical.ui.MedicalRecordsTopTextMapper
import app.medical.ui.MedicalRecordsViewConsumer
import app.medical.ui.adapter.ScheduleAdapter
import app.schedule.ScheduleListViewModel
import com.garlevio.rebless.R
import com.garlevio.rebless.activity.main.MainActivity
import com.jakewharton.rxbinding3.view.clicks
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.concurrent.TimeUnit

class MedicalRecordsFragment : DisposableFragment() {

    lateinit var viewModel: ScheduleListViewModel
    lateinit var adapter: ScheduleAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_medical_records, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The view's context must be a MainActivity; any other context makes this cast throw a
        // ClassCastException.
        val mMainTabLayout = (view.context as MainActivity).mMainTabLayout
        mMainTabLayout.visibility = View.GONE

        val linearLine = (view.context as MainActivity).linearLine
        linearLine.visibility = View.GONE


        // Passing the fragment as owner scopes the view model to this fragment, so it outlives
        // view recreation but is not shared with the activity.
        viewModel = ViewModelProvider(this).get(ScheduleListViewModel::class.java)

        view.findViewById<ImageButton>(R.id.btn_records).visibility = View.GONE
        view.findViewById<TextView>(R.id.text_title).text = getString(R.string.medical_records_medical_records)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        adapter = ScheduleAdapter()
        recyclerView.adapter = adapter

        // When pagedList is null, neither the list nor its load status is observed, so the
        // recycler view stays empty.
        viewModel.pagedList?.let { pagedList ->
            pagedList.observe(viewLifecycleOwner, MedicalRecordsListObserver(this))
            // Follow the state of whichever data source is current
            Transformations.switchMap(viewModel.dataSourceFactory.liveDataSource, ScheduleListViewModel.ScheduleDataSource::loadStatus)
                .observe(viewLifecycleOwner, MedicalRecordsStateObserver(this))
        }


        // Bundles posted under this key reach the observer only while the view lifecycle is
        // active.
        LiveEventBus.get("MedicalRecordsClick", Bundle::class.java)
            .observe(viewLifecycleOwner, MedicalRecordsClickObserver(this)
            )

        // throttleFirst keeps the first click and drops any others within the next 500 ms, so a
        // double tap yields one event.
        view.findViewById<ImageButton>(R.id.btn_back).clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .map(BackButtonMapper<Unit, ImageButton>(view))
            .subscribe(MedicalRecordsButtonConsumer(this))


        view.findViewById<TextView>(R.id.text_top).clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .map(MedicalRecordsTopTextMapper<Unit, TextView>(view))
            .subscribe(MedicalRecordsViewConsumer<Any>(this))
    }

    companion object {
        @JvmStatic
        fun navigateBack(fragment: MedicalRecordsFragment, view: View) {
            // Only these two ids pop the back stack; a view with any other id does nothing.
            when (view.id) {
                R.id.btn_back, R.id.text_top -> fragment.findNavController().popBackStack()
            }
        }
    }


}
