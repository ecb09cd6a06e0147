/*
 * Rx consumer that passes each emitted TextView to the appointment details fragment's static click
 * handler; it does the same job as the button consumer for TextViews.
 */
package app.medical.ui;

import android.widget.TextView;

import com.garlevio.rebless.activity.telemedicine.AppointmentDetailsFragment;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AppointmentTextConsumer<T> implements Consumer {
    public final AppointmentDetailsFragment fragment;

    public AppointmentTextConsumer(AppointmentDetailsFragment appointmentDetailsFragment) {
        this.fragment = appointmentDetailsFragment;
    }

    @Override
    public void accept(Object o) {
        TextView textView = (TextView) o;
        AppointmentDetailsFragment appointmentDetailsFragment = this.fragment;
        // A null item throws here, and "btn" is only the name reported in that exception.
        Intrinsics.checkExpressionValueIsNotNull(textView, "btn");
        AppointmentDetailsFragment.handleClick(appointmentDetailsFragment, textView);
    }
}
