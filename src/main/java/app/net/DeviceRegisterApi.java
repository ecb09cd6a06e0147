package app.net;

import com.garlevio.rebless.models.BaseModel;

import java.util.Map;

/**
 * Returns io.reactivex.i rather than a Call. The body map comes first and headers last.
 */
public interface DeviceRegisterApi {
    @j0.l0.n("/device/register")
    io.reactivex.i<BaseModel> registerDevice(@j0.l0.a Map<String, Object> mapOf, @j0.l0.i Map<String, String> headers);
}
