/*
 * Maps each Unit item to the TextView with id text_top under the held root view, turning a stream
 * of Unit events into a stream of that view; findViewById runs again for every item.
 */
package app.screens;

import android.view.View;
import android.widget.TextView;

import com.garlevio.rebless.R;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TopTextFinder<T, R> implements Function {
    public final View root;

    public TopTextFinder(View view) {
        this.root = view;
    }

    @Override
    public Object apply(Object o) {
        Intrinsics.checkParameterIsNotNull((Unit) o, "it");
        return (TextView) root.findViewById(com.garlevio.rebless.R.id.text_top);
    }
}
