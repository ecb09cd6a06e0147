/*
 * Handles the server response to a device registration. On success it hides progress and stores
 * the device's local IP, MAC address and serial number in ApiHeaders under the router keys. On
 * failure code 1 it hides progress, toasts the failure message and runs the shared failure
 * handling. A null response, or a failure with any other code, changes nothing.
 */
package app.device.netsetup;

import com.garlevio.rebless.R;
import com.garlevio.rebless.models.BaseModel;
import com.garlevio.rebless.models.DeviceConnectInfoModel;

import app.common.ApiHeaders;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class RegisterDeviceConsumer<T> implements Consumer {
    public final DeviceRegistrationHelper setup;
    public final DeviceConnectInfoModel info;

    @Override
    public void accept(Object o) {
        BaseModel baseModel = (BaseModel) o;
        if (baseModel != null) {
            if (baseModel.isSuccess) {
                DeviceRegistrationHelper deviceRegistrationHelper = this.setup;
                Boolean valueOf = Boolean.valueOf(false);
                deviceRegistrationHelper.getActivity().showProgress(valueOf);
                Intrinsics.checkParameterIsNotNull("test123", "tag");
                Intrinsics.checkParameterIsNotNull("registerDevice data.isSuccess", "msg");
                ApiHeaders.put("router_ip", this.info.getDeviceLocalIp());
                ApiHeaders.put("router_macaddr", this.info.getMacAddr());
                // The serial number, not a network name, is saved under router_ssid.
                ApiHeaders.put("router_ssid", this.info.getSerialNum());
            } else if (baseModel.failedCode == 1) {
                DeviceRegistrationHelper deviceRegistrationHelper2 = this.setup;
                Boolean valueOf2 = Boolean.valueOf(false);
                deviceRegistrationHelper2.getActivity().showProgress(valueOf2);
                // The toast and the dialog from handleRegisterFailure both use the same failure
                // message string, and that handler then clears the router keys again.
                this.setup.getActivity().showToast(this.setup.getActivity().getString(R.string.message_failed_register_device));
                Intrinsics.checkParameterIsNotNull("test123", "tag");
                Intrinsics.checkParameterIsNotNull("registerDevice( resetData()", "msg");
                DeviceRegistrationHelper.handleRegisterFailure(this.setup);
            }
        }
    }

    public RegisterDeviceConsumer(DeviceRegistrationHelper deviceRegistrationHelper, DeviceConnectInfoModel deviceConnectInfoModel) {
        this.setup = deviceRegistrationHelper;
        this.info = deviceConnectInfoModel;
    }
}
