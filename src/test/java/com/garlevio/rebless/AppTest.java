package com.garlevio.rebless;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import app.common.ApiHeaders;
import app.net.ApiClient;
import com.garlevio.rebless.models.MemberModel;
import com.garlevio.rebless.models.common.TutorialType;
import com.garlevio.rebless.models.request.RequestLoginModel;
import butterknife.internal.DebouncingOnClickListener;
import com.garlevio.rebless.activity.BaseCompatActivity;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/** Base of the app's tests: the stand-in server on this machine, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    public static final String EMAIL = "user@example.com";
    public static final String PASSWORD = "Passw0rd!";

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // One JVM hosts every test: state the app keeps in static fields starts anew for each (screens registered by
        // earlier tests, ButterKnife's click debounce, the event bus whose main-thread poster the last test left busy).
        BaseCompatActivity.activities.clear();
        enableClicks();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = StandInServer.start(0);
        ApiHeaders.put("address", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs the seed user in through the app's ApiClient and stores what LoginCallback stores. */
    public static MemberModel signIn() throws Exception {
        MemberModel m = ApiClient.getInstance().login(ApiHeaders.toRequestBody(
                new RequestLoginModel(EMAIL, PASSWORD, false, "phone", "15")), ApiHeaders.defaultHeaders()).execute().body();
        ReblessApplication.currentUser = m.user;
        ApiHeaders.put("seqUser", m.user.seqUser);
        ApiHeaders.put("seqUserId", m.user.seqUserId);
        ApiHeaders.put("userPhone", m.user.userPhone);
        ApiHeaders.put("userName", m.user.userName);
        ApiHeaders.put("userEmail", m.user.userEmail);
        ApiHeaders.put("userBirth", m.user.userBirth);
        ApiHeaders.put("userGender", m.user.userGender);
        ApiHeaders.put("accessToken", m.token.accessToken);
        ApiHeaders.put("refreshToken", m.token.refreshToken);
        return m;
    }

    /** ButterKnife's one-tap-per-frame guard is static: released as a new frame would. */
    public static void enableClicks() {
        try {
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The tutorials were seen before: screens open without them. */
    public static void tutorialsSeen() {
        TutorialType.setAlreadyShowed(TutorialType.DeviceConnect, true);
        TutorialType.setAlreadyShowed(TutorialType.App, true);
    }

    /** Runs what the main looper holds now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of an AlertDialog. */
    public static String alertMessage(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The text of the TextView id in row. */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Taps the view as a user does: what the screen posted runs first (text watchers observe on the main thread), and
     * after it ButterKnife's debouncer is released again.
     */
    public static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    /** The phone's network comes up: every registered network callback hears it. */
    public static void networkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
    }
}
