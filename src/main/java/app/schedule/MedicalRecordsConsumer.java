/*
 * Handles one page of medical records for a page-keyed paged list. It logs the response, posts
 * "mainprogress" false and sets the load-status LiveData to DONE. On success it copies the
 * list-over flag into the view model and passes the schedule list to the paging callback it was
 * built with. On failure it toasts the response's failure message.
 */
package app.schedule;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import app.common.base.DebugLog;
import app.network.pair.KeyValuePair;
import com.google.gson.Gson;
import com.garlevio.rebless.models.medicalRecords.MedicalRecords;
import com.garlevio.rebless.models.medicalRecords.ScheduleList;

import java.util.List;

public final class MedicalRecordsConsumer<T> implements io.reactivex.functions.Consumer {
    public final ScheduleListViewModel viewModel;
    public final MutableLiveData liveData;
    /**
     * Either callback may be null. Each non-null callback receives the page, so one class serves
     * both the initial load and later page loads.
     */
    public final PageKeyedDataSource.LoadInitialCallback initialCallback;
    public final PageKeyedDataSource.LoadCallback loadCallback;
    public final int pageKey;
    public final Context context;

    @Override
    public void accept(Object o) {
        MedicalRecords medicalRecords = (MedicalRecords) o;
        DebugLog.logInfo("test", new StringBuilder("medicalRecordsHttp data : ").append(new Gson().toJson(medicalRecords)).toString());
        org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValuePair("mainprogress", Boolean.valueOf(false)));
        // DONE is posted before the success check, so a failed response also ends the loading
        // state; postValue may be called from any thread.
        this.liveData.postValue(ScheduleListViewModel.LoadStatus.DONE);
        List<ScheduleList> scheduleList;
        if (medicalRecords.isSuccess()) {
            // Each successful page overwrites reachedEnd, so the last page loaded sets its value.
            this.viewModel.reachedEnd = medicalRecords.isListOver();
            scheduleList = medicalRecords.getScheduleList();
            // When the list is null, no callback is called, even though the response succeeded.
            if (scheduleList != null) {
                PageKeyedDataSource.LoadInitialCallback loadInitialCallback = this.initialCallback;
                if (loadInitialCallback != null) {
                    // For the initial load there is no previous key (null) and the next key is 1.
                    loadInitialCallback.onResult(scheduleList, null, Integer.valueOf(1));
                }
                PageKeyedDataSource.LoadCallback loadCallback = this.loadCallback;
                if (loadCallback != null) {
                    // The next key is one past the current one, e.g. pageKey 3 gives 4.
                    loadCallback.onResult(scheduleList, this.pageKey + 1);
                }
            }
        } else {
            // A failed page calls neither callback.
            Toast.makeText(this.context, medicalRecords.getFailedMsg(), Toast.LENGTH_LONG).show();
        }
    }

    public MedicalRecordsConsumer(ScheduleListViewModel viewModel, MutableLiveData mutableLiveData, PageKeyedDataSource.LoadInitialCallback loadInitialCallback, PageKeyedDataSource.LoadCallback loadCallback, int pageKey, Context context) {
        this.viewModel = viewModel;
        this.liveData = mutableLiveData;
        this.initialCallback = loadInitialCallback;
        this.loadCallback = loadCallback;
        this.pageKey = pageKey;
        this.context = context;
    }
}
