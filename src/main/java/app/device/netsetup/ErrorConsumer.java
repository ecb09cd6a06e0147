/*
 * RxJava error consumer that casts the emitted value to Throwable and hides the owner activity's
 * progress indicator.
 */
package app.device.netsetup;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T>
  implements Consumer
{
  public final WifiStateChecker owner;
  
  public ErrorConsumer(WifiStateChecker paramWifiStateChecker)
  {
    this.owner = paramWifiStateChecker;
  }
  
  @Override
  public void accept(Object paramObject)
  {
    ((Throwable)paramObject).getMessage();
    this.owner.activity.showProgress(Boolean.valueOf(false));
  }
}
