package app.net;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import app.common.ApiHeaders;
import com.garlevio.rebless.api.BaseRouter;

import java.util.Locale;

/**
 * The REST service for the server address in the settings, and the screen helpers the screens share.
 */
public final class ApiClient {
    private static ApiService service;
    private static String serviceAddress;

    private ApiClient() {
    }

    /** The service for the current `address` setting; rebuilt when the setting changes. */
    public static synchronized ApiService getInstance() {
        String address = BaseRouter.baseUrl();
        if (service == null || !address.equals(serviceAddress)) {
            service = BaseRouter.createApi(ApiService.class);
            serviceAddress = address;
        }
        return service;
    }

    /** Shows the activity's texts in the given language ("en", "ko", ...). */
    public static void changeTargetLocale(String language, Activity activity) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = activity.getResources().getConfiguration();
        configuration.setLocale(locale);
        activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
    }

    public static void applyWindowColor(Activity activity, int colorResId) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorResId));
    }

    /** Dark status bar icons, for the light window colours. */
    public static void applyWindowStyle(Activity activity) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
