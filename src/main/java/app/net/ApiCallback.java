package app.net;

import android.content.Context;

import com.garlevio.rebless.activity.BaseCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the app's Retrofit callbacks: shows the screen's progress while the call runs and reports
 * an HTTP error status or a transport failure to the screen (RequestCallback) unless callbacks are
 * paused.
 */
public class ApiCallback<T> implements Callback<T> {
    public static Context currentContext;
    public static boolean paused = false;

    public final Context context;

    public ApiCallback(Context context) {
        this.context = context;
        currentContext = context;
        if (!paused && context instanceof BaseCompatActivity) {
            ((BaseCompatActivity) context).showProgress(true);
        }
    }

    public void hideProgress() {
        if (context instanceof BaseCompatActivity) {
            ((BaseCompatActivity) context).showProgress(false);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        hideProgress();
        if (!response.isSuccessful() && !paused && context instanceof RequestCallback) {
            ((RequestCallback) context).onProgress(response.code());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        hideProgress();
        if (!paused && context instanceof RequestCallback) {
            ((RequestCallback) context).onError(t);
        }
    }
}
