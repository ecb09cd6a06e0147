/*
 * Passes each ImageButton from an Rx stream to SymptomsPresenter.handleClick. The Kotlin null
 * check on the cast item throws before handleClick is reached if the stream delivers null.
 */
package app.screens;

import android.widget.ImageButton;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickConsumer<T> implements Consumer {
    public final SymptomsPresenter viewModel;

    public ButtonClickConsumer(SymptomsPresenter symptomsPresenter) {
        this.viewModel = symptomsPresenter;
    }

    @Override
    public void accept(Object o) {
        ImageButton imageButton = (ImageButton) o;
        SymptomsPresenter symptomsPresenter = viewModel;
        Intrinsics.checkExpressionValueIsNotNull(imageButton, "btn");
        symptomsPresenter.handleClick(imageButton);
    }
}
