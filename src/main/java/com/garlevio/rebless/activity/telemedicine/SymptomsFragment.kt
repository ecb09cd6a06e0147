/*
 * Fragment that hands its views to a SymptomsPresenter and lets the presenter do the work.
 * onViewCreated hides MainActivity's tab bar, fills the presenter's view fields, and wires
 * throttled clicks and two LiveData observers. It then reads the arguments: mode "input" sets up a
 * blank form for a new booking, and anything else loads a reserved schedule read-only.
 * onActivityResult later reads a chosen picture and uploads it through an Rx call the presenter
 * keeps as a disposable. The presenter is scoped to this fragment, so its fields are bound again
 * to the newest views each time the view is created.
 */
package com.garlevio.rebless.activity.telemedicine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.common.ApiHeaders
import app.common.DatePatterns
import app.dialog.SpinnerDialog
import app.medical.ui.DisposableFragment
import app.medical.ui.adapter.SymptomImageAdapter
import app.net.ApiClient
import app.net.ScheduleApi
import app.screens.BackButtonFinder
import app.screens.ButtonClickConsumer
import app.screens.ImageUploadConsumer
import app.screens.ReserveNavigationObserver
import app.screens.RetryWithDelayFunction
import app.screens.ScheduleDetailObserver
import app.screens.SymptomsPresenter
import app.screens.TextViewConsumer
import app.screens.TopTextFinder
import app.screens.WordCountWatcher
import com.bumptech.glide.Glide
import com.garlevio.rebless.R
import com.garlevio.rebless.activity.main.MainActivity
import com.garlevio.rebless.api.BaseRouter
import com.garlevio.rebless.models.appointment.ManagerX
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

/**
 * Symptoms screen. With mode "input" it books the slot chosen on the provider details screen;
 * with listSeqSchedule or notificationMeeting it shows a reserved appointment, which can be
 * changed, cancelled or joined. The work is done by SymptomsPresenter.
 */
class SymptomsFragment : DisposableFragment() {

