/*
 * Exercises TutorialActivity with pages fetched from the test server, plus the mode-select, quick,
 * Bluetooth and range-of-motion tutorial screens. Server-backed tests sign in, build the activity,
 * bring the network up and wait for imageItems to fill before tapping. One button pages forward,
 * switches scenes and ends the tutorial, and its label follows the page. The TutorialType shown
 * flags persist between screens. The static skipDeviceAdd switch decides where the device tutorial
 * ends, and the test that sets it to true puts it back to false. Screens opened by a tap are
 * checked through the intent Robolectric's shadow recorded, not by running them.
 */
package com.garlevio.rebless.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.bluetooth.BleScannerActivity;
import com.garlevio.rebless.activity.device.DeviceAddMainActivity;
import com.garlevio.rebless.activity.device.InternetAPSelectActivity;
import com.garlevio.rebless.activity.main.MainActivity;
import com.garlevio.rebless.activity.tutorial.BleRegTutorialActivity;
import com.garlevio.rebless.activity.tutorial.RomTutorialActivity;
import com.garlevio.rebless.activity.tutorial.TutorialActivity;
import com.garlevio.rebless.activity.tutorial.TutorialModeSelectActivity;
import com.garlevio.rebless.activity.tutorial.TutorialQuickActivity;
import com.garlevio.rebless.models.common.SingleTutorialType;
import com.garlevio.rebless.models.common.TutorialType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tutorial.ui.RomTutorialGuideType;

/** The server's paged tutorials and the app's own tutorial screens. */
public class TutorialTest extends SignedInTest {

    /**
     * imageItems fills only after the server's response arrives; idle then lets the pager bind its
     * pages, so the caller starts on page 0.
     */
    private static TutorialActivity open(Intent intent) {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
        networkAvailable();
        waitFor(() -> !tutorial.imageItems.isEmpty());
        idle();
        return tutorial;
    }

    /**
     * Consumes the next recorded start, so each call sees the following one; with nothing
     * recorded, the call fails on null.
     */
    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Measures the indicator with unspecified specs so widths can be compared; a narrower result
     * after a scene change means fewer dots.
     */
    private static int dotsWidth(TutorialActivity t) {
        t.wormDotsIndicator.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return t.wormDotsIndicator.getMeasuredWidth();
    }

    /**
     * idle after the click runs posted work such as page changes and finish before the caller
     * asserts.
     */
    private static void tap(View button) {
        button.performClick();
        idle();
    }

    @Test
    public void firstStartShowsTheConnectTutorialThenTheAppTutorial() throws Exception {
        signIn(true);
        // Built without an intent and without tutorialsSeen, so neither tutorial is marked shown;
        // the first start opens the device-connect tutorial and marks it shown right away.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent first = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(TutorialType.DeviceConnect, first.getSerializableExtra("TutorialType"));
        assertTrue(TutorialType.isAlreadyShowed(TutorialType.DeviceConnect));
        // A pause and resume makes the main screen check again: with DeviceConnect shown, the App
        // tutorial comes next, and once App is marked shown nothing more starts.
        main.pause().resume();
        assertEquals(TutorialType.App, shadowOf(main.get()).getNextStartedActivity().getSerializableExtra("TutorialType"));
        TutorialType.setAlreadyShowed(TutorialType.App, true);
        main.pause().resume();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        // Torn down here because this controller was not built through startMain, so
        // closeMainScreens does not know about it.
        main.pause().stop().destroy();
    }

    @Test
    public void deviceTutorialPagesThroughItsScenesToDeviceRegistration() throws Exception {
        signIn(true);
        // With skipDeviceAdd false, the device tutorial's last button starts device registration.
        TutorialActivity.skipDeviceAdd = false;
        TutorialActivity t = open(TutorialActivity.createIntent(RuntimeEnvironment.getApplication(), TutorialType.DeviceConnect));
        assertEquals("Prepare your device", t.mToolbarTitle.getText().toString());
        assertEquals(2, t.viewPager2.getAdapter().getItemCount());
        int twoDots = dotsWidth(t);
        RecyclerView pages = (RecyclerView) t.viewPager2.getChildAt(0);
        // Waiting for the first page's drawable shows the picture was downloaded, and the request
        // log confirms the image path used.
        waitFor(() -> ((ImageView) pages.getChildAt(0).findViewById(R.id.imageView)).getDrawable() != null);
        assertTrue(server.requests().contains("GET /tutorial/image/tutorial_1.png"));
        // Skip jumps to the scene's last page, index 1 of two here, where the label becomes Next
        // because another scene follows.
        assertEquals("Skip", t.button.getText().toString());
        tap(t.button);
        assertEquals(1, t.viewPager2.getCurrentItem());
        assertEquals("Next", t.button.getText().toString());
        tap(t.button);
        assertEquals("Connect your device", t.mToolbarTitle.getText().toString());
        // The second scene reloads the pager with fewer pages, so the dots indicator gets
        // narrower.
        assertTrue(dotsWidth(t) < twoDots);
        assertEquals("Register device", t.button.getText().toString());
        // The final scene's last button, Register device, finishes the tutorial and starts
        // DeviceAddMainActivity.
        tap(t.button);
        assertTrue(t.isFinishing());
        assertEquals(DeviceAddMainActivity.class.getName(), started(t));
        assertTrue(TutorialType.isAlreadyShowed(TutorialType.DeviceConnect));
    }

