/*
 * Follows a notification intent from IntroActivity into MainActivity and checks where the clinic
 * tab's navigation ends up. throughIntro runs IntroActivity with tutorials marked seen and the
 * network up, then returns the intent it starts. That intent is fed to startMain, and the test
 * reads the selected tab and the NavController's current destination and arguments. With
 * telemedicine off, MainActivity is started directly with the same extras.
 */
package com.garlevio.rebless.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.navigation.NavController;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.intro.IntroActivity;
import com.garlevio.rebless.activity.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A notification's type and meeting id go through IntroActivity to MainActivity's clinic tab. */
public class NotificationLinkTest extends SignedInTest {

    /**
     * Marks tutorials as seen so IntroActivity goes straight on, then brings the network up and
     * advances the main looper 300 ms for its delayed work. It waits until a started intent is
     * recorded and returns it; peek does not consume it, so the later get still finds it.
     */
    private static Intent throughIntro(Intent notification) {
        tutorialsSeen();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, notification).setup().get();
        networkAvailable();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null);
        return shadowOf(intro).getNextStartedActivity();
    }

    /**
     * The extras are the keys IntroActivity reads: type as an int and the meeting id as a string,
     * which may be null.
     */
    private static Intent notification(int type, String meeting) {
        return new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class).putExtra("type", type).putExtra("notificationMeeting", meeting);
    }

    @Test
    public void aMeetingNotificationOpensTheMeetingOnTheClinicTab() throws Exception {
        signIn(true);
        // Type 6 with meeting "42" must come out of IntroActivity as a MainActivity intent that
        // still carries the link.
        Intent intent = throughIntro(notification(6, "42"));
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = startMain(intent);
        idle();
        assertEquals(2, main.mMainTabLayout.getSelectedTabPosition());
        NavController nav = main.navHostFragment.getNavController();
        // The clinic tab (index 2) navigates past its start page to symptomsFragment and passes
        // the meeting id on as a destination argument.
        assertEquals(R.id.symptomsFragment, nav.getCurrentDestination().getId());
        assertEquals("42", nav.getCurrentBackStackEntry().getArguments().getString("notificationMeeting"));
    }

    @Test
    public void withoutAMeetingIdOrTelemedicineLessHappens() throws Exception {
        signIn(true);
        MainActivity main = startMain(throughIntro(notification(6, null)));
        idle();
        // Without a meeting id, the clinic tab stays on its own telemedicine page.
        assertEquals(R.id.telemedicineFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
        // Signs in again without telemedicine and skips IntroActivity; the same extras then leave
        // MainActivity on the Today tab (index 0).
        signIn(false);
        main = startMain(mainIntent().putExtra("type", 6).putExtra("notificationMeeting", "42"));
        idle();
        assertEquals(0, main.mMainTabLayout.getSelectedTabPosition());
        assertEquals(R.id.todayFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
    }
}
