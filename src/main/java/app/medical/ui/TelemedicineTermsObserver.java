/*
 * LiveData observer that reflects an agreement toggle. From a bundle it reads a position and a
 * state, logs the matching agreement type, and sets the agreement view at that position to
 * selected when the state is "send", or unselected otherwise. Agreements come from the held
 * status, and views come from the fragment reached through the holder.
 */
package app.medical.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.garlevio.rebless.models.telemedicine.Agreement;
import com.garlevio.rebless.models.telemedicine.AgreementStatus;

import java.util.ArrayList;

import app.common.base.DebugLog;
import kotlin.jvm.internal.Intrinsics;

public final class TelemedicineTermsObserver<T> implements Observer {
    public final AgreementStatusObserver holder;
    public final AgreementStatus status;

    public TelemedicineTermsObserver(AgreementStatusObserver agreementStatusObserver, AgreementStatus agreementStatus) {
        this.holder = agreementStatusObserver;
        this.status = agreementStatus;
    }

    @Override
    public void onChanged(Object t) {
        Bundle it = (Bundle) t;
        if (it != null) {
            // pos must hold a decimal index that is valid for both the agreement list and the view
            // list; the empty default would make parseInt throw.
            String temp = it.getString("pos", "");
            if (temp != null) {
                DebugLog.logInfo("test", "TelemedicineTermsClick back : " + temp);
                DebugLog.logInfo("test", "TelemedicineTermsClick it.getString(\"pos\", \"\") : " + it.getString("state", ""));
                ArrayList<Agreement> arrayList = this.status.getAgreementList();
                // With no agreement list, nothing is logged and no view changes.
                if (arrayList != null) {
                    DebugLog.logInfo("test", "TelemedicineTermsClick arrayList[it.getString(\"pos\", \"0\").toInt()] : " + arrayList.get(Integer.parseInt(temp)).getAgreementType());
                    // The same parsed index picks the view, so views are matched to agreements by
                    // position.
                    Object obj = this.holder.fragment.agreementViews.get(Integer.parseInt(temp));
                    Intrinsics.checkExpressionValueIsNotNull(obj, "viewBtnArray[pos.toInt()]");
                    ((View) obj).setSelected(Intrinsics.areEqual((Object) it.getString("state", ""), (Object) "send"));
                }
            }
        }
    }
}
