package unnamed;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;

/**
 * AlertDialog button listener: kind 0 is the positive button and hands 1 to the listener, kind 1
 * the negative button and hands 0, as a cancel does.
 */
public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Function2 listener;

    public DialogChoiceListener(int kind, Function2 listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.invoke(dialog, kind == 0 ? 1 : 0);
    }
}
