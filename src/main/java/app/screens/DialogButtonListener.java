package app.screens;

import android.content.DialogInterface;
import android.view.View;

import c0.i;
import c0.o.b.p;
import kotlin.jvm.internal.Intrinsics;
import app.util.arrays.k;

/**
 * Two-argument dialog button callback that submits the schedule for the stored view.
 */
public final class DialogButtonListener extends k implements p {
    public final SymptomsPresenter owner;
    public final View view;

    @Override
    public Object invoke(Object o, Object o1) {
        DialogInterface dialogInterface = (DialogInterface) o;
        int which = ((Number) o1).intValue();
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // Only button index 1 submits. Index 0 or any other index returns without doing anything.
        if (which == 1) {
            this.owner.submitSchedule(this.view);
        }
        return i.a;
    }

    public DialogButtonListener(SymptomsPresenter symptomsPresenter, View view) {
        super(2);
        this.owner = symptomsPresenter;
        this.view = view;
    }
}
