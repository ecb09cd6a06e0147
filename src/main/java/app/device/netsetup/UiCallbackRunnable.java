/*
 * Runnable posted to the UI thread that sets the owner's progress-dialog message to the resource
 * id held in code.
 */
package app.device.netsetup;

import app.dialog.DialogController;

public final class UiCallbackRunnable
  implements Runnable
{
  public final WifiStateChecker owner;
  public final int code;
  
  public UiCallbackRunnable(WifiStateChecker paramWifiStateChecker, int paramInt)
  {
    this.owner = paramWifiStateChecker;
    this.code = paramInt;
  }
  
  @Override
  public final void run()
  {
    WifiStateChecker localWifiStateChecker = this.owner;
    DialogController localDialogController = localWifiStateChecker.activity.progressDialog;
    // With no progress dialog shown there is nothing to update, so the runnable does nothing.
    if (localDialogController != null) {
      localDialogController.setMessageResId(this.code);
    }
  }
}
