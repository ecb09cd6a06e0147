package app.ui.device;

import com.garlevio.rebless.ReblessApplication;

import app.ble.ErrorLogConsumer;
import app.ble.RxSocketManager;
import app.ble.SocketCallback;
import app.ble.SocketStatus;
import app.common.BandCommand;

import e0.a.a.c;
import e0.a.a.f.b;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

/**
 * Runs 1000 ms after onConnectClick. It re-adds the listener removed there, points the socket at
 * the device on port 4444, and clears connecting.
 */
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
    // reconnect when connected to another address
    if ((localRxSocketManager.status == SocketStatus.CONNECTED) && ((!Objects.equals(localRxSocketManager.ip, deviceLocalIp)) || (localRxSocketManager.port != 4444))) {
      localRxSocketManager.disconnect2();
    }
    localRxSocketManager.ip = deviceLocalIp;
    localRxSocketManager.port = 4444;
    // A client is built only when none exists; an existing client is reused as is.
    if (localRxSocketManager.client == null)
    {
      b.a options = new b.a();
      options.a(localRxSocketManager.ip);
      options.a(localRxSocketManager.port);
      options.a(c0.t.a.a);
      options.b(1);
      options.c(10000);
      c socketClient = e0.a.a.a.a(options.a());
      e0.a.a.f.c.a heartBeat = new e0.a.a.f.c.a();
      byte[] data = BandCommand.StatusGet.data;
      // The heartbeat payload is the StatusGet command.
      heartBeat.a = new e0.a.a.f.c.b(data, 10000L);
      socketClient.a(heartBeat.a());
      localRxSocketManager.client = socketClient;
    }
    c client = localRxSocketManager.client;
    Disposable disposable = client.a().b(io.reactivex.schedulers.a.e_3).a(io.reactivex.android.schedulers.a.a()).a(new SocketCallback(localRxSocketManager), ErrorLogConsumer.INSTANCE);
    localRxSocketManager.disposables.c(disposable);
    // Cleared only after the new connection is subscribed.
    this.controller.connecting = Boolean.valueOf(false);
  }
}
