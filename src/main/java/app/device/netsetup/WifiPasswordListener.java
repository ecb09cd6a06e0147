/*
 * Positive-button handler for the Wi-Fi password dialog. For a network whose wep field is nonzero,
 * it rejects an empty or all-blank password with a toast and returns early. Otherwise it records
 * the chosen position and password on the presenter. It then starts one of three paths: post a
 * sniff-result event, send a sniff, or send the home Wi-Fi SSID and password. Finally it cancels
 * and dismisses the dialog.
 */
package app.device.netsetup;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import app.ble.DeviceConnection.ConnectionState;
import app.network.pair.KeyValuePair;

import com.google.android.material.textfield.TextInputEditText;
import com.garlevio.rebless.R;
import com.garlevio.rebless.models.WifiDataModel;

import java.util.List;

/**
 * Positive-button handler for the Wi-Fi password dialog. It checks the password for the network at
 * position, then stores position, the password and starts sending.
 */
public final class WifiPasswordListener
  implements DialogInterface.OnClickListener
{
  public final EspConfigPresenter controller;
  public final TextInputEditText passwordField;
  public final int position;
  
  public WifiPasswordListener(EspConfigPresenter paramEspConfigPresenter, TextInputEditText paramTextInputEditText, int paramInt)
  {
    this.controller = paramEspConfigPresenter;
    this.passwordField = paramTextInputEditText;
    this.position = paramInt;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    EspConfigPresenter localEspConfigPresenter = this.controller;
    AppCompatEditText localAppCompatEditText = this.passwordField;
    Activity localActivity;
    boolean invalidPassword = false;
    List<WifiDataModel> localList = localEspConfigPresenter.wifiModel.getData();
    // The blank check applies only to networks whose wep value is nonzero; when it is 0, any text
    // is accepted, including an empty one.
    if (localList.get(this.position).getWep() != 0)
    {
      if (!String.valueOf(localAppCompatEditText.getText()).equals(""))
      {
        // trims characters up to ' ' from both ends of the password
        String str = String.valueOf(localAppCompatEditText.getText());
        int end = str.length() - 1;
        int start = 0;
        boolean startFound = false;
        // For "  ab " the loop advances start to 2, sets startFound, then steps end from 4 down to
        // 3, so the substring is "ab"; for "   " start passes end and the substring is empty.
        while (start <= end)
        {
          boolean blank = str.charAt(startFound ? end : start) <= ' ';
          if (!startFound)
          {
            if (!blank)
            {
              startFound = true;
              continue;
            }
            start++;
            continue;
          }
          if (!blank) {
            break;
          }
          end--;
        }
        // Only a password made up entirely of characters at or below ' ' fails here; a password
        // with inner or edge spaces around other text passes.
        if (str.subSequence(start, end + 1).toString().length() == 0)
        {
          localActivity = localEspConfigPresenter.activity;
          Toast.makeText(localActivity, localActivity.getText(R.string.message_error_connect_failed_iot_check_ap_password), Toast.LENGTH_LONG).show();
          invalidPassword = true;
        }
      }
      else
      {
        localActivity = localEspConfigPresenter.activity;
        Toast.makeText(localActivity, localActivity.getText(R.string.message_error_connect_failed_iot_check_ap_password), Toast.LENGTH_LONG).show();
        invalidPassword = true;
      }
    }
    // Returning early skips storing the selection and skips the cancel and dismiss calls below.
    if (invalidPassword) {
      return;
    }
    // The new position is stored only after the password passes.
    localEspConfigPresenter.selectedIndex = this.position;
    // The stored password is the raw field text, not the trimmed string used in the check above.
    localEspConfigPresenter.password = String.valueOf(this.passwordField.getText());
    // If the ESP client is already in SNIFF state, an EventBus "ressniff" event with value 1 is
    // posted instead of sending anything.
    if (localEspConfigPresenter.espClient.state == ConnectionState.SNIFF)
    {
      org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValuePair("ressniff", Integer.valueOf(1)));
    }
    else if (localEspConfigPresenter.espMode)
    {
      localEspConfigPresenter.sendSniff();
    }
    else
    {
      List<WifiDataModel> localWifiList = localEspConfigPresenter.wifiModel.getData();
      WifiDataModel localWifiDataModel;
      if (localWifiList != null) {
        localWifiDataModel = localWifiList.get(this.position);
      } else {
        localWifiDataModel = null;
      }
      localEspConfigPresenter.sendHomeWifiInfo(localWifiDataModel.getSsid(), localEspConfigPresenter.password);
    }
    paramDialogInterface.cancel();
    paramDialogInterface.dismiss();
  }
}
