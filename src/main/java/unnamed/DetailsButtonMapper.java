/*
 * Maps each Unit input to one of six ImageButtons chosen by kind. Kinds 2 to 5 look up btn_before,
 * btn_after, btn_back and btn_close in target as a View. Kinds 0 and 1 instead read the camera and
 * chat buttons from target as an AppointmentDetailsFragment. The object given to the constructor
 * must therefore match the kind it is used with.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.garlevio.rebless.activity.telemedicine.AppointmentDetailsFragment;

public final class DetailsButtonMapper<T, R> implements Function<T, R> {
    // selects which button of the details screen is returned
    public final int kind;
    /**
     * A View for kinds 2 to 5 and an AppointmentDetailsFragment for kinds 0 and 1; a mismatch
     * throws ClassCastException.
     */
    public final Object target;

    @Override
    public final R apply(T t) {
        // Kinds outside 0 to 5 reach throw null and raise a NullPointerException.
        switch (this.kind) {
            default:
                throw null;
            case 5:
                Intrinsics.checkParameterIsNotNull((Unit) t, "it");
                return (R) ((ImageButton) ((View) this.target).findViewById(com.garlevio.rebless.R.id.btn_close));
            case 4:
                Intrinsics.checkParameterIsNotNull((Unit) t, "it");
                return (R) ((ImageButton) ((View) this.target).findViewById(com.garlevio.rebless.R.id.btn_back));
            case 3:
                Intrinsics.checkParameterIsNotNull((Unit) t, "it");
                return (R) ((ImageButton) ((View) this.target).findViewById(com.garlevio.rebless.R.id.btn_after));
            case 2:
                Intrinsics.checkParameterIsNotNull((Unit) t, "it");
                return (R) ((ImageButton) ((View) this.target).findViewById(com.garlevio.rebless.R.id.btn_before));
            case 1:
                Intrinsics.checkParameterIsNotNull((Unit) t, "it");
                // btnChat is read straight from the field, so if it has not been set yet, an
                // UninitializedPropertyAccessException naming btnChat is thrown instead of null
                // being returned.
                ImageButton chatButton = ((AppointmentDetailsFragment) this.target).btnChat;
                if (chatButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnChat");
                    throw null;
                }
                return (R) chatButton;
            case 0:
        }
        Intrinsics.checkParameterIsNotNull((Unit) t, "it");
        // The camera button comes through the fragment's static accessor rather than a direct
        // field read.
        return (R) AppointmentDetailsFragment.getBtnCam((AppointmentDetailsFragment) this.target);
    }

    public DetailsButtonMapper(int n, Object object) {
        this.kind = n;
        this.target = object;
    }
}
