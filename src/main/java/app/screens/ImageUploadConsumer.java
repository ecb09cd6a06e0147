/*
 * Handles the result of an image upload for the symptom screen. It logs the response as JSON and
 * hides the main progress indicator. On success it replaces the last entry of the presenter's
 * upload list with the new image URL and local URI, appends a fresh empty entry, refreshes the
 * adapter and updates the upload limit display. On failure it toasts the server's failure message.
 * Either way the presenter's progress flag ends up off.
 */
package app.screens;

import android.net.Uri;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garlevio.rebless.models.appointment.FileUploadModel;
import com.garlevio.rebless.models.appointment.UploadSymptom;

import java.util.ArrayList;

import app.common.base.DebugLog;
import app.medical.ui.adapter.SymptomUploadAdapter;
import app.network.pair.KeyValuePair;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.functions.Consumer;

public final class ImageUploadConsumer<T> implements Consumer {
    public final SymptomsPresenter owner;
    public final Uri uri;

    @Override
    public void accept(Object o) {
        UploadSymptom uploadSymptom = (UploadSymptom) o;
        DebugLog.logInfo("test", new StringBuilder("uploadImage data : ").append(new Gson().toJson(uploadSymptom)).toString());
        EventBus.getDefault().post(new KeyValuePair("mainprogress", Boolean.valueOf(false)));
        if (uploadSymptom.isSuccess()) {
            SymptomsPresenter symptomsPresenter = this.owner;
            Uri uri = this.uri;
            Intrinsics.checkNotNullExpressionValue((Object) uploadSymptom, "data");
            if (symptomsPresenter != null) {
                Intrinsics.checkNotNullParameter(uploadSymptom, "data");
                // the last entry is the empty "add" slot: fill it and append a new empty slot
                ArrayList<FileUploadModel> arrayList = symptomsPresenter.uploadFiles;
                // The list must hold at least one entry here; on an empty list size() - 1 is -1
                // and set throws.
                arrayList.set(arrayList.size() - 1, new FileUploadModel("", uploadSymptom.getImageUrl(), uri, "", 0.0d));
                symptomsPresenter.uploadFiles.add(new FileUploadModel("", "", Uri.EMPTY, "", 0.0d));
                SymptomUploadAdapter symptomUploadAdapter = symptomsPresenter.adapter;
                if (symptomUploadAdapter != null) {
                    symptomUploadAdapter.uploads = symptomsPresenter.uploadFiles;
                    symptomUploadAdapter.notifyDataSetChanged();
                }
                // The count excludes the trailing empty slot: two uploaded images plus the slot
                // give a size of 3 and a count of 2.
                symptomsPresenter.showUploadLimit(symptomsPresenter.uploadFiles.size() - 1);
                this.owner.setProgressShown(false);
                return;
            }
            throw null;
        }
        Toast.makeText(this.owner.getFragment().getActivity(), uploadSymptom.getFailedMsg(), Toast.LENGTH_LONG).show();
        this.owner.setProgressShown(false);
    }

    public ImageUploadConsumer(SymptomsPresenter symptomsPresenter, Uri uri) {
        this.owner = symptomsPresenter;
        this.uri = uri;
    }
}
