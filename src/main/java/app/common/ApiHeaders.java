package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Map;

/**
 * The app's stored settings (the preferences ReblessApplication opens) and the request headers and
 * bodies built from them.
 */
public final class ApiHeaders {
    public static SharedPreferences preferences;

    private static final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** Session keys that log-out, a failed ping and account deletion remove. */
    private static final String[] SESSION_KEYS = {"seqUser", "seqUserId", "userPhone", "userName", "userBirth",
            "userGender", "accessToken", "refreshToken"};

    private ApiHeaders() {
    }

    /** Stores a String, Boolean, Integer, Long or Float under key; null removes it. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public static void clearSession() {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : SESSION_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    /** The device's time zone id, e.g. "Asia/Seoul", that the server's date answers follow. */
    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /** Headers of a call made before sign-in: none beyond those BaseRouter adds. */
    public static Map<String, String> defaultHeaders() {
        return new HashMap<>();
    }

    /** Headers of a signed-in call: the stored access token. */
    public static Map<String, String> getHeaders() {
        Map<String, String> headers = defaultHeaders();
        headers.put("x-access-token", getString("accessToken", ""));
        return headers;
    }

    /** The request model as the JSON map that the services' @Body parameters take. */
    public static Map<String, Object> toRequestBody(Object model) {
        return gson.fromJson(gson.toJson(model), new TypeToken<Map<String, Object>>() { }.getType());
    }

    /** The string-array resource as a list. */
    public static ArrayList<String> getStringList(Resources resources, int arrayResId) {
        return new ArrayList<>(Arrays.asList(resources.getStringArray(arrayResId)));
    }

    /** The id of the string resource named name (a name the server sends), or 0 if there is none. */
    public static int findStringResId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /** Runs task on the main thread after delayMillis. */
    public static void runDelayed(Runnable task, long delayMillis) {
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    /** The bytes as upper-case hex pairs, e.g. "01A0". */
    public static String toHexString(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
