/*
 * Runnable that connects the application-wide store to the given address. The port is read from
 * the stored value under device_control_port, with 4444 passed as the default.
 */
package app.today.connect;

import com.garlevio.rebless.ReblessApplication;

public class DeviceConnectTask implements Runnable {

    public final String address;

    public DeviceConnectTask(ModeSelectPresenter modeSelectPresenter, String address) {
        this.address = address;
    }

    @Override
    public void run() {
        ReblessApplication.store.connect(address, app.common.ApiHeaders.getInt("device_control_port", 4444));
    }
}
