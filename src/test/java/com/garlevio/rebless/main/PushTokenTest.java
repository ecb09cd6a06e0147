/*
 * Starts the main screen and polls the test server until the user record holds a push token. It
 * then checks that the token equals the one the Firebase instance-ID API returns for this
 * installation.
 */
package com.garlevio.rebless.main;

import static org.junit.Assert.assertEquals;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;

/** MainActivity uploads this installation's push token for the signed-in user. */
public class PushTokenTest extends SignedInTest {

    @Test
    public void mainSendsThePushTokenToTheServer() throws Exception {
        startMain(true);
        waitFor(() -> server.user(EMAIL).fcmToken != null);
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(), server.user(EMAIL).fcmToken);
    }
}
