/*
 * Dialog button listener that does nothing; the private constructor makes the static instance the
 * only one.
 */
package app.ui.device;

import android.content.DialogInterface;

public final class NoOpDialogListener
  implements DialogInterface.OnClickListener
{
  public static final NoOpDialogListener instance = new NoOpDialogListener();
  
  private NoOpDialogListener() {}
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {}
}
