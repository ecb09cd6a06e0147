/*
 * Maps each Unit item to the ImageButton with id btn_back under the held root view, turning a
 * stream of Unit events into a stream of that button; findViewById runs again for every item.
 */
package app.screens;

import android.view.View;
import android.widget.ImageButton;

import com.garlevio.rebless.R;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class BackButtonFinder<T, R> implements Function {
    public final View root;

    public BackButtonFinder(View view) {
        this.root = view;
    }

    @Override
    public Object apply(Object o) {
        Intrinsics.checkParameterIsNotNull((Unit) o, "it");
        return (ImageButton) root.findViewById(com.garlevio.rebless.R.id.btn_back);
    }
}
