package com.garlevio.rebless;

import com.google.firebase.FirebaseApp;

/**
 * The app as Robolectric hosts it: Robolectric runs no content provider before the Application, so this does what
 * FirebaseInitProvider does on a phone (FirebaseApp from the app's values) before ReblessApplication.onCreate.
 */
public class TestReblessApplication extends ReblessApplication {
    @Override
    public void onCreate() {
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
