/*
 * Stateless dialog button listener that cancels and then dismisses whichever dialog it is attached
 * to; callers share the single static instance.
 */
package app.device.netsetup;

import android.content.DialogInterface;

public final class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  public static final DismissDialogListener instance = new DismissDialogListener();
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.cancel();
    paramDialogInterface.dismiss();
  }
}
