/*
 * Shows one schedule record taken entirely from the navigation arguments: the provider's photo,
 * name and specialty, a horizontal strip of symptom images, a date line, the treatment note and
 * the symptoms. The ViewModel holds this fragment and the SymptomImageAdapter. The adapter is
 * built first with viewModel.items and then given the argument image URLs. The date line is
 * coloured by scheduleStatus, and both the back button and the title pop the back stack through
 * handleClicks.
 */
package com.garlevio.rebless.activity.telemedicine

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlevio.rebless.R
import app.common.DatePatterns
import app.medical.ui.DisposableFragment
import app.medical.ui.adapter.SymptomImageAdapter
import app.schedule.MedicalRecordsDetailViewModel
import app.net.ApiClient
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding3.view.clicks
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class MedicalRecordsDetailFragment : DisposableFragment() {
    lateinit var viewModel: MedicalRecordsDetailViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_medical_records_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(MedicalRecordsDetailViewModel::class.java)

        // This must be set first, because the next lines take the activity from
        // viewModel.fragment.
        viewModel.fragment = this

        val line = LinearLayoutManager(viewModel.fragment.activity, LinearLayoutManager.HORIZONTAL, false)
        viewModel.repository = SymptomImageAdapter(viewModel.fragment.activity, viewModel.items)
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = line
            adapter = viewModel.repository
        }

// ImageButton이 표시되지 않도록 설정합니다.
        view.findViewById<ImageButton>(R.id.btn_records).visibility = View.GONE

// TextView의 텍스트를 설정합니다.
        view.findViewById<TextView>(R.id.text_title).text = getString(R.string.medical_records_detail_diagnosis)

        // Without arguments, only the static title and the click handlers are set up.
        arguments?.let { args ->
            Glide.with(this)
                .load(args.getString("managerImageUrl"))
                .placeholder(R.drawable.img_picture_empty_main)
                .error(R.drawable.img_picture_empty_main)
                .circleCrop()
                .into(view.findViewById<ImageView>(R.id.image_manager))

            view.findViewById<TextView>(R.id.text_name).text = args.getString("managerName")
            view.findViewById<TextView>(R.id.text_manager_specialist).text = args.getString("managerSpecialist")

            val imageUrlList = args.getStringArrayList("imageUrlList")?.toTypedArray()
            val data: ArrayList<String> = ArrayList()

            // A missing imageUrlList leaves data empty, so the adapter gets an empty list rather
            // than null.
            if (imageUrlList != null) {
                for (str in imageUrlList) data.add(str as String)
            }
            // notifyDataSetChanged is needed because imageUrls is replaced after the adapter was
            // already attached.
            viewModel.repository?.imageUrls = data
            viewModel.repository?.notifyDataSetChanged()

            // A missing or empty scheduleExpectStartDatetime gives empty text. Otherwise the value
            // goes to ApiClient.convertDate with an ISO-8601 input pattern whose XXX accepts
            // offsets such as Z or +09:00, and DatePatterns.fullDateTime as the output pattern. If
            // activity is null, the text becomes null.
            view.findViewById<TextView>(R.id.text_date).text =
                if (!args.getString("scheduleExpectStartDatetime").isNullOrEmpty()) {
                    activity?.let { act ->
                        if (args.getInt("scheduleProgressSec", 0) > 0) {
                            if (ApiClient.formatDuration(args.getInt("scheduleProgressSec", 0), act).trim().isEmpty()) {
                                ApiClient.convertDate(
                                    args.getString("scheduleExpectStartDatetime", ""),
                                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX"),
                                    SimpleDateFormat(DatePatterns.fullDateTime)
                                )
                            } else {
                                val startTime = ApiClient.convertDate(
                                    args.getString("scheduleExpectStartDatetime", ""),
                                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX"),
                                    SimpleDateFormat(DatePatterns.fullDateTime)
                                )
                                "$startTime (${ApiClient.formatDuration(args.getInt("scheduleProgressSec", 0), act).trim()})"
                            }
                        } else {
                            ApiClient.convertDate(
                                args.getString("scheduleExpectStartDatetime", ""),
                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX"),
                                SimpleDateFormat(DatePatterns.fullDateTime)
                            )
                        }
                    }
                } else {
                    ""
                }

            view.findViewById<TextView>(R.id.text_treatment).text = args.getString("scheduleNote")
            view.findViewById<TextView>(R.id.text_symptoms).text = args.getString("scheduleSymptoms")

            view.findViewById<TextView>(R.id.text_date).apply {
                // Status 2 is drawn red and struck through. Any other status is blue, and only
                // the strike-through flag is cleared.
                if (args.getInt("scheduleStatus", 0) == 2) {
                    setTextColor(Color.parseColor("#bb4a31"))
                    // OR adds strike-through while keeping the other paint flags.
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    setTextColor(Color.parseColor("#317cbb"))
                    // Masking with the inverted flag clears only strike-through and leaves the
                    // other paint flags unchanged.
                    paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
            }
        }

// 클릭 버튼 리스너 설정
        view.findViewById<ImageButton>(R.id.btn_back).clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .map { view.findViewById<ImageButton>(R.id.btn_back) }
            .subscribe { handleClicks(it) }
        // Both click sources are throttled to one click per 500 ms, so fast repeated taps pop the
        // back stack only once within that window.
        view.findViewById<TextView>(R.id.text_top).clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .map { view.findViewById<TextView>(R.id.text_top) }
            .subscribe { handleClicks(it) }

    }

    companion object {

        // View 클릭 처리
        @JvmStatic
        fun MedicalRecordsDetailFragment.handleClicks(view: View) {
            // Only the back button and the title are handled. Any other view id is ignored.
            when (view.id) {
                R.id.btn_back, R.id.text_top -> findNavController().popBackStack()
            }
        }
    }
}
