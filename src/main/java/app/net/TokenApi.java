package app.net;

import com.garlevio.rebless.models.BaseModel2;

import retrofit2.Call;

import java.util.Map;

/**
 * The token update sits apart from ApiService and answers with BaseModel2, not BaseModel.
 */
public interface TokenApi {
    @j0.l0.o("/user/updateToken")
    Call<BaseModel2> updateToken(
            @j0.l0.a Map<String, Object> mapOf,
            @j0.l0.i Map<String, String> headers
    );
}
