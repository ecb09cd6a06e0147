/*
 * Retrofit callback for the device-list request. A successful body replaces the shared
 * ReblessApplication.devices with the returned array and hands it to the controller's adapter. A
 * failed call hides progress and logs the error.
 */
package app.ui.device;

import timber.log.Timber;
import android.content.Context;

import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.models.response.device.DeviceListModel;

import app.net.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Arrays;

public class DeviceListCallback
  extends ApiCallback<DeviceListModel>
{
  public final DeviceListController controller;
  
  public DeviceListCallback(DeviceListController paramDeviceListController, Context paramContext)
  {
    super(paramContext);
    this.controller = paramDeviceListController;
  }
  
  @Override
  public void onFailure(Call<DeviceListModel> paramCall, Throwable paramThrowable)
  {
    super.onFailure(paramCall, paramThrowable);
    // Progress is hidden on network failure and on a server-reported failure, but not on the
    // success path in this class.
    hideProgress();
    String localizedMessage = paramThrowable.getLocalizedMessage();
    Object[] args = new Object[0];
    // The localized message is passed as a Timber format string with no arguments.
    Timber.e(localizedMessage, args);
  }
  
  @Override
  public void onResponse(Call<DeviceListModel> paramCall, Response<DeviceListModel> paramResponse)
  {
    super.onResponse(paramCall, paramResponse);
    // A non-2xx response or a null body gets no handling here beyond the superclass call.
    if (paramResponse.isSuccessful())
    {
      DeviceListModel localDeviceListModel = paramResponse.body();
      if (localDeviceListModel != null)
      {
        if (localDeviceListModel.isSuccess)
        {
          // Arrays.asList gives a fixed-size list backed by the response array, so adding to or
          // removing from devices afterwards throws UnsupportedOperationException.
          ReblessApplication.devices = Arrays.asList(localDeviceListModel.deviceList);
          this.controller.adapter.setNewData(ReblessApplication.devices);
        }
        else
        {
          // failedCode 1 means no registered device, so the list empties; every failure code still
          // hides the progress.
          if (localDeviceListModel.failedCode == 1)
          {
            Object[] args = new Object[0];
            Timber.i("registered device none", args);
            this.controller.adapter.setNewData(ReblessApplication.devices = new ArrayList<>());
          }
          hideProgress();
        }
      }
    }
  }
}
