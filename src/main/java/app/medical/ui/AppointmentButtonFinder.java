/*
 * Rx function that ignores the value of each Unit signal and returns the appointment Button found
 * inside the held view.
 */
package app.medical.ui;

import android.view.View;
import android.widget.Button;

import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class AppointmentButtonFinder<T, R> implements Function<T, R> {
    public final View view;

    public AppointmentButtonFinder(View view) {
        this.view = view;
    }

    @Override
    public Object apply(Object it) {
        // A null signal throws before the lookup, and findViewById yields null when the view holds
        // no such id.
        Intrinsics.checkParameterIsNotNull((Unit) it, "it");
        return (Button) this.view.findViewById(com.garlevio.rebless.R.id.btn_appointment);
    }
}
