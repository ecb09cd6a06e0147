/*
 * Opens DeviceRegInfoActivity and InternetAPPasswordActivity directly with Robolectric and checks
 * the gate each screen keeps before it starts the next. The info screen requests permissions as it
 * opens and keeps next disabled until the result grants them. The password screen refuses an empty
 * or short password with a message dialog and then starts IOTAPSelectActivity.
 */
package com.garlevio.rebless.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.device.DeviceRegInfoActivity;
import com.garlevio.rebless.activity.device.IOTAPSelectActivity;
import com.garlevio.rebless.activity.device.InternetAPPasswordActivity;
import com.garlevio.rebless.activity.device.InternetAPSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The two set-up screens nothing in the app starts, opened as the host starts them. */
public class RegistrationScreensTest extends DeviceTest {

    @Test
    public void regInfoAsksForPermissionsAndThenLeadsToTheAccessPoints() {
        DeviceRegInfoActivity info = Robolectric.buildActivity(DeviceRegInfoActivity.class).setup().get();
        // Opening alone starts the permission request, seen as an intent with REQUEST_PERMISSIONS,
        // and no dialog has been shown.
        assertEquals(REQUEST_PERMISSIONS, started(info).getAction());
        assertNull(info.alertDialog);
        assertFalse(info.nextButton.isEnabled());
        shadowOf(app()).grantPermissions(LOCATION_AND_WIFI);
        // Request code 1000, and four zeros meaning PERMISSION_GRANTED for the four permissions
        // just granted on the shadow app.
        info.onRequestPermissionsResult(1000, LOCATION_AND_WIFI, new int[]{0, 0, 0, 0});
        assertTrue(info.nextButton.isEnabled());
        tap(info.nextButton);
        assertEquals(InternetAPSelectActivity.class.getName(), started(info).getComponent().getClassName());
    }

    @Test
    public void apPasswordChecksThePasswordBeforeGoingOn() {
        InternetAPPasswordActivity password = Robolectric.buildActivity(InternetAPPasswordActivity.class).setup().get();
        tap(password.findViewById(R.id.next_button));
        assertEquals(password.getString(R.string.message_error_empty_password), message(password));
        // short has 5 characters and gets the length message; homepass1, with 9, passes.
        password.mPasswordEditText.setText("short");
        tap(password.findViewById(R.id.next_button));
        assertEquals(password.getString(R.string.message_error_password_length_not_enough), message(password));
        password.mPasswordEditText.setText("homepass1");
        tap(password.findViewById(R.id.next_button));
        assertEquals(IOTAPSelectActivity.class.getName(), started(password).getComponent().getClassName());
    }

    private static String message(InternetAPPasswordActivity screen) {
        // Reads the text of the screen's own alert dialog, whichever message it got last.
        return ((TextView) screen.alertDialog.messageTextView).getText().toString();
    }
}
