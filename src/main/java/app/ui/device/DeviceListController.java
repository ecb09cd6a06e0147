/*
 * Holds the device-list screen's activity, adapter and dialog. It offers three actions: open the
 * add-device screen with a push transition, open the BLE tutorial, and dismiss the dialog. Each
 * returns Unit.INSTANCE, matching Kotlin function types that return Unit.
 */
package app.ui.device;

import android.content.Intent;

import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.device.DeviceAddMainActivity;
import com.garlevio.rebless.activity.mypage.DeviceListActivity;
import com.garlevio.rebless.activity.tutorial.BleRegTutorialActivity;
import com.garlevio.rebless.view.DeviceListAdapter;

import app.dialog.CommonDialog;

import kotlin.Unit;

public class DeviceListController
{
  public DeviceListActivity activity;
  public DeviceListAdapter adapter;
  public CommonDialog client;
  
  public DeviceListController(DeviceListActivity paramDeviceListActivity)
  {
    this.activity = paramDeviceListActivity;
  }
  
  public Unit openAddDevice()
  {
    Intent localIntent = DeviceAddMainActivity.newIntent(this.activity);
    this.activity.startActivityWithTransition(localIntent, BaseCompatActivity.TransitionType.PUSH);
    return Unit.INSTANCE;
  }
  
  public Unit openBleTutorial()
  {
    Intent localIntent = new Intent(this.activity, BleRegTutorialActivity.class);
    this.activity.startActivity(localIntent);
    return Unit.INSTANCE;
  }
  
  public Unit disconnect()
  {
    // client must be assigned before this is called, or dismiss is invoked on null.
    this.client.dismiss();
    return Unit.INSTANCE;
  }
}
