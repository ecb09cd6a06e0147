package app.net;

import com.garlevio.rebless.models.BaseModel;

import java.util.Map;

/**
 * Returns io.reactivex.Observable rather than a Call. The body map comes first and headers last.
 */
public interface DeviceRegisterApi {
    @retrofit2.http.POST("/device/register")
    io.reactivex.Observable<BaseModel> registerDevice(@retrofit2.http.Body Map<String, Object> mapOf, @retrofit2.http.HeaderMap Map<String, String> headers);
}
