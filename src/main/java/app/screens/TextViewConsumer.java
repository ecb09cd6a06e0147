/*
 * Passes each TextView from an Rx stream to SymptomsPresenter.handleClick. The Kotlin null check
 * on the cast item throws before handleClick is reached if the stream delivers null.
 */
package app.screens;

import android.widget.TextView;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TextViewConsumer<T> implements Consumer {
    public final SymptomsPresenter viewModel;

    public TextViewConsumer(SymptomsPresenter symptomsPresenter) {
        this.viewModel = symptomsPresenter;
    }

    @Override
    public void accept(Object o) {
        TextView textView = (TextView) o;
        SymptomsPresenter symptomsPresenter = viewModel;
        Intrinsics.checkExpressionValueIsNotNull(textView, "btn");
        symptomsPresenter.handleClick(textView);
    }
}
