/*
 * Maps each Unit input to an ImageButton found in the View held in target: kind 0 gives
 * btn_before, 1 gives btn_after and 2 gives btn_back.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonLookup<T, R> implements Function<T, R> {
    // selects which button of the target view is looked up
    public final int kind;
    public final Object target;

    @Override
    public final R apply(T t) {
        // Other kinds throw a NullPointerException through throw null; case 0 continues after the
        // switch.
        switch (this.kind) {
            default:
                throw null;
            case 2:
                Intrinsics.checkParameterIsNotNull((Unit) t, "it");
                // The lookup runs on every call; if target's hierarchy lacks the id, findViewById
                // returns null and that null is what the function returns.
                return (R) ((ImageButton) ((View) this.target).findViewById(com.garlevio.rebless.R.id.btn_back));
            case 1:
                Intrinsics.checkParameterIsNotNull((Unit) t, "it");
                return (R) ((ImageButton) ((View) this.target).findViewById(com.garlevio.rebless.R.id.btn_after));
            case 0:
        }
        // The check only rejects a null input, as the Unit value is never used.
        Intrinsics.checkParameterIsNotNull((Unit) t, "it");
        return (R) ((ImageButton) ((View) this.target).findViewById(com.garlevio.rebless.R.id.btn_before));
    }

    public ButtonLookup(int n, Object object) {
        this.kind = n;
        this.target = object;
    }
}
