/*
 * Records firmware update flags for the registered device from the version-check reply. A record
 * matches when its serial number equals the stored router_ssid and its MAC equals router_macaddr.
 * For each match, isFwUpdate and is_emergency_fw_update are written to ApiHeaders. An unsuccessful
 * reply, no match or a transport failure leaves the stored flags unchanged.
 */
package app.today.connect;

import com.garlevio.rebless.models.response.device.DeviceVersionCheckModel;
import com.garlevio.rebless.models.response.device.RecordModel;

import app.common.ApiHeaders;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FwVersionCallback implements Callback<DeviceVersionCheckModel> {


    public FwVersionCallback(DeviceRegistrationHelper registrationHelper) {

    }

    @Override
    public void onResponse(Call<DeviceVersionCheckModel> call, Response<DeviceVersionCheckModel> response) {
        if (response.isSuccessful()
                && response.body().isSuccess()) {
            String router_ssid = ApiHeaders.getString("router_ssid", "");
            String router_macaddr = ApiHeaders.getString("router_macaddr", "");
            DeviceVersionCheckModel model = response.body();
            // A null device list skips the loop. If several records match, the flags from the last
            // match remain.
            if (model.getDeviceList() != null)
                for (RecordModel recordModel : model.getDeviceList()) {
                    // Both values must match; a record with the right serial but a different MAC
                    // is ignored.
                    if (router_ssid.equals(recordModel.getSerialNum())
                            && router_macaddr.equals(recordModel.getDeviceMac())) {
                        ApiHeaders.put("isFwUpdate", recordModel.isFwUpdate());
                        ApiHeaders.put("is_emergency_fw_update", recordModel.isEmergencyFwUpdate());
                    }
                }
        }
    }

    @Override
    public void onFailure(Call<DeviceVersionCheckModel> call, Throwable t) {

    }
}
