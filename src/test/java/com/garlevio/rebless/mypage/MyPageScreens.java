/*
 * Shared base for the My page screen tests. openMyPage signs in and marks the tutorials as seen.
 * It then sets up MainActivity, selects its fourth tab and keeps the fragment the navigation host
 * shows. tap and open click a row by the ordinal of its MyPageType; tap returns the started
 * intent, and open builds that activity from it. The other helpers lay out lists so their rows
 * exist, and read text from rows, toasts and dialogs. They also count requests logged by the
 * server and log in directly through the API client.
 */
package com.garlevio.rebless.mypage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ApiHeaders;
import app.net.ApiClient;
import com.garlevio.rebless.AppTest;
import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.main.MainActivity;
import com.garlevio.rebless.activity.mypage.MyPageFragment;
import com.garlevio.rebless.models.MemberModel;
import com.garlevio.rebless.models.common.MyPageType;
import com.garlevio.rebless.models.request.RequestLoginModel;

import java.util.Locale;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signed in as LoginCallback leaves it, on MainActivity's My page tab; rows tapped, the screens they open started. */
abstract class MyPageScreens extends AppTest {
    /**
     * Captured when JUnit creates the test instance, before the test body can change the default.
     */
    private final Locale locale = Locale.getDefault();

    /** The language rows change the default locale: the next test starts with the one before. */
    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    MainActivity main;
    MyPageFragment myPage;

    /**
     * Logs in synchronously through the app's API client with the default headers, skipping any
     * screen, and returns the response body.
     */
    static MemberModel login(String email, String password) throws Exception {
        return ApiClient.getInstance().login(ApiHeaders.toRequestBody(
                new RequestLoginModel(email, password, false, "phone", "15")), ApiHeaders.defaultHeaders()).execute().body();
    }

    void openMyPage() throws Exception {
        signIn();
        tutorialsSeen();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 3 is the My page tab; idle lets the tab switch finish before the fragment is
        // looked up.
        main.mMainTabLayout.getTabAt(3).select();
        idle();
        // Takes the first child fragment of the nav host; the cast throws if the tab did not land
        // on My page.
        myPage = (MyPageFragment) main.navHostFragment.getChildFragmentManager().getFragments().get(0);
    }

    /** How many times the server was sent this "METHOD /path". */
    long sent(String request) {
        // Matches whole strings such as "PUT /user/appChangePw" against the server's request log.
        return server.requests().stream().filter(request::equals).count();
    }

    /** Taps the My page row; the intent of the screen it starts. */
    Intent tap(MyPageType row) {
        RecyclerView list = myPage.mMyPageRecyclerView;
        // A list in a test has no window to size it, so it is measured and laid out here; without
        // this its rows may not exist as children.
        layout(list);
        // The child index is the enum ordinal, so MyPageType's declaration order must match the
        // list order, and the row must fit in the 4000-pixel layout.
        list.getChildAt(row.ordinal()).performClick();
        // Nothing is launched; the activity's shadow only records the intent, and reading it
        // consumes it.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps the row and starts the screen it names, as the system would. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T open(MyPageType row, Class<T> screen) throws Exception {
        return start(tap(row), screen);
    }

    static <T extends Activity> T start(Intent intent, Class<T> screen) {
        // Fails early if the row started a different screen than the one expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, with the row's
        // intent and its extras.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Consumes the next intent recorded on from, so each started screen can be taken only
        // once.
        return start(shadowOf(from).getNextStartedActivity(), screen);
    }

    static void layout(RecyclerView list) {
        list.measure(0, 0);
        // A fixed box 1080 by 4000 pixels, tall enough for the rows to be bound.
        list.layout(0, 0, 1080, 4000);
    }

    static String text(RecyclerView list, int row, int id) {
        layout(list);
        // Lays out again on each call, so rows bound after data arrived are present.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    static String toast() {
        // Reads the app's custom toast view, so the latest toast must have a view containing
        // toast_text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        // message_text_view belongs to the app's own dialog layout, not the platform AlertDialog
        // message.
        return ((TextView) dialog.findViewById(R.id.message_text_view)).getText().toString();
    }
}