    @Test
    public void appTutorialSkipsToItsLastPageAndExitMarksItShown() throws Exception {
        signIn(true);
        TutorialActivity t = open(TutorialActivity.createIntent(RuntimeEnvironment.getApplication(), TutorialType.App));
        assertEquals("Using Rebless", t.mToolbarTitle.getText().toString());
        // Here Skip lands on index 2, the App tutorial's last page, labelled Start because no
        // scene follows; the tutorial is only marked shown when Start is tapped.
        tap(t.button);
        assertEquals(2, t.viewPager2.getCurrentItem());
        assertEquals("Start", t.button.getText().toString());
        assertFalse(TutorialType.isAlreadyShowed(TutorialType.App));
        tap(t.button);
        assertTrue(t.isFinishing());
        assertTrue(TutorialType.isAlreadyShowed(TutorialType.App));
    }

    @Test
    public void fromMyPageRegisteringOnlyEndsTheDeviceTutorial() throws Exception {
        signIn(true);
        TutorialActivity.skipDeviceAdd = true;
        TutorialActivity t = open(TutorialActivity.createIntent(RuntimeEnvironment.getApplication(), TutorialType.DeviceConnect));
        // Three taps: Skip, Next into the second scene, then the final button, which with
        // skipDeviceAdd true only finishes.
        tap(t.button);
        tap(t.button);
        tap(t.button);
        assertTrue(t.isFinishing());
        assertNull(shadowOf(t).getNextStartedActivity());
        // Resets the static switch so later tests get the default ending.
        TutorialActivity.skipDeviceAdd = false;
    }

    @Test
    public void withoutTutorialDataTheButtonDoesNothing() throws Exception {
        signIn(true);
        // Removing the app entry from the server's tutorial data leaves the activity with no pages
        // to load.
        server.state().data.getAsJsonObject("tutorials").remove("app");
        TutorialActivity t = Robolectric.buildActivity(TutorialActivity.class,
                TutorialActivity.createIntent(RuntimeEnvironment.getApplication(), TutorialType.App)).setup().get();
        networkAvailable();
        idle();
        // imageItems stays empty here, so the wait is on the progress dialog closing instead; with
        // no page, the button leaves the activity open.
        waitFor(() -> !t.progressDialog.isShowing());
        tap(t.button);
        assertFalse(t.isFinishing());
    }

    @Test
    public void modeSelectOpensTheUpperAndLowerExerciseTutorials() throws Exception {
        signIn(true);
        TutorialModeSelectActivity select = Robolectric.buildActivity(TutorialModeSelectActivity.class).setup().get();
        // Each area starts TutorialActivity with its own exercise type; the upper intent is then
        // opened for real to check its scene title.
        tap(select.layoutUpper);
        Intent upper = shadowOf(select).getNextStartedActivity();
        assertEquals(TutorialType.ExcerciseUpper, upper.getSerializableExtra("TutorialType"));
        tap(select.layoutLower);
        assertEquals(TutorialType.ExcerciseLower, shadowOf(select).getNextStartedActivity().getSerializableExtra("TutorialType"));
        TutorialActivity t = open(upper);
        assertEquals("Upper body exercise", t.mToolbarTitle.getText().toString());
    }

    @Test
    public void quickTutorialChainLeadsToTheWifiChoice() {
        // Starting from the home-reset step, each action tap must start the next type listed in
        // chain. Each started intent is built into a new activity, so the chain is walked screen
        // by screen.
        BaseCompatActivity step = quick(TutorialQuickActivity.createIntent(RuntimeEnvironment.getApplication(), SingleTutorialType.REBLESS_HOME_RESET_TUTORIAL, null));
        SingleTutorialType[] chain = {SingleTutorialType.PERMISSION_TUTORIAL, SingleTutorialType.REBLESS_HOME_LABEL_TUTORIAL, SingleTutorialType.PERMISSION_Q_TUTORIAL};
        for (SingleTutorialType next : chain) {
            tap(step.findViewById(R.id.button_action));
            Intent intent = shadowOf(step).getNextStartedActivity();
            assertEquals(next, intent.getSerializableExtra("SingleTutorialType"));
            step = quick(intent);
        }
        // The last step's action leads to access-point selection, and its back button finishes
        // only that step.
        tap(step.findViewById(R.id.button_action));
        assertEquals(InternetAPSelectActivity.class.getName(), started(step));
        tap(step.findViewById(R.id.button_back));
        assertTrue(step.isFinishing());
    }

    private static BaseCompatActivity quick(Intent intent) {
        return Robolectric.buildActivity(TutorialQuickActivity.class, intent).setup().get();
    }

    @Test
    public void bluetoothTutorialOpensTheScanner() {
        BleRegTutorialActivity ble = Robolectric.buildActivity(BleRegTutorialActivity.class).setup().get();
        assertEquals(ble.getString(R.string.regist_device), ble.mToolbarTitle.getText().toString());
        tap(ble.findViewById(R.id.button_connect));
        assertTrue(ble.isFinishing());
        assertEquals(BleScannerActivity.class.getName(), started(ble));
    }

    @Test
    public void romTutorialShowsCloseOnItsLastPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RomTutorialActivity.class)
                .putExtra("RomTutorialGuideType", RomTutorialGuideType.ROM_PASSIVE_TUTORIAL);
        RomTutorialActivity rom = Robolectric.buildActivity(RomTutorialActivity.class, intent).setup().get();
        // The passive range-of-motion guide has two pages, and the close button stays hidden until
        // the last page is current.
        assertEquals(2, rom.tutorial.pager.getAdapter().getCount());
        assertEquals(View.GONE, rom.tutorial.btnPopClose.getVisibility());
        rom.tutorial.pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, rom.tutorial.btnPopClose.getVisibility());
        tap(rom.tutorial.btnPopClose);
        assertTrue(rom.isFinishing());
    }
}
