/*
 * Dialog cancel listener that dismisses the cancelled dialog and then forwards it to a stored
 * two-argument Kotlin function, passing 0 as the second argument.
 */
package app.common.base;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Function2 onCancelAction;

    @Override
    public final void onCancel(DialogInterface dialog) {

        Intrinsics.checkParameterIsNotNull(dialog, "dialog");

        dialog.dismiss();
        onCancelAction.invoke(dialog, 0);

    }

    public DialogCancelListener(Function2 onCancelAction) {
        this.onCancelAction = onCancelAction;
    }
}
