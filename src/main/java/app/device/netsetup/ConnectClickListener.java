/*
 * Click handler that hides the owner's progress indicator, then posts a UiCallbackRunnable to the
 * UI thread that sets the progress dialog message using resource id 4.
 */
package app.device.netsetup;

import android.view.View;

public final class ConnectClickListener
  implements View.OnClickListener
{
  public final WifiStateChecker owner;
  
  public ConnectClickListener(WifiStateChecker paramWifiStateChecker)
  {
    this.owner = paramWifiStateChecker;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    this.owner.activity.showProgress(Boolean.valueOf(false));
    WifiStateChecker localWifiStateChecker = this.owner;
    localWifiStateChecker.activity.runOnUiThread(new UiCallbackRunnable(localWifiStateChecker, 4));
  }
}
