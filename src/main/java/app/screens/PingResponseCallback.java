/*
 * Handles the ping response at startup. A successful response with a body stores any refreshed
 * access token and rebuilds the application-wide current user from values saved in ApiHeaders. It
 * then recreates the other activities and opens MainActivity from the intro activity with a zoom
 * transition. An unsuccessful status or a network failure sends the user to login and clears the
 * saved session.
 */
package app.screens;

import timber.log.Timber;
import android.content.Intent;

import app.common.ApiHeaders;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.main.MainActivity;
import com.garlevio.rebless.models.ResponsePingModel;
import com.garlevio.rebless.models.response.device.DeviceModel;
import com.garlevio.rebless.models.response.sign.UserModel;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public final class PingResponseCallback implements Callback<ResponsePingModel> {
    public final IntroNetworkChecker checker;

    public PingResponseCallback(IntroNetworkChecker introNetworkState) {
        this.checker = introNetworkState;
    }

    @Override
    public void onResponse(Call<ResponsePingModel> call, Response<ResponsePingModel> response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        // isSuccessful covers HTTP status codes 200 to 299; any other status goes to login, like a
        // failed call.
        if (response.isSuccessful()) {
            ResponsePingModel responsePingModel = (ResponsePingModel) response.body();
            if (responsePingModel != null) {
                List<DeviceModel> list = responsePingModel.deviceList;
                // OkHttp header lookup ignores case; when the header is absent, the previously
                // stored token is kept.
                String token = response.headers().get("x-access-token");
                if (token != null) {
                    ApiHeaders.put("accessToken", token);
                }
                UserModel userModel = new UserModel();
                // Saved values that are missing fall back to 0 or to an empty string.
                userModel.seqUser = ApiHeaders.getInt("seqUser", 0);
                userModel.seqUserId = ApiHeaders.getString("seqUserId", "");
                userModel.userEmail = ApiHeaders.getString("userEmail", "");
                userModel.userName = ApiHeaders.getString("userName", "");
                ReblessApplication.currentUser = userModel;
                IntroNetworkChecker checker = this.checker;
                // All other activities are recreated before MainActivity starts; IntroActivity is
                // excluded by name.
                BaseCompatActivity.recreateAllExcept("IntroActivity");
                Intent intent = MainActivity.newIntent(checker.activity);
                // The type and meeting extras are forwarded only when the launch intent has a
                // non-negative type and telemedicine is marked available. For example, type -1,
                // the default when the extra is absent, forwards nothing.
                if (checker.activity.getIntent() != null && checker.activity.getIntent().getIntExtra("type", -1) >= 0
                        && ApiHeaders.getBoolean("isTeleMedAvailable", false)) {
                    intent.putExtra("type", checker.activity.getIntent().getIntExtra("type", -1));
                    intent.putExtra("notificationMeeting", checker.activity.getIntent().getStringExtra("notificationMeeting"));
                }
                checker.activity.startActivityWithTransition(intent, BaseCompatActivity.TransitionType.ZOOM);
                return;
            }
            // A successful response with a null body ends here with a Kotlin NullPointerException,
            // and no navigation happens.
            Intrinsics.throwNpe();
            throw null;
        }
        this.checker.goToLogin();
        ApiHeaders.clearSession();
    }

    @Override
    public void onFailure(Call<ResponsePingModel> call, Throwable t) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(t, "t");
        Timber.i(t.getLocalizedMessage(), new Object[0]);
        this.checker.goToLogin();
        ApiHeaders.clearSession();
    }
}
