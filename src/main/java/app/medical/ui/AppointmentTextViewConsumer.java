/*
 * Rx consumer that forwards each emitted TextView to the static click handler of the appointment
 * fragment it holds.
 */
package app.medical.ui;

import android.widget.TextView;

import com.garlevio.rebless.activity.telemedicine.AppointmentFragment;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AppointmentTextViewConsumer<T> implements Consumer {
    public final AppointmentFragment fragment;

    public AppointmentTextViewConsumer(AppointmentFragment appointmentFragment) {
        this.fragment = appointmentFragment;
    }

    @Override
    public void accept(Object o) {
        TextView it = (TextView) o;
        AppointmentFragment appointmentFragment = this.fragment;
        // A null view is rejected with an exception before the handler is called.
        Intrinsics.checkExpressionValueIsNotNull(it, "btn");
        AppointmentFragment.handleClick(appointmentFragment, it);
    }
}
