/*
 * Rx consumer that forwards each emitted Button to the telemedicine fragment's static click
 * handler; it reaches the fragment through the agreement status observer it holds.
 */
package app.medical.ui;

import android.widget.Button;

import com.garlevio.rebless.activity.telemedicine.TelemedicineFragment;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TelemedicineHolderButtonConsumer<T> implements Consumer {
    public final AgreementStatusObserver holder;

    public TelemedicineHolderButtonConsumer(AgreementStatusObserver agreementStatusObserver) {
        this.holder = agreementStatusObserver;
    }

    @Override
    public void accept(Object o) {
        Button btn = (Button) o;
        TelemedicineFragment telemedicineFragment = this.holder.fragment;
        Intrinsics.checkExpressionValueIsNotNull(btn, "btn");
        // It uses the same fixed 0 and empty strings as the other telemedicine consumers, so only
        // the button varies between calls.
        TelemedicineFragment.handleClick(telemedicineFragment, 0, "", "", btn);
    }
}
