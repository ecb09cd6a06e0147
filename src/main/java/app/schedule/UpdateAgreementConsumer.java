/*
 * Handles the update-agreement response. It logs the response as JSON and posts "mainprogress"
 * false. On success it sets the view model's updateAgreement LiveData; on failure it shows the
 * failure message in a long toast.
 */
package app.schedule;

import android.content.Context;
import android.widget.Toast;

import app.common.base.DebugLog;
import app.network.pair.KeyValuePair;
import com.google.gson.Gson;
import com.garlevio.rebless.models.telemedicine.UpdateAgreement;

public final class UpdateAgreementConsumer<T> implements io.reactivex.functions.Consumer {
    public final TelemedicineViewModel viewModel;
    public final Context context;

    @Override
    public void accept(Object o) {
        UpdateAgreement updateAgreement = (UpdateAgreement) o;
        DebugLog.logInfo("test", new StringBuilder("updateAgreement data : ").append(new Gson().toJson(updateAgreement)).toString());
        org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValuePair("mainprogress", Boolean.valueOf(false)));
        if (updateAgreement.isSuccess()) {
            // setValue requires the main thread, so results must be delivered there.
            this.viewModel.updateAgreement.setValue(updateAgreement);
            return;
        }
        // A failed response leaves updateAgreement unchanged.
        Toast.makeText(this.context, updateAgreement.getFailedMsg(), Toast.LENGTH_LONG).show();
    }

    public UpdateAgreementConsumer(TelemedicineViewModel telemedicineViewModel, Context context) {
        this.viewModel = telemedicineViewModel;
        this.context = context;
    }
}
