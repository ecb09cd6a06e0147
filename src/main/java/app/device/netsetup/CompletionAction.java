/*
 * RxJava completion action that hides the owner activity's progress indicator, then has the owning
 * WifiStateChecker re-check location state.
 */
package app.device.netsetup;

import io.reactivex.functions.Action;

public final class CompletionAction
  implements Action
{
  public final WifiStateChecker owner;
  
  public CompletionAction(WifiStateChecker paramWifiStateChecker)
  {
    this.owner = paramWifiStateChecker;
  }
  
  @Override
  public final void run()
  {
    this.owner.activity.showProgress(Boolean.valueOf(false));
    this.owner.handleLocationState();
  }
}
