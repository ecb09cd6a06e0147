/*
 * Message-dialog callback that opens the system location-source settings screen when the dialog is
 * cancelled; confirming does nothing.
 */
package app.device.netsetup;

import android.app.Activity;
import android.content.Intent;

import app.dialog.MessageDialog;

public final class LocationSettingsListener
  implements MessageDialog.DialogCallback
{
  public final EspConfigPresenter controller;
  
  public LocationSettingsListener(EspConfigPresenter paramEspConfigPresenter)
  {
    this.controller = paramEspConfigPresenter;
  }
  
  @Override
  public void onCancel()
  {
    Intent localIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
    Activity localActivity = this.controller.activity;
    // Request code 3 comes back to this activity's onActivityResult when the user leaves the
    // settings screen.
    localActivity.startActivityForResult(localIntent, 3);
  }
  
  @Override
  public void onConfirm() {}
}
