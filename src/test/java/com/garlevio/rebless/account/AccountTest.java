/*
 * Drives the account screens against the test server and checks where each screen goes next or
 * which alert it shows. The helpers share one pattern: act through click, which runs the looper
 * around the tap, then poll with waitFor, because server answers arrive on other threads. The
 * server's own records, such as tokens, email codes and users, are the expected values. Stopping
 * the server mid-test stands for a lost connection.
 */
package com.garlevio.rebless.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.common.ApiHeaders;
import app.net.ApiCallback;
import app.net.ApiClient;
import com.garlevio.rebless.AppTest;
import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.intro.FindPwActivity;
import com.garlevio.rebless.activity.intro.LoginActivity;
import com.garlevio.rebless.activity.intro.SignupActivity;
import com.garlevio.rebless.activity.intro.WelcomeActivity;
import com.garlevio.rebless.activity.main.MainActivity;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.server.Reply;

/** Log in, sign up, welcome, reset password, and the server errors every screen handles. */
public class AccountTest extends AppTest {

    /**
     * Polls until the activity has started another one, then returns that intent. It fails through
     * waitFor's 15 s timeout if nothing starts.
     */
    private static Intent started(Activity activity) {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> {
            next.set(shadowOf(activity).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }

    /**
     * The dialog object exists before it is shown, so the wait needs both conditions before the
     * message is read.
     */
    private static String alert(BaseCompatActivity activity) {
        waitFor(() -> activity.alertDialog != null && activity.alertDialog.dialog.isShowing());
        return activity.alertDialog.messageTextView.getText().toString();
    }

    /**
     * Opens a fresh login screen for each attempt, so alerts from earlier attempts are not on the
     * returned screen.
     */
    private static LoginActivity logIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mEmailEditText.setText(email);
        login.mPwEditText.setText(password);
        click(login.mLoginButton);
        return login;
    }

    @Test
    public void logInStoresTheSessionAndOpensMain() {
        // The screen fills its email field from the stored userEmail, so only the password is
        // typed.
        ApiHeaders.put("userEmail", EMAIL);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(EMAIL, login.mEmailEditText.getText().toString());
        login.mPwEditText.setText(PASSWORD);
        click(login.mLoginButton);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        // A successful login leaves the server's token and user number in ApiHeaders, where later
        // requests read them.
        assertEquals(server.accessToken(EMAIL), ApiHeaders.getString("accessToken", ""));
        assertEquals(server.user(EMAIL).seqUser, ApiHeaders.getInt("seqUser", 0));
    }

    @Test
    public void logInFailuresShowTheirMessages() {
        LoginActivity wrongPassword = logIn(EMAIL, "wrong-password");
        assertEquals(wrongPassword.getString(R.string.alert_login_no_pw), alert(wrongPassword));
        LoginActivity unknown = logIn("nobody@example.com", PASSWORD);
        assertEquals(unknown.getString(R.string.alert_login_no_info), alert(unknown));
        // With the server stopped, the call fails to connect and the screen shows the
        // not-connected message.
        server.stop();
        LoginActivity offline = logIn(EMAIL, PASSWORD);
        assertEquals(offline.getString(R.string.message_error_not_connect_server), alert(offline));
    }

    @Test
    public void signUpWithTheEmailCodeOpensWelcome() {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        click(signup.agreementLayout);
        // The terms popup keeps confirm disabled until its web view reports an overscroll at the
        // bottom. The call below fakes that with scrollY 900 and clampedY true.
        assertFalse(signup.popupDialog.confirmButton.isEnabled());
        signup.popupDialog.webView.onOverScrolled(0, 900, false, true);
        click(signup.popupDialog.confirmButton);
        click(signup.agreementLayout2);
        // The second agreement is confirmed without any scrolling, and both boxes must still end
        // up checked.
        click(signup.popupDialog.confirmButton);
        assertTrue(signup.mCheckBoxAgreeTerm.isChecked() && signup.mCheckBoxAgreeTerm2.isChecked());

        String email = "new.user@example.com";
        signup.mEmailEditText.setText(email);
        click(signup.sendButton);
        // A disabled send button marks that the code request was answered, so server.emailCode has
        // a code to return.
        waitFor(() -> !signup.sendButton.isEnabled());
        signup.mEmailCodeEditText.setText(server.emailCode(email));
        signup.mNameEditText.setText("New User");
        signup.mPwEditText.setText("Secret123");
        signup.mPwCheckEditText.setText("Secret123");
        click(signup.signupButton);
        assertEquals(WelcomeActivity.class.getName(), started(signup).getComponent().getClassName());
        assertNotNull(server.user(email));

        // A new WelcomeActivity is built because started only returns the intent, and tapping the
        // action button leads to login.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome.findViewById(R.id.button_action));
        assertEquals(LoginActivity.class.getName(), started(welcome).getComponent().getClassName());
    }

    @Test
    public void signUpShowsTheFirstFailingRule() {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        click(signup.signupButton);
        // With no terms accepted, the terms rule fails first, before the empty fields are checked.
        assertEquals(signup.getString(R.string.join_invalid_term), alertMessage(signup.termsDialog));
        click(signup.agreementLayout);
        // An overscroll at scrollY 0 is not the bottom, so confirm stays disabled and cancel
        // leaves the box unchecked.
        signup.popupDialog.webView.onOverScrolled(0, 0, false, true);
        assertFalse(signup.popupDialog.confirmButton.isEnabled());
        click(signup.popupDialog.cancelButton);
        assertFalse(signup.mCheckBoxAgreeTerm.isChecked());
        signup.mCheckBoxAgreeTerm.setChecked(true);
        signup.mCheckBoxAgreeTerm2.setChecked(true);
        // The terms are checked directly, so the next failing rule is the email format.
        signup.mEmailEditText.setText("not-an-email");
        click(signup.signupButton);
        assertEquals(signup.getString(R.string.join_invalid_email), alertMessage(signup.termsDialog));
    }

    @Test
    public void resetPasswordAnswersByWhetherTheEmailIsKnown() {
        FindPwActivity findPw = Robolectric.buildActivity(FindPwActivity.class).setup().get();
        findPw.mEmailEditText.setText("nobody");
        // Text that is not an email keeps the reset button disabled, so no request is sent.
        assertFalse(findPw.resetButton.isEnabled());
        findPw.mEmailEditText.setText(EMAIL);
        click(findPw.resetButton);
        assertEquals(findPw.getString(R.string.check_email_find_pw), alert(findPw));
        // The first alert is dismissed so the second wait reads the new answer's dialog.
        click(findPw.alertDialog.confirmButton);
        findPw.mEmailEditText.setText("nobody@example.com");
        click(findPw.resetButton);
        assertEquals(findPw.getString(R.string.message_error_email_not_found), alert(findPw));
    }

    @Test
    public void anExpiredSessionSendsTheUserToLogin() {
        LoginActivity login = logIn(EMAIL, PASSWORD);
        started(login);
        server.expireToken(server.accessToken(EMAIL));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main.getString(R.string.message_login_session_expired), alert(main));
        click(main.alertDialog.confirmButton);
        Intent next;
        // MainActivity may start other screens first, so intents are drained until LoginActivity
        // shows up. A null intent also ends the loop, which the assertion below then fails on.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && !next.getComponent().getClassName().equals(LoginActivity.class.getName()));
        assertNotNull(next);
    }

