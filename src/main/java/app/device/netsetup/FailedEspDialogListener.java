/*
 * Dialog click handler, shared as a single stateless instance, that posts a failedesp event with
 * value 0 to the default EventBus whichever button was pressed.
 */
package app.device.netsetup;

import android.content.DialogInterface;

import app.network.pair.KeyValuePair;
import org.greenrobot.eventbus.EventBus;

public final class FailedEspDialogListener implements DialogInterface.OnClickListener {
    public static final FailedEspDialogListener INSTANCE = new FailedEspDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        EventBus.getDefault().post(new KeyValuePair("failedesp", Integer.valueOf(0)));
    }
}
