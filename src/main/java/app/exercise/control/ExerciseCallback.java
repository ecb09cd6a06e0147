/*
 * Retrofit callback for an exercise request that runs the shared ApiCallback handling on every
 * reply, and on a transport failure also logs the error with Timber.
 */
package app.exercise.control;

import android.content.Context;

import com.garlevio.rebless.models.BaseModel;

import app.net.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class ExerciseCallback extends ApiCallback<BaseModel> {

    public ExerciseCallback(ExerciseController owner, Context context) {
        super(context);
    }

    @Override
    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
        super.onResponse(call, response);
        if (response.body() != null) {
            if (response.body().isSuccess) {
            }
        }
    }

    /**
     * The base class's failure handling runs first, then the throwable's localized message is
     * logged at error level.
     */
    @Override
    public void onFailure(Call<BaseModel> call, Throwable t) {
        super.onFailure(call, t);
        Timber.e(t.getLocalizedMessage());
    }
}