    @Test
    public void serverErrorsShowTheirMessages() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The two arrays pair up by index: 404, 403 and 500 each expect the message at the same
        // position.
        int[] statuses = {404, 403, 500};
        int[] messages = {R.string.message_error_not_found_request_page, R.string.message_error_not_enough_server_connect,
                R.string.message_error_not_response_server};
        for (int i = 0; i < statuses.length; i++) {
            int status = statuses[i];
            // Each round swaps the route's handler, and the lambda captures this round's status.
            server.route("POST", "/user/getMyDailyObjects", false, r -> Reply.status(status, Reply.base("x", false, status)));
            // ApiCallback is given the screen and shows the error alert on it, so any screen can
            // host this check.
            ApiClient.getInstance().getMyDailyObjects(new HashMap<>(), ApiHeaders.getHeaders()).enqueue(new ApiCallback<>(screen));
            assertEquals(screen.getString(messages[i]), alert(screen));
            // Dismissing lets the next round's alert wait see a fresh dialog rather than the one
            // still showing.
            click(screen.alertDialog.confirmButton);
        }
        server.stop();
        ApiClient.getInstance().getMyDailyObjects(new HashMap<>(), ApiHeaders.getHeaders()).enqueue(new ApiCallback<>(screen));
        assertEquals(screen.getString(R.string.message_error_network), alert(screen));
    }
}
