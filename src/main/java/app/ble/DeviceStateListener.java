/*
 * Reacts to socket client events for one DeviceConnection. Connect and disconnect set its state.
 * Each data chunk is decoded as UTF-8 and handled according to the connection's current step.
 * Results are saved with ApiHeaders.put and announced as KeyValuePair events on the default
 * EventBus.
 */
package app.ble;

import android.util.Log;

import app.common.ApiHeaders;

import kotlin.jvm.internal.Intrinsics;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garlevio.rebless.models.DeviceConnectInfoModel;

import kotlin.text.Charsets;

import org.greenrobot.eventbus.EventBus;

import net.socket.client.ClientListener;

import app.network.pair.KeyValuePair;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class DeviceStateListener extends ClientListener {
    public final DeviceConnection connection;

    @Override
    public void onConnected() {
        this.connection.state = DeviceConnection.ConnectionState.CONNECTED;
    }

    @Override
    public void onDisconnected() {
        this.connection.state = DeviceConnection.ConnectionState.DISCONNECTED;
    }

    @Override
    public void onData(byte[] data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        String str = new String(data, Charsets.UTF_8);
        Log.e("ContentValues", str);
        DeviceConnection connection = this.connection;
        if (connection == null) {
            throw null;
        } else if (connection.step != null) {
            // Ordinal 0 is SEND_HOME_WIFI_INFO, 1 is REQ_WIFI_LIST and 2 is SEND_SNIFF; DEFAULT
            // (3) matches no branch, so that chunk is only logged.
            int ordinal = connection.step.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    // Only a chunk that arrives while the buffer is empty starts a one-shot,
                    // one-second timer. Later chunks are appended until it fires, and then
                    // WifiListConsumer publishes the whole buffer.
                    if (Intrinsics.areEqual((Object) connection.wifiBuffer, (Object) "")) {
                        CompositeDisposable disposables = new CompositeDisposable();
                        disposables.add(Observable.interval(1L, TimeUnit.SECONDS).take(1L).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new WifiListConsumer(connection, disposables)));
                    }
                    connection.wifiBuffer = connection.wifiBuffer + str;
                } else if (ordinal == 2) {
                    try {
                        // nothing below declares IOException; this keeps the handler legal
                        if (false) {
                            throw (IOException) null;
                        }
                        // The socket is closed first; the reply is then stored and the state set
                        // to SNIFF before ressniff is posted.
                        connection.close();
                        ApiHeaders.put("device_info_temp", str);
                        connection.state = DeviceConnection.ConnectionState.SNIFF;
                        EventBus.getDefault().post(new KeyValuePair("ressniff", 1));
                    } catch (IOException e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                }
            } else {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    // Jackson maps the reply to DeviceConnectInfoModel, whose first component is
                    // stored as router_ip and the raw reply as device_info_temp. A parse failure
                    // raises an IOException, so nothing is then stored, sent or posted.
                    String deviceIp = mapper.readValue(str, DeviceConnectInfoModel.class).component1();
                    ApiHeaders.put("device_info_temp", str);
                    ApiHeaders.put("router_ip", deviceIp);
                    connection.sendData(new byte[]{1});
                    EventBus.getDefault().post(new KeyValuePair("reqHomeWifiInfo", 1));
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    public DeviceStateListener(DeviceConnection connection) {
        this.connection = connection;
    }
}
