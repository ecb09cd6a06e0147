/*
 * Stores under is_esp whether the server confirmed the check sent by sendFirmwareVersionCheck. The
 * value is true only when the reply is an HTTP success whose body reports success. Any other
 * reply, or a transport failure, stores false.
 */
package app.today.connect;

import android.content.Context;

import com.garlevio.rebless.models.EspCheckModel;

import app.common.ApiHeaders;
import app.net.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

public class EspCheckCallback extends ApiCallback<EspCheckModel> {

    public final DeviceRegistrationHelper registrationHelper;

    public EspCheckCallback(DeviceRegistrationHelper registrationHelper, Context context) {
        super(context);
        this.registrationHelper = registrationHelper;
    }

    @Override
    public void onResponse(Call<EspCheckModel> call, Response<EspCheckModel> response) {
        // Progress is hidden first, for every reply, before the body is examined.
        hideProgress();
        // 정상인경우
        if (response.isSuccessful()
                && response.body().isSuccess()) {

            // The flag is written again on every reply, so a later failed check replaces an
            // earlier true with false.
            ApiHeaders.put("is_esp", true);
            String tag = registrationHelper.tag;
        } else {
            ApiHeaders.put("is_esp", false);
            String tag = registrationHelper.tag;
        }
    }

    @Override
    public void onFailure(Call<EspCheckModel> call, Throwable t) {
        ApiHeaders.put("is_esp", false);
        String tag = registrationHelper.tag;
    }
}
