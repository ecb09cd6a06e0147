/*
 * Forwards each ImageButton emitted by an RxJava stream to AppointmentFragment.handleClick on the
 * fragment held in target. Branches 0, 1 and 2 all make the same call, so kind only decides
 * whether a call happens at all.
 */
package unnamed;

import android.widget.ImageButton;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import com.garlevio.rebless.activity.telemedicine.AppointmentFragment;

public final class ButtonBinder<T> implements Consumer {
    // every kind hands the emitted button to the fragment
    public final int kind;
    public final Object target;

    @Override
    public final void accept(Object object) {
        // A kind outside 0 to 2 reaches throw null and raises a NullPointerException on the first
        // emission.
        switch (this.kind) {
            default:
                throw null;
            case 2:
                object = (ImageButton) object;
                Intrinsics.checkExpressionValueIsNotNull(object, "btn");
                AppointmentFragment.handleClick((AppointmentFragment) this.target, (ImageButton) object);
                return;
            case 1:
                object = (ImageButton) object;
                Intrinsics.checkExpressionValueIsNotNull(object, "btn");
                AppointmentFragment.handleClick((AppointmentFragment) this.target, (ImageButton) object);
                return;
            case 0:
        }
        // A non-ImageButton item fails this cast with ClassCastException, and the null check stops
        // a null item before handleClick.
        object = (ImageButton) object;
        Intrinsics.checkExpressionValueIsNotNull(object, "btn");
        AppointmentFragment.handleClick((AppointmentFragment) this.target, (ImageButton) object);
    }

    public ButtonBinder(int n, Object object) {
        this.kind = n;
        this.target = object;
    }
}
