/*
 * Drives the change-password screen opened from the My page list. fill types three values into a
 * freshly opened screen. The two server tests press the button, then check the toast or error
 * dialog, the password the server stores, and whether logging in with the new one works. The
 * validator test builds ChangePasswordFormValidator straight from single-value Observables, with
 * no screen, to pin down which inputs the form accepts.
 */
package com.garlevio.rebless.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.screens.ChangePasswordFormValidator;
import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.mypage.ChangePwActivity;
import com.garlevio.rebless.models.common.MyPageType;

import io.reactivex.Observable;

import org.junit.Test;

/** Change password: the form's rules, PUT /user/appChangePw, the server checking the current password. */
public class ChangePasswordTest extends MyPageScreens {

    /**
     * Each call signs in again and opens a new My page and a new change-password screen, so no
     * screen is shared between tests. idle() runs before returning so that the button's state
     * already reflects the typed values.
     */
    private ChangePwActivity fill(String current, String next, String confirm) throws Exception {
        openMyPage();
        ChangePwActivity screen = open(MyPageType.CHANGE_PASSWORD, ChangePwActivity.class);
        screen.mCurrentPwEditText.setText(current);
        screen.mNewPwEditText.setText(next);
        screen.mNewPwConfirmEditText.setText(confirm);
        idle();
        return screen;
    }

    @Test
    public void changesThePasswordOnTheServer() throws Exception {
        // PASSWORD is the signed-in user's real current password, so only the new value and its
        // matching confirmation vary here.
        ChangePwActivity screen = fill(PASSWORD, "NewSecret42", "NewSecret42");
        assertTrue(screen.mButtonChangePW.isEnabled());
        screen.mButtonChangePW.performClick();
        // Waiting until the screen is finishing places the toast and server checks after the
        // outcome of its request.
        waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.message_changed_passwrod), toast());
        // Reads the stored password back from the server's user record, then proves it works by
        // logging in through the API client.
        assertEquals("NewSecret42", server.user(EMAIL).userPw);
        assertTrue(login(EMAIL, "NewSecret42").isSuccess);
    }

    @Test
    public void aWrongCurrentPasswordIsRefused() throws Exception {
        ChangePwActivity screen = fill("NotMine123", "NewSecret42", "NewSecret42");
        screen.mButtonChangePW.performClick();
        // The null check covers the time before the screen has created its dialog.
        waitFor(() -> screen.alertDialog != null && screen.alertDialog.dialog.isShowing());
        assertEquals(screen.getString(R.string.message_error_wrong_password), message(screen.alertDialog.dialog));
        // On refusal the screen stays open and the server keeps the old password.
        assertFalse(screen.isFinishing());
        assertEquals(PASSWORD, server.user(EMAIL).userPw);
    }

    /**
     * Builds the validator from three one-item Observables and blocks for the first validity
     * value; no Android screen is involved.
     */
    private static boolean valid(String current, String next, String confirm) {
        return new ChangePasswordFormValidator(Observable.just(current), Observable.just(next), Observable.just(confirm))
                .validity.blockingFirst();
    }

    @Test
    public void validatorRules() {
        // As these cases pin it: the current password must be non-empty; the new one passes at 8
        // and 16 characters and fails at 7 and 17; eight '!' fail; and the confirmation must equal
        // it exactly, case included.
        assertTrue(valid("old", "abcd1234", "abcd1234"));
        assertTrue(valid("old", "abcdefgh12345678", "abcdefgh12345678"));
        assertFalse(valid("", "abcd1234", "abcd1234"));
        assertFalse(valid("old", "abc1234", "abc1234"));
        assertFalse(valid("old", "abcdefgh123456789", "abcdefgh123456789"));
        assertFalse(valid("old", "!!!!!!!!", "!!!!!!!!"));
        assertFalse(valid("old", "abcd1234", "abcd12345"));
        assertFalse(valid("old", "abcd1234", "ABCD1234"));
    }
}
