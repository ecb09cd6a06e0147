/*
 * Tests how the launch screen decides where to go. Each test starts IntroActivity, optionally
 * brings the network up, and runs the main looper until the screen starts an activity or shows a
 * dialog. The test server decides the outcome through its version answer, an overridden route, or
 * a session stored by signIn. A started LoginActivity or MainActivity, or the dialog's message,
 * shows which way the start went.
 */
package com.garlevio.rebless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.garlevio.rebless.activity.intro.IntroActivity;
import com.garlevio.rebless.activity.intro.LoginActivity;
import com.garlevio.rebless.activity.main.MainActivity;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Reply;

/** The start: IntroActivity checks the network, the app version and the stored session. */
public class StartTest extends AppTest {

    /**
     * Returns the activity IntroActivity started, or null when it showed a dialog instead. With
     * network false it does not wait at all, so only what runs within the first 300 ms is seen.
     */
    private Intent start(boolean network) {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        if (network) {
            networkAvailable();
        }
        // The looper is paused, so time must be moved on by hand for the intro's delayed posts
        // within 300 ms to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AtomicReference<Intent> next = new AtomicReference<>();
        if (network) {
            waitFor(() -> {
                next.set(shadowOf(intro).getNextStartedActivity());
                // Either outcome ends the wait: a started activity, or a dialog such as the update
                // or connect-failed one.
                return next.get() != null || ShadowDialog.getLatestDialog() != null;
            });
        }
        return next.get();
    }

    @Test
    public void withoutStoredTokenOpensLogin() {
        Intent next = start(true);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withValidTokenOpensMain() throws Exception {
        signIn();
        Intent next = start(true);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFailedVersionCheckGoesOnToTheSessionCheck() throws Exception {
        signIn();
        // The version check answers with HTML, which cannot be read as JSON, and the start must
        // still go on to the stored session and open Main.
        server.route("POST", "/application/versionCheck", false, r -> Reply.html("not json"));
        Intent next = start(true);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void updateRequiredShowsTheUpdateDialog() {
        server.setUpdateRequired(true);
        // Null means no activity was started because the update dialog stopped the start.
        assertNull(start(true));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(dialog.getContext().getString(R.string.intro_app_update),
                alertMessage(dialog));
    }

    @Test
    public void noNetworkShowsTheConnectFailedDialog() {
        start(false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(dialog.getContext().getString(R.string.wifi_connect_failed),
                alertMessage(dialog));
    }
}