    /**
     * Assigned in onViewCreated; reading it earlier, including in onActivityResult before a view
     * exists, throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: SymptomsPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_symptoms, container, false)
    }

    /**
     * The two casts of view.context to MainActivity throw ClassCastException if the fragment is
     * shown in any other activity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.context as MainActivity).mMainTabLayout.visibility = View.GONE
        (view.context as MainActivity).linearLine.visibility = View.GONE

        // ViewModelProvider(this) returns the same presenter for this fragment when its view is
        // created again, so the view fields below must be set again every time.
        presenter = ViewModelProvider(this).get(SymptomsPresenter::class.java)
        presenter.fragment = this
        presenter.textSymptoms = view.findViewById(R.id.text_symptoms)
        presenter.textUploadLimit = view.findViewById(R.id.text_upload_limit)
        presenter.textWordCount = view.findViewById(R.id.text_word_count)
        presenter.textHeader = view.findViewById(R.id.text_header)
        presenter.recyclerView = view.findViewById(R.id.recycler_view)
        presenter.progressDialog = SpinnerDialog(requireContext())

        view.findViewById<ImageButton>(R.id.btn_records).visibility = View.GONE
        // throttleFirst lets one tap through and drops further taps for 500 ms, so a double tap
        // does not run the action twice.
        view.findViewById<ImageButton>(R.id.btn_back).clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .map(BackButtonFinder<Unit, ImageButton>(view))
            .subscribe(ButtonClickConsumer<Any>(presenter))
        view.findViewById<TextView>(R.id.text_top).clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .map(TopTextFinder<Unit, TextView>(view))
            .subscribe(TextViewConsumer<Any>(presenter))
        // All three buttons go to one handler; handleClick gets the button itself to tell them
        // apart.
        for (id in intArrayOf(R.id.btn_appointment, R.id.btn_change, R.id.btn_remoto)) {
            val button = view.findViewById<Button>(id)
            button.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { presenter.handleClick(button) }
        }
        presenter.textSymptoms.addTextChangedListener(WordCountWatcher(presenter))
        // Observing with viewLifecycleOwner stops both observers when this view is destroyed, so
        // they never touch stale views.
        presenter.reserveSchedule.observe(viewLifecycleOwner, ReserveNavigationObserver<Any>(presenter))
        presenter.waitingSchedule.observe(viewLifecycleOwner, ScheduleDetailObserver<Any>(presenter, view))

        val args = requireArguments()
        if (args.getString("mode") == "input") {
            presenter.viewMode = SymptomsPresenter.ViewMode.INPUT
            // Missing extras fall back to -1 for seqSchedule and to 1 for cam.
            presenter.patientId = args.getInt("seqSchedule", -1)
            presenter.visitType = args.getInt("cam", 1)
            args.getParcelable<ManagerX>("manager")?.let { manager ->
                Glide.with(this).load(manager.managerImageUrl)
                    .placeholder(R.drawable.img_picture_empty_main)
                    .circleCrop()
                    .into(view.findViewById<ImageView>(R.id.image_manager))
                view.findViewById<TextView>(R.id.text_name).text = manager.managerName
                view.findViewById<TextView>(R.id.text_manager_specialist).text = manager.managerSpecialty
            }
            // The source pattern needs an offset such as +09:00 after the seconds; a missing or
            // unparsable datetime gives "" and leaves the label blank, and both formats use the
            // default locale.
            view.findViewById<TextView>(R.id.text_date).text = ApiClient.convertDate(args.getString("datetime", ""),
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX"), SimpleDateFormat(DatePatterns.outputDatePattern))
            presenter.initRecyclerView()
            presenter.showUploadLimit(0)
        } else {
            // A reserved appointment: read only until "edit" is chosen under btn_change.
            presenter.viewMode = SymptomsPresenter.ViewMode.VIEW
            // notificationMeeting arrives as text: "42" gives 42, while a missing or non-numeric
            // value falls back to listSeqSchedule, and to -1 when that is absent too.
            presenter.scheduleId = args.getString("notificationMeeting")?.toIntOrNull() ?: args.getInt("listSeqSchedule", -1)
            presenter.textSymptoms.isEnabled = false
            view.findViewById<View>(R.id.card_view_appointment).visibility = View.GONE
            view.findViewById<View>(R.id.text_word_count).visibility = View.GONE
            view.findViewById<View>(R.id.btn_change).visibility = View.VISIBLE
            // The tile adapter starts with an empty list; it is stored on the presenter and set on
            // the list in one step.
            presenter.uploadHelper = SymptomImageAdapter(requireActivity(), ArrayList())
            presenter.recyclerView?.adapter = presenter.uploadHelper
            presenter.loadWaitingSchedule(requireContext(), presenter.scheduleId)
        }
    }

    /**
     * MainActivity hands on the picture chosen or taken under requestCode 100 (SymptomsPresenter.onItemRemove);
     * the camera answers without data, having written to the presenter's photoUri. It is uploaded and added to the tiles.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data ?: presenter.photoUri
        // Results for other request codes, cancelled results, and results with no uri are ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && uri != null) {
            presenter.setProgressShown(true)
            // The whole picture is read into memory at once; the !! turns a null stream from the
            // resolver into a NullPointerException.
            val bytes = requireContext().contentResolver.openInputStream(uri)!!.use { it.readBytes() }
            val part = MultipartBody.Part.createFormData("image", "symptom.jpg", bytes.toRequestBody("image/*".toMediaTypeOrNull()))
            val api = BaseRouter.createRxApi(ScheduleApi::class.java) as ScheduleApi
            // addDisposable lets the presenter cancel the upload. The request runs on the io
            // scheduler and its result comes back on the main thread. retryWhen subscribes again
            // as the presenter's RetryWithDelayFunction decides, and then ImageUploadConsumer gets
            // the answer together with this uri.
            presenter.addDisposable(
                api.uploadSymptom(ApiHeaders.getHeaders(), part)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retryWhen(RetryWithDelayFunction<Any, Any>(presenter))
                    .subscribe(ImageUploadConsumer<Any>(presenter, uri))
            )
        }
    }
}
