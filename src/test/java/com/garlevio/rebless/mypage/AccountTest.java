/*
 * Opens account screens from My page through MyPageScreens' helpers and drives their confirm
 * dialogs. The delete and log-out tests each cancel first and check that nothing was sent or
 * cleared. They then confirm and check the server's user record, the stored access token and
 * seqUser, and the login screen that follows. The language test checks that the choice is stored
 * in ApiHeaders and that the activity comes back in that locale.
 */
package com.garlevio.rebless.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import app.common.ApiHeaders;
import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.intro.LoginActivity;
import com.garlevio.rebless.activity.mypage.LanguageActivity;
import com.garlevio.rebless.activity.mypage.LeaveActivity;
import com.garlevio.rebless.activity.mypage.LeaveCompleteActivity;
import com.garlevio.rebless.models.common.MyPageType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Delete account, log out and the language choice. */
public class AccountTest extends MyPageScreens {
    @Test
    public void deletingTheAccountAsksFirstThenTheLoginFails() throws Exception {
        openMyPage();
        LeaveActivity leave = open(MyPageType.LEAVE, LeaveActivity.class);
        leave.findViewById(R.id.leave_button).performClick();
        Dialog ask = dialog();
        assertEquals(leave.getString(R.string.sign_out_confirm_check), message(ask));
        ask.findViewById(R.id.cancel_button).performClick();
        idle();
        // After a cancel no sign-out request was sent, and the account can still log in.
        assertEquals(0, sent("POST /user/appSignOut"));
        assertTrue(login(EMAIL, PASSWORD).isSuccess);

        leave.findViewById(R.id.leave_button).performClick();
        dialog().findViewById(R.id.confirm_button).performClick();
        waitFor(leave::isFinishing);
        // Confirming sends exactly one sign-out request, deletes the user on the server and clears
        // the stored access token.
        assertEquals(1, sent("POST /user/appSignOut"));
        assertNull(server.user(EMAIL));
        assertEquals("", ApiHeaders.getString("accessToken", ""));
        LeaveCompleteActivity done = next(leave, LeaveCompleteActivity.class);
        done.findViewById(R.id.close_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        // After the close button leads to login, the deleted account's credentials no longer work.
        assertFalse(login(EMAIL, PASSWORD).isSuccess);
    }

    @Test
    public void logOutAsksThenClearsTheSessionAndOpensLogin() throws Exception {
        openMyPage();
        // Log out opens no screen from My page; it only raises the question dialog.
        assertNull(tap(MyPageType.LOGOUT));
        Dialog ask = dialog();
        assertEquals(main.getString(R.string.ask_logout), message(ask));
        ask.findViewById(R.id.cancel_button).performClick();
        assertFalse(ask.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        // A non-zero seqUser shows the cancel left the session intact.
        assertTrue(ApiHeaders.getInt("seqUser", 0) != 0);

        assertNull(tap(MyPageType.LOGOUT));
        dialog().findViewById(R.id.confirm_button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login intent carries FLAG_ACTIVITY_CLEAR_TOP, so the screens above it are cleared
        // from the task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("", ApiHeaders.getString("accessToken", ""));
        assertEquals(0, ApiHeaders.getInt("seqUser", 0));
    }

    @Test
    public void languageChoiceIsStoredAndTheScreensComeBackInIt() {
        ActivityController<LanguageActivity> controller = Robolectric.buildActivity(LanguageActivity.class).setup();
        LanguageActivity screen = controller.get();
        assertTrue(screen.mRadioButtonEnglish.isChecked());
        screen.findViewById(R.id.layout_language_korean).performClick();
        idle();
        assertEquals("ko", ApiHeaders.getString("language", ""));
        // The controller now returns a new instance, which shows that choosing Korean recreated
        // the activity; the title and radio buttons are read from that new screen.
        LanguageActivity again = controller.get();
        assertTrue(again != screen);
        assertEquals("ko", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("언어", again.mToolbarTitle.getText().toString());
        assertTrue(again.mRadioButtonKorean.isChecked());
        assertFalse(again.mRadioButtonEnglish.isChecked());
    }
}
