/*
 * Drives the device detail screen's firmware update over the shared socket. onConnectClick drops
 * the current socket and, after one second, SocketConnectRunnable reconnects to the device's local
 * IP with socketListener registered. On a connected status the listener sends a firmware-update
 * command carrying the device's URL, starts a 120-second timeout and shows a non-cancellable
 * progress dialog. Any other status sends the user back to the main screen unless a reconnect is
 * in progress. The connecting and updating flags coordinate these steps.
 */
package app.ui.device;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import app.ble.EsptouchCallback;
import app.ble.SocketStatus;
import app.common.ApiHeaders;
import app.common.BandCommand;

import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.main.MainActivity;
import com.garlevio.rebless.activity.mypage.DeviceDetailActivity;
import com.garlevio.rebless.models.common.KeyValueModel;
import com.garlevio.rebless.models.response.device.DeviceModel;
import com.garlevio.rebless.view.DeviceDetailAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.text.Charsets;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class DeviceDetailController
{
  public DeviceDetailActivity activity;
  public AlertDialog alertDialog = null;
  /**
   * Set true by onConnectClick and cleared by SocketConnectRunnable, so status changes caused by
   * the deliberate disconnect do not trigger returnToMain.
   */
  public Boolean connecting = Boolean.valueOf(false);
  public DeviceDetailAdapter adapter;
  public AlertDialog.Builder dialogBuilder = null;
  public ArrayList<KeyValueModel> keyValues = new ArrayList<>();
  public DeviceModel device;
  public Dialog progressDialog = null;
  public EsptouchCallback socketListener = new EsptouchCallback()
  {
    @Override
    public void onCountReceived(int paramAnonymousInt)
    {
      // Any status other than CONNECTED or DEVICE_CONNECTED counts as a lost connection.
      if ((paramAnonymousInt != SocketStatus.CONNECTED.code) && (paramAnonymousInt != SocketStatus.DEVICE_CONNECTED.code))
      {
        if (!DeviceDetailController.this.connecting.booleanValue()) {
          DeviceDetailController.this.returnToMain();
        }
      }
      else
      {
        DeviceDetailController localDeviceDetailController = DeviceDetailController.this;
        // updating ignores repeated connected callbacks for one second after a command is sent, so
        // a burst of status events sends one update command and opens one dialog.
        if (!localDeviceDetailController.updating)
        {
          localDeviceDetailController.updating = true;
          // The no-argument Handler binds to the calling thread's Looper, so this callback must
          // run on a thread that has one.
          new Handler().postDelayed(new Runnable()
          {
            @Override
            public void run()
            {
              DeviceDetailController.this.updating = false;
            }
          }, 1000L);
          // firmware update command: command byte followed by the URL bytes
          String fwUpdateURL = DeviceDetailController.this.device.fwUpdateURL;
          // The URL is encoded as US-ASCII and copied after a one-byte opcode; a 10-character URL
          // gives an 11-byte command whose first byte is the first byte of
          // DeviceFirmwareUpdate.data.
          byte[] urlBytes = fwUpdateURL.getBytes(Charsets.US_ASCII);
          int length = urlBytes.length;
          byte[] command = new byte[length + 1];
          System.arraycopy(BandCommand.DeviceFirmwareUpdate.data, 0, command, 0, 1);
          System.arraycopy(urlBytes, 0, command, 1, length);
          ReblessApplication.store.sendCommand(command);
          final DeviceDetailController timeoutController = DeviceDetailController.this;
          // interval plus take(1) emits once after 120 seconds on the main thread, then calls
          // onUpdateTimeout; the subscription is added to the activity's disposables.
          timeoutController.activity.disposables.add(Observable.interval(120L, TimeUnit.SECONDS).take(1L).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe((Consumer<Long>) timeout -> {
            timeoutController.onUpdateTimeout(timeout);
          }));
          DeviceDetailController dialogController = DeviceDetailController.this;
          dialogController.dialogBuilder = new AlertDialog.Builder(dialogController.activity);
          View view = dialogController.activity.getLayoutInflater().inflate(R.layout.dialog_firmware_update_progress, null);
          dialogController.dialogBuilder.setView(view);
          dialogController.dialogBuilder.setCancelable(false);
          (dialogController.progressDialog = dialogController.dialogBuilder.create()).requestWindowFeature(1);
          // ColorDrawable(0) gives a transparent window background, and -2 for width and height is
          // WRAP_CONTENT, so only the inflated layout is visible.
          dialogController.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
          WindowManager.LayoutParams attributes = dialogController.progressDialog.getWindow().getAttributes();
          attributes.width = -2;
          attributes.height = -2;
          dialogController.progressDialog.getWindow().setAttributes(attributes);
          dialogController.progressDialog.show();
        }
      }
    }
    
    @Override
    public void onResultReceived(byte[] paramAnonymousArrayOfByte) {}
  };
  public boolean updating = false;
  
  public DeviceDetailController(DeviceDetailActivity paramDeviceDetailActivity, DeviceModel paramDeviceModel)
  {
    this.activity = paramDeviceDetailActivity;
    this.device = paramDeviceModel;
  }
  
  /**
   * Navigates only when a progress dialog exists, that is, after an update command was sent;
   * CLEAR_TOP brings back the existing MainActivity and clears the activities above it.
   */
  public void returnToMain()
  {
    Dialog localDialog = this.progressDialog;
    if (localDialog != null)
    {
      localDialog.dismiss();
      Intent localIntent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
      localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      this.activity.startActivity(localIntent);
    }
  }
  
  /**
   * Called once by the 120-second timer; the emitted tick value is ignored.
   */
  public void onUpdateTimeout(Long paramLong) throws Exception
  {
    returnToMain();
  }
  
  public void onConnectClick(DialogInterface paramDialogInterface, int paramInt)
  {
    DeviceModel localDeviceModel = this.device;
    // A device with no local IP cannot be reached over the socket, so the user gets an alert
    // instead.
    if ((localDeviceModel != null) && (!localDeviceModel.deviceLocalIp.isEmpty()))
    {
      this.connecting = Boolean.valueOf(true);
      // The listener is removed before disconnecting and re-added by SocketConnectRunnable, which
      // runs 1000 ms later.
      ReblessApplication.store.removeListener(this.socketListener);
      ReblessApplication.store.disconnect();
      ApiHeaders.runDelayed(new SocketConnectRunnable(this), 1000L);
    }
    else
    {
      DeviceDetailActivity localDeviceDetailActivity = this.activity;
      localDeviceDetailActivity.showAlertDialog(localDeviceDetailActivity.getString(R.string.message_error_empty_device_info), this.activity.getString(R.string.common_ok));
    }
  }
}
