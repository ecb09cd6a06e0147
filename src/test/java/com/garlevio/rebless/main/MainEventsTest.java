/*
 * Drives MainActivity through KeyValuePair events on the default EventBus and checks the progress
 * frame and the disconnect popup. Each test starts a signed-in main screen with telemedicine on
 * and posts an event. It then calls idle so the subscriber's work runs on the main looper before
 * any view is read.
 */
package com.garlevio.rebless.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import app.network.pair.KeyValuePair;
import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** The app-wide progress overlay and disconnect popup, raised by EventBus KeyValuePair events. */
public class MainEventsTest extends SignedInTest {

    @Test
    public void progressEventsShowAndHideTheOverlayEvenWhenPostedBefore() throws Exception {
        // Posted sticky before the activity exists, so the overlay can only become visible if
        // MainActivity takes the stored sticky event when it registers.
        EventBus.getDefault().postSticky(new KeyValuePair("mainprogress", true));
        MainActivity main = startMain(true);
        idle();
        assertEquals(View.VISIBLE, main.mFrameProgress.getVisibility());
        // A plain post is enough here because the activity is already registered; false must hide
        // the frame with GONE, not INVISIBLE.
        EventBus.getDefault().post(new KeyValuePair("mainprogress", false));
        idle();
        assertEquals(View.GONE, main.mFrameProgress.getVisibility());
    }

    @Test
    public void disconnectPopupShowsTheGivenOrTheDefaultMessage() throws Exception {
        MainActivity main = startMain(true);
        EventBus.getDefault().post(new KeyValuePair("disconnectpopup", "The device went away."));
        idle();
        assertEquals("The device went away.", message(main));
        // The first popup is dismissed through its positive button, so the second event is shown
        // on a closed dialog.
        main.alertDialog2.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(main.alertDialog2.isShowing());
        // An empty message string falls back to the connect-failed text from resources instead of
        // showing an empty message.
        EventBus.getDefault().post(new KeyValuePair("disconnectpopup", ""));
        idle();
        assertEquals(main.getString(R.string.message_error_connect_failed_iot), message(main));
    }

    /**
     * Reads the platform message view inside alertDialog2, so it only works once that dialog has
     * been shown.
     */
    private static String message(MainActivity main) {
        return ((TextView) main.alertDialog2.findViewById(android.R.id.message)).getText().toString();
    }
}
