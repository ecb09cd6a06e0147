/*
 * Backs a symptom-entry screen where the user types symptoms, attaches pictures in a horizontal
 * list, and either reserves a new appointment (INPUT) or updates an existing one (EDIT). It can
 * also load a waiting schedule and open its meeting. The fragment, views and viewMode are assigned
 * from outside and must be set before any method here runs. uploadFiles is one list shared with
 * the adapter. onItemRemove edits that list and records deleted server pictures, and
 * submitSchedule reads both. Requests run on the io scheduler and return on the main thread, and
 * each one posts a "mainprogress" flag on EventBus.
 */
package app.screens

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ApiHeaders
import app.common.base.DebugLog
import app.common.base.DialogCancelListener
import app.common.base.DisposableViewModel
import app.network.pair.KeyValuePair
import app.dialog.DialogController
import app.dialog.TripleButtonDialog
import app.medical.ui.adapter.SymptomImageAdapter
import app.medical.ui.adapter.SymptomUploadAdapter
import app.net.ScheduleApi
import com.google.gson.Gson
import com.garlevio.rebless.R
import com.garlevio.rebless.activity.telemedicine.SymptomsFragment
import com.garlevio.rebless.api.BaseRouter
import com.garlevio.rebless.chime.activity.HomeActivity
import com.garlevio.rebless.models.appointment.FileUploadModel
import com.garlevio.rebless.models.appointment.ReserveScheduleForApp
import com.garlevio.rebless.models.appointment.ReserveScheduleForAppSend
import com.garlevio.rebless.models.appointment.WaitingScheduleForApp
import com.garlevio.rebless.models.appointment.WaitingScheduleForAppSend
import com.garlevio.rebless.models.telemedicine.UpdateScheduleForApp
import com.garlevio.rebless.models.telemedicine.UpdateScheduleForAppSend
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import com.jeremyliao.liveeventbus.LiveEventBus
import org.greenrobot.eventbus.EventBus
import unnamed.DialogChoiceListener
import unnamed.ScheduleCancelOrEditAction
import unnamed.UnitFunction
import java.io.File

/**
 * Registers itself as the adapter's OnItemRemoveListener, so taps on both the add tile and
 * existing pictures arrive in onItemRemove.
 */
