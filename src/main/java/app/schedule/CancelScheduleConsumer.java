/*
 * Handles the response to a cancel-schedule request. It logs the response as JSON and posts a
 * "mainprogress" false event on the default EventBus. On success it attaches the schedule sequence
 * number given to the constructor and publishes the response through the view model's
 * cancelSchedule LiveData. On failure it shows the response's failure message in a long toast.
 */
package app.schedule;

import android.content.Context;
import android.widget.Toast;

import app.common.base.DebugLog;
import app.network.pair.KeyValuePair;
import com.google.gson.Gson;
import com.garlevio.rebless.models.telemedicine.CancelScheduleForApp;

public final class CancelScheduleConsumer<T> implements io.reactivex.functions.Consumer {
    public final TelemedicineViewModel viewModel;
    public final int seqSchedule;
    public final Context context;

    @Override
    public void accept(Object o) {
        CancelScheduleForApp cancelScheduleForApp = (CancelScheduleForApp) o;
        DebugLog.logInfo("test", new StringBuilder("cancelScheduleForAppHttp data : ").append(new Gson().toJson(cancelScheduleForApp)).toString());
        org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValuePair("mainprogress", Boolean.valueOf(false)));
        if (cancelScheduleForApp.isSuccess()) {
            // The response is stamped with the constructor's sequence number before publishing, so
            // observers get it together with the result.
            cancelScheduleForApp.setSeqSchedule(this.seqSchedule);
            // setValue has to be called on the main thread, so this consumer needs main-thread
            // delivery.
            this.viewModel.cancelSchedule.setValue(cancelScheduleForApp);
            return;
        }
        Toast.makeText(this.context, cancelScheduleForApp.getFailedMsg(), Toast.LENGTH_LONG).show();
    }

    public CancelScheduleConsumer(TelemedicineViewModel telemedicineViewModel, int seqSchedule, Context context) {
        this.viewModel = telemedicineViewModel;
        this.seqSchedule = seqSchedule;
        this.context = context;
    }
}
