/*
 * Maps each click emission (a kotlin Unit) to the text_top TextView under the given view; the view
 * is looked up again for every emission, and a null emission throws.
 */
package app.medical.ui;

import android.view.View;
import android.widget.TextView;

import io.reactivex.functions.Function;

public final class TelemedicineTopTextMapper<T, R> implements Function<T, R> {

    public final View view;

    public TelemedicineTopTextMapper(View view) {
        this.view = view;
    }

    @Override
    public Object apply(Object it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((kotlin.Unit) it, "it");
        return (TextView) this.view.findViewById(com.garlevio.rebless.R.id.text_top);
    }
}
