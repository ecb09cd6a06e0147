/*
 * Rx consumer that takes each emitted Button and passes it, with the appointment details fragment
 * it holds, to that fragment's static click handler.
 */
package app.medical.ui;

import android.widget.Button;

import com.garlevio.rebless.activity.telemedicine.AppointmentDetailsFragment;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AppointmentButtonConsumer<T> implements Consumer {
    public final AppointmentDetailsFragment fragment;

    public AppointmentButtonConsumer(AppointmentDetailsFragment appointmentDetailsFragment) {
        this.fragment = appointmentDetailsFragment;
    }

    @Override
    public void accept(Object o) {
        Button btn = (Button) o;
        AppointmentDetailsFragment appointmentDetailsFragment = this.fragment;
        // A null item throws here, so the click handler is only reached with a real button.
        Intrinsics.checkExpressionValueIsNotNull(btn, "btn");
        AppointmentDetailsFragment.handleClick(appointmentDetailsFragment, btn);
    }
}
