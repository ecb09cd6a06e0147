/*
 * Handles the telemedicine-terms response. It logs the AgreementStatus as JSON and posts
 * "mainprogress" false. On success it sets the view model's agreementStatus LiveData; on failure
 * it shows the response's failure message in a long toast.
 */
package app.schedule;

import android.content.Context;
import android.widget.Toast;

import app.common.base.DebugLog;
import app.network.pair.KeyValuePair;
import com.google.gson.Gson;
import com.garlevio.rebless.models.telemedicine.AgreementStatus;

public final class TelemedicineTermsConsumer<T> implements io.reactivex.functions.Consumer {
    public final TelemedicineViewModel viewModel;
    public final Context context;

    @Override
    public void accept(Object o) {
        AgreementStatus agreementStatus = (AgreementStatus) o;
        DebugLog.logInfo("test", new StringBuilder("telemedicineTermsHttp data : ").append(new Gson().toJson(agreementStatus)).toString());
        org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValuePair("mainprogress", Boolean.valueOf(false)));
        if (agreementStatus.isSuccess()) {
            // setValue must run on the main thread, so this consumer has to receive results there.
            this.viewModel.agreementStatus.setValue(agreementStatus);
            return;
        }
        // A failure leaves agreementStatus unchanged.
        Toast.makeText(this.context, agreementStatus.getFailedMsg(), Toast.LENGTH_LONG).show();
    }

    public TelemedicineTermsConsumer(TelemedicineViewModel telemedicineViewModel, Context context) {
        this.viewModel = telemedicineViewModel;
        this.context = context;
    }
}