class SymptomsPresenter()
    : DisposableViewModel()
    , SymptomUploadAdapter.OnItemRemoveListener {

    /**
     * Lateinit, so handleClick, submitSchedule or onItemRemove throw
     * UninitializedPropertyAccessException if this is read before it is assigned.
     */
    lateinit var viewMode : ViewMode
    /**
     * Set each time the picker is opened, overwriting the previous value; it is the content URI
     * the camera intent is told to write into.
     */
    var photoUri : Uri? = null
    lateinit var fragment: SymptomsFragment
    /**
     * JvmField exposes these as plain fields to Java callers instead of getters and setters.
     */
    @JvmField
    var adapter : SymptomUploadAdapter ? = null
    var recyclerView: RecyclerView? = null
    lateinit var textSymptoms : EditText
    lateinit var textUploadLimit : TextView
    lateinit var textWordCount : TextView
    var textHeader : TextView ? = null
    var progressDialog: DialogController? = null
    @JvmField
    var uploadHelper : SymptomImageAdapter ? = null
    /**
     * Decides which of the two dialogs the btn_change click shows.
     */
    var changeNotAllowed : Boolean = false
    /**
     * Built on the first btn_change click and then reused, so its texts come from whichever branch
     * ran first; later clicks only replace its callbacks.
     */
    var alertDialog: TripleButtonDialog? = null

    @JvmField
    val updateSchedule = MutableLiveData<UpdateScheduleForApp>()
    @JvmField
    val reserveSchedule = MutableLiveData<ReserveScheduleForApp>()
    /**
     * Assigned only by loadWaitingSchedule on a successful response; btn_remoto reads its meeting.
     */
    val waitingSchedule = MutableLiveData<WaitingScheduleForApp>()
    private val requestCode = 100
    /**
     * The value -1 marks an id that has not been set; patientId goes into the reservation and
     * scheduleId into the update.
     */
    var patientId : Int = -1
    var visitType : Int = 1
    var scheduleId : Int = -1
    @JvmField
    var uploadFiles = ArrayList<FileUploadModel>()
    private var uploadedUris = arrayListOf<String>()
    /**
     * Server seqs of pictures removed in this session; sent as the delete list when an EDIT is
     * submitted, and never cleared here.
     */
    private var deletedSeqs = arrayListOf<Int>()


    /**
     * INPUT submits a new reservation and EDIT submits an update; in VIEW, the appointment button
     * and onItemRemove do nothing.
     */
    enum class ViewMode{
        INPUT, VIEW, EDIT
    }

    fun initRecyclerView(){
        // an empty entry serves as the "add picture" button
        if(uploadFiles.size == 0){
            // Uri.EMPTY and the zero size keep the placeholder from being mistaken for a real
            // upload; submitSchedule skips it because its orignalUriList is empty.
            uploadFiles.add(FileUploadModel("","", Uri.EMPTY, "", 0.0))
        }
        with(recyclerView){
            this?.layoutManager = LinearLayoutManager(fragment.activity,LinearLayoutManager.HORIZONTAL, false)
            this?.addItemDecoration(SpacingDecoration())
        }
        // The adapter gets the same list instance, so later edits to uploadFiles show after a
        // notify call.
        adapter = SymptomUploadAdapter(fragment.activity,uploadFiles).apply {

            removeListener = this@SymptomsPresenter
        }
        recyclerView?.adapter = adapter

    }


    /**
     * With no progressDialog assigned, both branches do nothing.
     */
    fun setProgressShown(b : Boolean){
        if(b){
            progressDialog?.show()
        }else{
            progressDialog?.dismiss()
        }
    }

    /**
     * Callers pass the list size minus one so the placeholder is not counted; for example, three
     * entries give a count of 2.
     */
    fun showUploadLimit(count: Int){
        textUploadLimit.text = String.format(fragment.getString(R.string.telemedicine_provider_upload_limit),count)
    }



    fun handleClick(view: View){
        when (view.id){
            R.id.btn_back, R.id.text_top ->{
                fragment.findNavController().popBackStack()
            }
            R.id.btn_change->{
                if(changeNotAllowed){
                    if(alertDialog == null){
                        // Single-button variant: only the OK text is filled in, and the other two
                        // labels are empty.
                        alertDialog = TripleButtonDialog(fragment.requireContext(),fragment.getString(R.string.appointment_details_change_not_able_descripton), fragment.getString(R.string.common_ok), "", "")
                    }
                    alertDialog!!.setCallbacks(UnitFunction.ZERO_ARG, UnitFunction.ONE_ARG, UnitFunction.TWO_ARG)
                    alertDialog!!.dialog.show()
                }else{
                    if(alertDialog == null){
                        alertDialog = TripleButtonDialog(fragment.requireContext(),fragment.getString(R.string.alert_would_you_like_to_change_your_appointment), fragment.getString(R.string.alert_cancel_schedule), fragment.getString(R.string.alert_edit_symptom), fragment.getString(R.string.alert_return))
                    }
                    // The first button, labelled cancel schedule, gets action 0; the second,
                    // labelled edit symptom, gets action 1; the third, labelled return, gets
                    // NoOpAction.
                    alertDialog!!.setCallbacks(ScheduleCancelOrEditAction(0,this),ScheduleCancelOrEditAction(1,this), NoOpAction.instance)
                    alertDialog!!.dialog.show()
                }


            }
            R.id.btn_appointment->{
                fragment.activity?.let {
                    // A new reservation first asks for confirmation through DialogButtonListener,
                    // while an edit is submitted at once; VIEW mode falls through both branches.
                    if(viewMode == ViewMode.INPUT){
                        val resources = fragment.resources
                        val message = resources.getString(R.string.telemedicine_appointment_popup_msg)
                        val okButtonMessage = fragment.resources.getString(R.string.common_ok)
                        val cancelMessage = fragment.resources.getString(R.string.common_cancel)
                        val listener = DialogButtonListener(this,view)
                        val alertDialogBuilder = AlertDialog.Builder(it,androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
                        alertDialogBuilder.setTitle("")
                        alertDialogBuilder.setMessage(message)
                        alertDialogBuilder.setCancelable(true)
                        alertDialogBuilder.setPositiveButton(okButtonMessage, DialogChoiceListener(0,listener))
                        if(cancelMessage!="")alertDialogBuilder.setNegativeButton(cancelMessage, DialogChoiceListener(1,listener))
                        alertDialogBuilder.setOnCancelListener(DialogCancelListener(listener))
                        alertDialogBuilder.create()
                        alertDialogBuilder.show()

                    }else if(viewMode== ViewMode.EDIT){
                        submitSchedule(view)
                    }




                }
            }
            // Pops the screen first; only if a waiting schedule is loaded and has a meeting is it
            // posted as JSON on the "meetingIn" channel and HomeActivity started.
            R.id.btn_remoto ->{
                fragment.findNavController().popBackStack()
                    waitingSchedule.value?.meeting?.let {
                        LiveEventBus.get("meetingIn", String::class.java).post(Gson().toJson(it))
                        fragment.startActivity(Intent(view.context, HomeActivity::class.java))
                    }
            }

        }
    }

    fun submitSchedule(view : View){
        if(viewMode== ViewMode.INPUT){
            val uploads = arrayListOf<String>()
            // Collects every entry with a non-empty URI, which leaves out the placeholder.
            uploadFiles.forEachIndexed { index, fileUploadModel ->
                if(fileUploadModel.orignalUriList!=""){
                    uploads.add(fileUploadModel.orignalUriList)
                }
            }

            val appointment = ReserveScheduleForAppSend(
                visitType,
                textSymptoms.text.toString(),
                patientId,
                uploads
            )

            val context2 = view.context
            // Raises the shared progress flag before the call; it is not lowered in this method.
            EventBus.getDefault().post(KeyValuePair("mainprogress", true))
            val header = ApiHeaders.getHeaders()
            DebugLog.logInfo("test", "SymptomsViewModel reserveScheduleForApp : " + Gson().toJson(appointment))
            val service = BaseRouter.createRxApi(ScheduleApi::class.java) as ScheduleApi
            // The success consumer and the retry flow receive the view's context, not the
            // fragment's.
            val disposable = service.reserveSchedule(header, appointment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(ContextRetryFlow<Any, Any>(context2))
                .subscribe(ReserveScheduleConsumer<Any>(this, context2))

            // Registered with addDisposable so the subscription is held by this
            // DisposableViewModel.
            addDisposable(disposable)
        }else if(viewMode == ViewMode.EDIT){
            val updateFiles = arrayListOf<String>()
            val symptom = textSymptoms.text.toString()
            // This local shadows the patientId field and carries scheduleId into the last
            // constructor argument.
            var patientId = scheduleId
            // only newly added pictures (without seq) are uploaded
            uploadFiles.forEachIndexed { _, fileUploadModel ->
                if(fileUploadModel.seq == "" && fileUploadModel.orignalUriList != ""){
                    updateFiles.add(fileUploadModel.orignalUriList)
                }
            }
            // The same list object is passed, not a copy.
            val deleteFilesSeqs = deletedSeqs
            val updatedSymptom = UpdateScheduleForAppSend(
                updateFiles,deleteFilesSeqs,0,symptom,patientId
            )

            val context2 = fragment.requireContext()
            EventBus.getDefault().post(KeyValuePair("mainprogress", true))
            val header = ApiHeaders.getHeaders()
            DebugLog.logInfo("test", "SymptomsViewModel reserveScheduleForApp : " + Gson().toJson(updatedSymptom))
            val service = BaseRouter.createRxApi(ScheduleApi::class.java) as ScheduleApi
            val disposable = service.updateSchedule(header, updatedSymptom)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(ActivityContextRetryFlow<Any, Any>(context2))
                .subscribe(ScheduleUpdateConsumer<Any>(this, context2))

            addDisposable(disposable)
        }

    }

    /**
     * The integer is wrapped in WaitingScheduleForAppSend as the request body; RetryHandler
     * handles up to two errors before one reaches the subscriber.
     */
    fun loadWaitingSchedule(contextt : Context, i : Int) {
        val context = contextt
        EventBus.getDefault().post(KeyValuePair("mainprogress", true))
        val header = ApiHeaders.getHeaders()
        val service = BaseRouter.createRxApi(ScheduleApi::class.java) as ScheduleApi
        val disposable = service.getWaitingSchedule(header, WaitingScheduleForAppSend(i))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retryWhen(RetryHandler<Any, Any>(context))
            .subscribe(object : Consumer<WaitingScheduleForApp> {
                override fun accept(t: WaitingScheduleForApp) {
                    DebugLog.logInfo("test", "getWaitingScheduleForApp data : " + Gson().toJson(t))
                    // Lowers the progress flag on every response that reaches this consumer,
                    // successful or not.
                    EventBus.getDefault().post(KeyValuePair("mainprogress", false))
                    // On failure the server's failedMsg is toasted and waitingSchedule keeps its
                    // previous value.
                    if (t.isSuccess) {
                        waitingSchedule.value = t
                    } else {
                        Toast.makeText(context, t.failedMsg, Toast.LENGTH_LONG).show()
                    }
                }
            })

        addDisposable(disposable)

    }

    override fun onItemRemove(position: Int) {
        if(viewMode== ViewMode.INPUT || viewMode== ViewMode.EDIT){
        // An empty URI means the placeholder was tapped, so this opens the picker instead of
        // removing anything.
        if(uploadFiles[position].orignalUriList.toString() == ""){//Append Button
            // The size includes the placeholder; with 10 pictures plus the tile the size is 11, so
            // the limit toast appears and no picker opens.
            if(uploadFiles.size > 10){
                Toast.makeText(fragment.activity,fragment.getString(R.string.symptom_picture_upload_failed_count), Toast.LENGTH_LONG).show()
            }else{
                val mActivity = fragment.activity
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The file name is the current time in milliseconds; its URI comes from the
                // FileProvider whose authority is the package name plus ".fileprovider".
                val f2 = File(
                    Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/",
                    java.lang.String.valueOf(System.currentTimeMillis()) + ".jpg"
                )
                photoUri = FileProvider.getUriForFile(fragment.requireContext(), fragment.requireContext().packageName + ".fileprovider", f2)
                // "output" is the key that MediaStore.EXTRA_OUTPUT stands for, telling the camera
                // where to write the full-size image.
                intent.putExtra("output", photoUri)
                // The chooser offers openable images and the camera; its result comes back to the
                // activity under requestCode 100.
                var intent2 = Intent("android.intent.action.GET_CONTENT")
                intent2.addCategory("android.intent.category.OPENABLE")
                intent2.type = "image/*"
                val title = "Some text here"
                intent2 = Intent.createChooser(intent2, title)
                intent2.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(intent))
                if (mActivity != null) {
                    mActivity.startActivityForResult(intent2, requestCode)
                }
            }

        }else{ //Remove Image
            // A non-empty seq marks a server picture; its seq is parsed as an Int, which throws
            // NumberFormatException if it is not numeric, and is queued for deletion.
            if(uploadFiles[position].seq!=""){
                deletedSeqs.add(uploadFiles[position].seq.toInt())
            }
            uploadFiles.remove(uploadFiles[position])
            // Minus one again excludes the placeholder from the shown count.
            showUploadLimit(uploadFiles.size-1)
                adapter?.apply {
                    // Reassigns the same list and refreshes every row, because positions after the
                    // removed one shift.
                    this.uploads = uploadFiles
                    this.notifyDataSetChanged()
                }

        }
        }
    }

    /**
     * Adds 5 pixels above and to the left of every item, and nothing on the right or bottom.
     */
    class SpacingDecoration : RecyclerView.ItemDecoration() {
        val spacing : Int = 5
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The base implementation zeroes the rect, so only the two offsets set below apply.
            super.getItemOffsets(outRect, view, parent, state)
            outRect.top = spacing
            outRect.left = spacing
        }
    }



    /**
     * Used with retryWhen: each item the returned source emits resubscribes the request, and an
     * error it emits ends the stream with that error.
     */
    class RetryHandler<T, R>(val context: Context) : Function<Observable<Throwable>, ObservableSource<*>> {
        override fun apply(errors: Observable<Throwable>): ObservableSource<*> {
            // Each error is zipped with a value from 0..1, so the handler reacts to at most two
            // errors. A third error is passed on to the subscriber.
            val rangeLong = Observable.rangeLong(0,2)
            // ScheduleErrorRetryFunction receives this handler, giving it access to context, and
            // its result for each of the first two errors decides whether a retry happens.
            return Observable.merge(errors.zipWith(rangeLong, ErrorFirstCombiner<Any, Any, Any>())
                .flatMap(ScheduleErrorRetryFunction<Any, Any>(this), false, Int.MAX_VALUE),
                errors.skip(2).flatMap { Observable.error<Any>(it) })
        }

    }


}
