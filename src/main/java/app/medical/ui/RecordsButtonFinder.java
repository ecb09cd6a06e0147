/*
 * Rx function that turns each Unit signal into the records ImageButton found in the held view; the
 * signal is only checked for null.
 */
package app.medical.ui;

import android.view.View;
import android.widget.ImageButton;

import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class RecordsButtonFinder<T, R> implements Function<T, R> {
    public final View view;

    public RecordsButtonFinder(View view) {
        this.view = view;
    }

    @Override
    public Object apply(Object it) {
        Intrinsics.checkParameterIsNotNull((Unit) it, "it");
        // The lookup runs again on every signal and yields null if the view has no such id.
        return (ImageButton) this.view.findViewById(com.garlevio.rebless.R.id.btn_records);
    }
}
