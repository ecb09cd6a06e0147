/*
 * Handles one reserve-schedule response for the symptoms screen. It logs the response as JSON and
 * hides the main progress through EventBus. On success it stores the response in the presenter's
 * reserveSchedule holder. On failure it shows the server's failure message as a long toast and
 * leaves that holder unchanged.
 */
package app.screens;

import android.content.Context;
import android.widget.Toast;

import app.network.pair.KeyValuePair;
import app.common.base.DebugLog;
import com.google.gson.Gson;
import com.garlevio.rebless.models.appointment.ReserveScheduleForApp;
import io.reactivex.functions.Consumer;

public final class ReserveScheduleConsumer<T> implements Consumer {
    public final SymptomsPresenter viewModel;
    public final Context context;

    public ReserveScheduleConsumer(SymptomsPresenter symptomsPresenter, Context context) {
        this.viewModel = symptomsPresenter;
        this.context = context;
    }

    @Override
    public void accept(Object o) {
        ReserveScheduleForApp reserveScheduleForApp = (ReserveScheduleForApp) o;
        DebugLog.logInfo("test", new StringBuilder("reserveScheduleForApp data : ").append(new Gson().toJson(reserveScheduleForApp)).toString());
        org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValuePair("mainprogress", false));
        if (reserveScheduleForApp.isSuccess()) {
            viewModel.reserveSchedule.setValue(reserveScheduleForApp);
        } else {
            Toast.makeText(context, reserveScheduleForApp.getFailedMsg(), Toast.LENGTH_LONG).show();
        }
    }
}
