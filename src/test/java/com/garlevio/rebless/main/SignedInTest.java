package com.garlevio.rebless.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.common.ApiHeaders;
import app.net.ApiClient;
import com.garlevio.rebless.AppTest;
import com.garlevio.rebless.activity.main.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A signed-in session as LoginCallback leaves it, and MainActivity started on it. */
abstract class SignedInTest extends AppTest {

    private static final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    /** A test's main screen ends with it (its pages would otherwise go on hearing the app's event buses). */
    @After
    public void closeMainScreens() {
        for (ActivityController<MainActivity> main : mains) {
            main.pause().stop().destroy();
        }
        mains.clear();
    }

    /** Logs in through the app's ApiClient and stores what LoginCallback and the version check store. */
    static void signIn(boolean teleMed) throws Exception {
        signIn();
        ApiHeaders.put("isTeleMedAvailable", teleMed);
    }

    /** Signed in, tutorials already seen: MainActivity on the Today tab. */
    static MainActivity startMain(boolean teleMed) throws Exception {
        signIn(teleMed);
        tutorialsSeen();
        return startMain(mainIntent());
    }

    static MainActivity startMain(Intent intent) {
        mains.add(Robolectric.buildActivity(MainActivity.class, intent).setup());
        return mains.get(mains.size() - 1).get();
    }

    static Intent mainIntent() {
        return MainActivity.newIntent(RuntimeEnvironment.getApplication());
    }

    /** The network comes up and the Today tab's delayed refresh runs. */
    static void networkUp() {
        networkAvailable();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
