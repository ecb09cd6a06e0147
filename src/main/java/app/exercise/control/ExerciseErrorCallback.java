/*
 * Retrofit callback for an exercise request that only logs. It logs an error when the reply has no
 * body or is not marked successful, and logs the throwable's message on a transport failure.
 */
package app.exercise.control;

import android.content.Context;

import com.garlevio.rebless.models.BaseModel;

import app.net.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class ExerciseErrorCallback extends ApiCallback<BaseModel> {

    public ExerciseErrorCallback(ExerciseController owner, Context context) {
        super(context);
    }

    @Override
    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
        super.onResponse(call, response);
        // The null check runs first, so isSuccess is read only when a body is present.
        if (response.body() == null || !response.body().isSuccess){
            Timber.e("exception : body is null");
        }
    }

    @Override
    public void onFailure(Call<BaseModel> call, Throwable t) {
        super.onFailure(call, t);
        Timber.e(t.getLocalizedMessage());
    }
}
