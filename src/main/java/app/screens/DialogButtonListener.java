/*
 * Two-argument callback for a dialog button: it throws on a null dialog, submits the schedule for
 * the stored view only when the button index is 1, and otherwise does nothing; it always returns
 * Unit.
 */
package app.screens;

import android.content.DialogInterface;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogButtonListener extends Lambda implements Function2 {
    public final SymptomsPresenter owner;
    public final View view;

    @Override
    public Object invoke(Object o, Object o1) {
        DialogInterface dialogInterface = (DialogInterface) o;
        int which = ((Number) o1).intValue();
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        if (which == 1) {
            this.owner.submitSchedule(this.view);
        }
        return Unit.INSTANCE;
    }

    public DialogButtonListener(SymptomsPresenter symptomsPresenter, View view) {
        // The arity 2 given to Lambda matches the two parameters of invoke.
        super(2);
        this.owner = symptomsPresenter;
        this.view = view;
    }
}
