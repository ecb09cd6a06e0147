/*
 * Delayed second step of DeviceDetailController.onConnectClick. It re-registers the controller's
 * socketListener on the shared socket manager and points the manager at the device's local IP and
 * the stored control port. It builds a socket client if none exists, then starts an asynchronous
 * connect. Results go to SocketCallback, errors go to ErrorLogConsumer, and the manager keeps the
 * subscription.
 */
package app.ui.device;

import com.garlevio.rebless.ReblessApplication;

import app.ble.ErrorLogConsumer;
import app.ble.RxSocketManager;
import app.ble.SocketCallback;
import app.ble.SocketStatus;
import app.common.ApiHeaders;
import app.common.BandCommand;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.text.Charsets;

import net.socket.client.HeartBeatConfig;
import net.socket.client.SocketClient;
import net.socket.client.SocketConfig;
import net.socket.client.SocketOption;
import net.socket.client.ThreadStrategy;

import java.util.Objects;

public class SocketConnectRunnable
  implements Runnable
{
  public final DeviceDetailController controller;
  
  public SocketConnectRunnable(DeviceDetailController paramDeviceDetailController)
  {
    this.controller = paramDeviceDetailController;
  }
  
  @Override
  public void run()
  {
    ReblessApplication.store.addListener(this.controller.socketListener);
    RxSocketManager localRxSocketManager = ReblessApplication.store;
    String deviceLocalIp = this.controller.device.deviceLocalIp;
    // Falls back to port 4444 when no device_control_port value is stored.
    int port = ApiHeaders.getInt("device_control_port", 4444);
    // reconnect when connected to another address
    if ((localRxSocketManager.status == SocketStatus.CONNECTED) && ((!Objects.equals(localRxSocketManager.ip, deviceLocalIp)) || (localRxSocketManager.port != port))) {
      localRxSocketManager.disconnect();
    }
    // ip and port are set before the null check, so a newly built client takes these values.
    localRxSocketManager.ip = deviceLocalIp;
    localRxSocketManager.port = port;
    // An existing client is reused as is; only a missing one is built from the manager's current
    // ip and port.
    if (localRxSocketManager.client == null)
    {
      SocketConfig.Builder options = new SocketConfig.Builder();
      options.setIp(localRxSocketManager.ip);
      options.setPort(localRxSocketManager.port);
      options.setCharset(Charsets.UTF_8);
      options.setThreadStrategy(ThreadStrategy.ASYNC);
      options.setTimeout(10000);
      SocketClient socketClient = SocketClient.create(options.build());
      SocketOption.Builder heartBeat = new SocketOption.Builder();
      byte[] data = BandCommand.StatusGet.data;
      // The StatusGet command bytes are sent as the heartbeat payload at an interval of 10000.
      heartBeat.heartBeat = new HeartBeatConfig(data, 10000L);
      socketClient.option(heartBeat.build());
      localRxSocketManager.client = socketClient;
    }
    SocketClient client = localRxSocketManager.client;
    // The connect runs on a new thread, and its results are delivered on the main thread, where
    // the listener shows dialogs.
    Disposable disposable = client.connect().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SocketCallback(localRxSocketManager), ErrorLogConsumer.INSTANCE);
    localRxSocketManager.disposables.add(disposable);
    // connecting is cleared right after subscribing rather than when the connection completes, so
    // later non-connected statuses can again return the user to the main screen.
    this.controller.connecting = Boolean.valueOf(false);
  }
}
