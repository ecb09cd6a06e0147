/*
 * Sets up process-wide state when the app starts. Static fields hold shared data such as the user,
 * exercise, devices and socket store, which any code in the process can read or replace. onCreate
 * registers the Logger adapters and a Timber tree, then logs the signing-certificate hashes. It
 * then opens the preferences behind ApiHeaders before any header is read or written, picks date
 * patterns and a language header from the device locale, and seeds default headers. Last, it
 * installs the RxJava error handler and RxDogTag and creates the notification channel.
 */
package com.garlevio.rebless;

import timber.log.Timber;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.wifi.ScanResult;
import android.text.TextUtils;
import android.util.Base64;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garlevio.rebless.models.common.DirectionType;
import com.garlevio.rebless.models.common.PositionPartsType;
import com.garlevio.rebless.models.response.device.DeviceModel;
import com.garlevio.rebless.models.response.excercise.ExerciseItem;
import com.garlevio.rebless.models.response.sign.UserModel;
import com.uber.rxdogtag.RxDogTag;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import app.wifi.model.WifiConfig;
import app.common.ApiHeaders;
import app.common.CrashlyticsTree;
import app.common.DatePatterns;
import app.ble.RxSocketManager;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.LogcatLogStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import java.io.IOException;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReblessApplication extends Application {
    /**
     * Null until onCreate assigns it, so code that runs before Application.onCreate must not use
     * it.
     */
    public static Context appContext;
    /**
     * Reset to false at each onCreate; nothing in this class sets it to true.
     */
    public static boolean initialized = false;

    /**
     * Starts null, and onCreate does not fill it, so readers must handle null as well as an empty
     * list.
     */
    public static List<ScanResult> scanResults = null;

    public static List<DeviceModel> devices = new ArrayList<>();

    static {
        new WifiConfig("", 0, 0, "", "", 0, "");
    }

    public static int currentState = 0;
    /**
     * Both indexes start at -1, a value below any list position.
     */
    public static int previousIndex = -1;
    public static int currentIndex = -1;
    public static int defaultDirection = DirectionType.LEFT.value;
    public static int defaultPositionPart = PositionPartsType.ANKLE.value;

    /**
     * Created once at class load and shared by every user of the class for the life of the
     * process.
     */
    public static RxSocketManager store = new RxSocketManager();

    public static UserModel currentUser = null;
    public static Boolean loggedIn = false;

    public static ExerciseItem currentExercise = null;

    /**
     * ArrayList does no locking of its own, so threads that share this list must coordinate access
     * themselves.
     */
    public static ArrayList<byte[]> pendingPayloads = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        initialized = false;
        ReblessApplication.appContext = getApplicationContext();

        // Calling getInstance here starts Crashlytics early, before the logging setup below.
        FirebaseCrashlytics.getInstance();

        // Every Logger call goes to each adapter registered here, three in all.
        AndroidLogAdapter p = new AndroidLogAdapter();
        Logger.addLogAdapter(p);

        DiskLogAdapter plainAdapter = new DiskLogAdapter();
        Logger.addLogAdapter(plainAdapter);

        PrettyFormatStrategy.Builder configBuilder = PrettyFormatStrategy.newBuilder();
        configBuilder.showThreadInfo(false);
        configBuilder.methodCount(0);
        // With methodCount 0 no stack lines are printed, and the offset of 7 skips frames only
        // when lines are shown.
        configBuilder.methodOffset(7);
        configBuilder.tag("rebless");
        configBuilder.logStrategy(new LogcatLogStrategy());
        PrettyFormatStrategy config = configBuilder.build();
        // This formatted strategy goes into a DiskLogAdapter, and its LogcatLogStrategy means
        // output goes to logcat under the "rebless" tag.
        DiskLogAdapter logInterceptor = new DiskLogAdapter(config);
        Logger.addLogAdapter(logInterceptor);

        // From here on every Timber call goes to CrashlyticsTree.
        Timber.plant(new CrashlyticsTree());

        // Logs the Base64 SHA hash of each signing certificate
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (info != null) {
                for (Signature signature : info.signatures) {
                    try {
                        // "SHA" is the Java alias for SHA-1, so each digest is 20 bytes, and
                        // NO_WRAP Base64 gives one 28-character line ending in one "=".
                        MessageDigest md = MessageDigest.getInstance("SHA");
                        md.update(signature.toByteArray());
                        Timber.i(Base64.encodeToString(md.digest(), Base64.NO_WRAP));
                    } catch (NoSuchAlgorithmException e) {
                        Timber.e("" + signature);
                        Timber.e(e.getLocalizedMessage());
                    }
                }
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            Timber.e(e.getLocalizedMessage());
        }
        catch (Exception e) {
            Timber.e(e.getLocalizedMessage());
        }

        String prefix = getPackageName();
        if (TextUtils.isEmpty(prefix)) {
            prefix = getPackageName();
        }
        // "<package>_preferences" is the same file name as the Android default shared preferences,
        // so both APIs see the same values.
        ApiHeaders.preferences = getSharedPreferences(prefix + "_preferences", Context.MODE_PRIVATE);

        // getLanguage returns a lowercase code such as "en" or "ko".
        String lang = Locale.getDefault().getLanguage();

        // These are the defaults, and the Korean branch below overrides them.
        DatePatterns.ymd = "MMM. dd, yyyy";
        DatePatterns.monthDay = "MMM/dd";
        DatePatterns.fullDateTime = "E MM-dd-yyyy hh:mm a";
        DatePatterns.fullDateTimeNewline = "E MM-dd-yyyy\nhh:mm a";
        DatePatterns.monthDayTime = "MMM. dd HH:mm";
        DatePatterns.fullDateTimeAlt = "E-MM-dd-yyyy";

        String content;
        // contains is used rather than equals. For "ko" the Korean patterns apply and lang stays
        // "ko", while for "en" content becomes "" and the header below is empty.
        if (lang.contains("ko")) {
            DatePatterns.ymd = "yyyy-MM-dd";
            DatePatterns.monthDay = "MM.dd";
            DatePatterns.monthDayTime = "MM.dd HH:mm";
            DatePatterns.fullDateTime = "yyyy-MM-dd E hh:mm a";
            DatePatterns.fullDateTimeNewline = "yyyy-MM-dd E\nhh:mm a";
            DatePatterns.fullDateTimeAlt = "yyyy-MM-dd-E";
            content = lang;
        }
        else {
            content = "";
        }
        if (lang.contains("ko")) {
            DatePatterns.ymd = "yyyy-MM-dd";
            DatePatterns.monthDay = "MM.dd";
            DatePatterns.monthDayTime = "MM.dd HH:mm";
            DatePatterns.fullDateTime = "yyyy-MM-dd E hh:mm a";
            DatePatterns.fullDateTimeNewline = "yyyy-MM-dd E\nhh:mm a";
            DatePatterns.fullDateTimeAlt = "yyyy-MM-dd-E";
        }
        else {
            lang = content;
        }

        // The value is either a language code containing "ko" or the empty string.
        ApiHeaders.put("language", lang);

        // Each default is written only when the stored value is missing or empty, so values saved
        // on earlier launches are kept.
        if (ApiHeaders.getString("address", "").equals("")) {
            ApiHeaders.put("address", "https://203.0.113.10:3335/");
        }

        if (ApiHeaders.getString("seq", "").equals("")) {
            ApiHeaders.put("seq", "2");
        }
        if (ApiHeaders.getString("mac", "").equals("")) {
            ApiHeaders.put("mac", "");
        }

        // Network and interrupt errors are ignored; programming errors go to the thread's handler
        RxJavaPlugins.setErrorHandler(err -> {
            Throwable e = err;
            if (e instanceof UndeliverableException) {
                e = e.getCause();
            }
            if ((e instanceof IOException) || (e instanceof SocketException)) {
                return;
            }
            if (e instanceof InterruptedException) {
                return;
            }
            if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                Thread.currentThread().getUncaughtExceptionHandler().
                        uncaughtException(Thread.currentThread(), e);
            }
            else if (e instanceof IllegalStateException) {
                Thread.currentThread().getUncaughtExceptionHandler()
                        .uncaughtException(Thread.currentThread(), e);
            } else {
                e.getLocalizedMessage();
            }
        });
        RxDogTag.Builder func = RxDogTag.builder();
        // RxDogTag rewrites the stack traces of errors that reach observers so they show where
        // subscribe was called.
        func.install();

        CharSequence name = "";

        // Posted notifications must use this same id. Creating a channel that already exists only
        // updates its name and description, so running this on each start is harmless.
        NotificationChannel channel = new NotificationChannel("alarm_channel_id", name,
                NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("");

        channel.enableVibration(true);
        channel.enableLights(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);

    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only on emulated devices, so no cleanup here can depend on it.
        super.onTerminate();
    }
}
