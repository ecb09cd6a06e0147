/*
 * List-item click handler that opens the detail screen for the tapped device with a push
 * transition. The clicked position indexes the shared ReblessApplication.devices list, which
 * DeviceListCallback replaces on each load. The adapter must therefore show that same list for
 * positions to match.
 */
package app.ui.device;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.mypage.DeviceDetailActivity;
import com.garlevio.rebless.models.response.device.DeviceModel;

public class DeviceItemClickListener
  implements BaseQuickAdapter.OnItemClickListener
{
  public final DeviceListController controller;
  
  public DeviceItemClickListener(DeviceListController paramDeviceListController)
  {
    this.controller = paramDeviceListController;
  }
  
  @Override
  public void onItemClick(BaseQuickAdapter paramBaseQuickAdapter, View paramView, int paramInt)
  {
    DeviceListController localDeviceListController = this.controller;
    // An out-of-range position throws here, since the list is indexed directly.
    DeviceModel localDeviceModel = ReblessApplication.devices.get(paramInt);
    Intent localIntent = DeviceDetailActivity.newIntent(localDeviceListController.activity, localDeviceModel);
    localDeviceListController.activity.startActivityWithTransition(localIntent, BaseCompatActivity.TransitionType.PUSH);
  }
}
