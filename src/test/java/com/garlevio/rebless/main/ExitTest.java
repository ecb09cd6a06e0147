/*
 * Robolectric tests for the back press in MainActivity. At the root, the first press shows a
 * warning toast, and a second press soon after finishes the activity and kills the process. Deeper
 * in a tab's navigation, back pops the destination instead and shows no warning.
 */
package com.garlevio.rebless.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.navigation.NavController;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Back at the root of MainActivity: the first press warns, a second within two seconds leaves the app. */
public class ExitTest extends SignedInTest {

    /** The press pairs use the wall clock (System.currentTimeMillis), so the wait is a real one. */
    private static void back(MainActivity main, long afterMillis) throws InterruptedException {
        Thread.sleep(afterMillis);
        // Clearing the toasts here means the next showedToast check sees only this press.
        ShadowToast.reset();
        main.onBackPressed();
        idle();
    }

    @Test
    public void secondBackWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = startMain(true);
        String warning = main.getString(R.string.notify_message_terminate_retouch);
        back(main, 0);
        assertTrue(ShadowToast.showedToast(warning));
        // 2.1 seconds is past the two-second window, so this press counts as a new first press and
        // warns again.
        back(main, 2100);
        assertTrue(ShadowToast.showedToast(warning));
        assertFalse(main.isFinishing());
        back(main, 0);
        assertTrue(main.isFinishing());
        // Leaving also kills the app's own process, not only the activity.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void deeperInTheClinicTabBackGoesUp() throws Exception {
        MainActivity main = startMain(true);
        // Tab 2 hosts telemedicineFragment; navigating to medical records puts it one step deep,
        // so back returns to telemedicineFragment.
        main.mMainTabLayout.getTabAt(2).select();
        idle();
        NavController nav = main.navHostFragment.getNavController();
        nav.navigate(R.id.action_telemedicineFragment_to_medicalRecordsFragment);
        idle();
        back(main, 0);
        assertEquals(R.id.telemedicineFragment, nav.getCurrentDestination().getId());
        assertFalse(ShadowToast.showedToast(main.getString(R.string.notify_message_terminate_retouch)));
    }
}
