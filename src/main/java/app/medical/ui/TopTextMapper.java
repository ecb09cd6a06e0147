/*
 * Rx function that maps each Unit signal to the top TextView the fragment already holds, without
 * searching the view tree.
 */
package app.medical.ui;

import android.widget.TextView;

import com.garlevio.rebless.activity.telemedicine.AppointmentDetailsFragment;

import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TopTextMapper<T, R> implements Function<T, R> {
    public final AppointmentDetailsFragment fragment;

    public TopTextMapper(AppointmentDetailsFragment appointmentDetailsFragment) {
        this.fragment = appointmentDetailsFragment;
    }

    @Override
    public Object apply(Object it) {
        Intrinsics.checkParameterIsNotNull((Unit) it, "it");
        // Throws an uninitialized-property exception if the fragment has not set its top text yet,
        // so signals must come after that setup.
        TextView textTop = this.fragment.textTop;
        if (textTop == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textTop");
            throw null;
        }
        return textTop;
    }
}
