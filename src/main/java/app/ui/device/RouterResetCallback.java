/*
 * Retrofit callback for a router reset request. When the body reports success, it blanks the
 * stored internet AP and router settings in ApiHeaders and finishes the detail activity. Failures
 * are only logged.
 */
package app.ui.device;

import timber.log.Timber;
import android.content.Context;

import app.common.ApiHeaders;
import app.net.ApiCallback;

import com.garlevio.rebless.models.BaseModel;

import retrofit2.Call;
import retrofit2.Response;

public class RouterResetCallback
  extends ApiCallback<BaseModel>
{
  public final DeviceDetailController controller;
  
  public RouterResetCallback(DeviceDetailController paramDeviceDetailController, Context paramContext)
  {
    super(paramContext);
    this.controller = paramDeviceDetailController;
  }
  
  @Override
  public void onFailure(Call<BaseModel> paramCall, Throwable paramThrowable)
  {
    super.onFailure(paramCall, paramThrowable);
    String localizedMessage = paramThrowable.getLocalizedMessage();
    Object[] args = new Object[0];
    Timber.e(localizedMessage, args);
  }
  
  @Override
  public void onResponse(Call<BaseModel> paramCall, Response<BaseModel> paramResponse)
  {
    super.onResponse(paramCall, paramResponse);
    BaseModel localBaseModel = paramResponse.body();
    // A null body, including most HTTP error responses, or isSuccess false leaves both the stored
    // settings and the screen unchanged.
    if ((localBaseModel != null) && (localBaseModel.isSuccess))
    {
      // Each key is overwritten with an empty string rather than removed.
      ApiHeaders.put("internet_ap_ssid", "");
      ApiHeaders.put("internet_ap_pw", "");
      ApiHeaders.put("router_ip", "");
      ApiHeaders.put("router_macaddr", "");
      ApiHeaders.put("router_ssid", "");
      this.controller.activity.finish();
    }
  }
}
