/*
 * Fills a schedule-detail screen from a WaitingScheduleForApp: symptom text, title, upload-limit
 * text, existing symptom photos, formatted start time, and the manager's photo, name and
 * specialty. It also sets the visibility of two buttons when a meeting is present. Photos are
 * merged into the presenter's uploadFiles list, which keeps an empty slot at its end, and the
 * image URLs go to the presenter's adapter. Several presenter members are read directly, so the
 * fragment, textUploadLimit and text views must be ready before the first change arrives.
 */
package app.screens;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.garlevio.rebless.R;
import com.garlevio.rebless.models.appointment.FileUploadModel;
import com.garlevio.rebless.models.appointment.WaitingScheduleForApp;
import com.garlevio.rebless.models.medicalRecords.SchedulePhoto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.common.DatePatterns;
import app.common.base.DebugLog;
import app.medical.ui.adapter.SymptomImageAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.net.ApiClient;
import com.bumptech.glide.Glide;

public final class ScheduleDetailObserver<T> implements Observer<WaitingScheduleForApp> {
    public final View view;
    public final SymptomsPresenter viewModel;

    @Override
    public final void onChanged(WaitingScheduleForApp it) {
        this.viewModel.getTextSymptoms().setText(it.getSchedule().getScheduleSymptoms());
        ((TextView) this.view.findViewById(R.id.text_title)).setText(this.viewModel.getFragment().getResources().getString(R.string.telemedicine_appointment_details));
        // A fully transparent ARGB color clears the symptom field's background.
        this.viewModel.getTextSymptoms().setBackgroundColor(Color.parseColor("#00000000"));
        TextView textView = this.viewModel.textUploadLimit;
        if (textView == null) {

            Intrinsics.throwUninitializedPropertyAccessException("textUploadLimit");
            throw null;

        }
        textView.setText("");

        List schedulePhotoList = it.getSchedule().getSchedulePhotoList();
        // A null list still enters the block but only ensures the trailing empty slot, while an
        // empty list skips the block entirely.
        if (schedulePhotoList == null || schedulePhotoList.size() != 0) {

            ArrayList<String> schedulePhotoModel = new ArrayList<>();
            ArrayList<String> imageSeqList = new ArrayList<>();
            List<SchedulePhoto> schedulePhotoList2 = it.getSchedule().getSchedulePhotoList();
            if (schedulePhotoList2 != null) {
                for (SchedulePhoto schedulePhoto : schedulePhotoList2) {
                    schedulePhotoModel.add(schedulePhoto.getImageUrl());

                    String valueOf = String.valueOf(schedulePhoto.getSeq());
                    imageSeqList.add(valueOf);
                }
            }

            SymptomsPresenter symptomsPresenter = this.viewModel;

            Intrinsics.checkParameterIsNotNull(schedulePhotoModel, "schedulePhotoModel");
            Intrinsics.checkParameterIsNotNull(imageSeqList, "imageSeqList");
            Intrinsics.checkParameterIsNotNull(schedulePhotoModel, "schedulePhotoModel");
            Intrinsics.checkParameterIsNotNull(imageSeqList, "imageSeqList");

            // the last entry is always an empty slot for the next upload
            if (symptomsPresenter.uploadFiles.size() == 0) {
                FileUploadModel fileUploadModel = new FileUploadModel("", "", Uri.EMPTY, "", 0);
                symptomsPresenter.uploadFiles.add(fileUploadModel);
            }
            // Each photo overwrites the current last entry and then appends a new empty one.
            // Starting from an empty list with photos A (seq 5) and B (seq 7), the list goes
            // [empty], then [A, empty], then [A, B, empty]. Nothing is cleared first, so a second
            // change appends the photos again.
            int size = schedulePhotoModel.size();
            for (int i3 = 0; i3 < size; i3++) {
                ArrayList<FileUploadModel> uploadFiles = symptomsPresenter.uploadFiles;
                int size2 = uploadFiles.size() - 1;
                FileUploadModel fileUploadModel2 = new FileUploadModel("", schedulePhotoModel.get(i3), Uri.EMPTY, imageSeqList.get(i3), 0);
                uploadFiles.set(size2, fileUploadModel2);
                FileUploadModel fileUploadModel3 = new FileUploadModel("", "", Uri.EMPTY, "", 0);
                symptomsPresenter.uploadFiles.add(fileUploadModel3);
            }

            SymptomImageAdapter symptomImageAdapter = symptomsPresenter.uploadHelper;
            if (symptomImageAdapter != null) {
                // The adapter gets only the URL list, not uploadFiles, and nothing happens if
                // uploadHelper is null.
                symptomImageAdapter.imageUrls = schedulePhotoModel;
                symptomImageAdapter.notifyDataSetChanged();
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("it.schedule.scheduleExpectStartDatetime : ");
        sb.append(it.getSchedule().getScheduleExpectStartDatetime());
        DebugLog.logInfo("test", sb.toString());


        View findViewById = this.view.findViewById(R.id.text_date);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "createView.findViewById<TextView>(R.id.text_date)");
        TextView textView2 = (TextView) findViewById;
        String scheduleExpectStartDatetime = it.getSchedule().getScheduleExpectStartDatetime();
        // Parses a date-time with a 'T' separator and an offset such as +09:00 or Z, using the
        // default locale; the output uses DatePatterns.outputDatePattern.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");

        textView2.setText(ApiClient.convertDate(scheduleExpectStartDatetime, inputFormat, new SimpleDateFormat(DatePatterns.outputDatePattern)));


        // Loads the manager's photo circle-cropped, showing the empty-picture drawable while it
        // loads.
        Glide.with(this.view.getContext()).load(it.getManager().getManagerImageUrl())
                .placeholder(R.drawable.img_picture_empty_main).circleCrop().into((ImageView) this.view.findViewById(R.id.image_manager));

        TextView textView3 = (TextView) this.view.findViewById(R.id.text_name);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView3, "createView.findViewById<TextView>(R.id.text_name)");
        textView3.setText(it.getManager().getManagerName());

        TextView textView4 = (TextView) this.view.findViewById(R.id.text_manager_specialist);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView4, "createView.findViewById<….text_manager_specialist)");
        textView4.setText(it.getManager().getManagerSpecialty());

        // A meeting hides the appointment button and shows the remote button; no branch here
        // reverts them.
        if (it.getMeeting() != null) {
            Button btn_appointment = (Button) this.view.findViewById(R.id.btn_appointment);
            Intrinsics.checkExpressionValueIsNotNull((Object) btn_appointment, "createView.findViewById<…on>(R.id.btn_appointment)");
            // With no meeting, neither button is changed.
            btn_appointment.setVisibility(View.GONE);

            Button btn_remoto = (Button) this.view.findViewById(R.id.btn_remoto);
            Intrinsics.checkExpressionValueIsNotNull((Object) btn_remoto, "createView.findViewById<Button>(R.id.btn_remoto)");
            btn_remoto.setVisibility(View.VISIBLE);
        }


    }

    /**
     * The view is the screen whose child views are looked up again on every change.
     */
    public ScheduleDetailObserver(SymptomsPresenter symptomsPresenter, View view) {
        this.viewModel = symptomsPresenter;
        this.view = view;
    }
}
