/*
 * Declares one PUT call that sends a map body with headers to update a token and answers with
 * BaseModel2 rather than BaseModel.
 */
package app.net;

import com.garlevio.rebless.models.BaseModel2;

import retrofit2.Call;

import java.util.Map;

public interface TokenApi {
    @retrofit2.http.PUT("/user/updateToken")
    Call<BaseModel2> updateToken(
            @retrofit2.http.Body Map<String, Object> mapOf,
            @retrofit2.http.HeaderMap Map<String, String> headers
    );
}
