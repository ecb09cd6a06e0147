package app.net;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import app.common.ApiHeaders;
import com.garlevio.rebless.R;
import com.garlevio.rebless.api.BaseRouter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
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

    /** A request date such as 2024-03-05. */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** The date moved by amount units of the Calendar field (e.g. Calendar.MONTH, -1). */
    public static Date addToDate(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    /** The date text re-written from one pattern to another; "" when it does not parse. */
    public static String convertDate(String date, SimpleDateFormat from, SimpleDateFormat to) {
        try {
            return to.format(from.parse(date));
        } catch (ParseException e) {
            return "";
        }
    }

    /** The date of the text in the pattern; null when it does not parse. */
    public static Date parseDate(String date, SimpleDateFormat format) {
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** An exercise time given in seconds as minutes text, e.g. 600 gives "10 min". */
    public static String formatDuration(int seconds, Context context) {
        return String.format("%d %s", seconds / 60, context.getString(R.string.common_unit_minute));
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
