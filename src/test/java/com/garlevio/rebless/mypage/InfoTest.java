/*
 * Checks the My page rows that show information or hand off to other screens. termsPage opens a
 * row's TermsActivity and checks its title and the URL its WebView loaded. It then fetches that
 * URL itself and returns the body for the caller to inspect. The info test sets the language
 * header and reads InfoActivity's rows by position. The last test only checks the intents the
 * device and tutorial rows start, plus the static flag the device tutorial sets.
 */
package com.garlevio.rebless.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ApiHeaders;
import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.mypage.DeviceListActivity;
import com.garlevio.rebless.activity.mypage.InfoActivity;
import com.garlevio.rebless.activity.mypage.TermsActivity;
import com.garlevio.rebless.activity.tutorial.TutorialActivity;
import com.garlevio.rebless.models.common.MyPageType;
import com.garlevio.rebless.models.common.TutorialType;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.TimeZone;

import org.junit.Test;

/** Terms pages, app and company info, and the rows that open other areas' screens. */
public class InfoTest extends MyPageScreens {
    /** The page the terms screen loads: from the server address setting, served by the server. */
    private String termsPage(MyPageType row, int title, String path) throws Exception {
        // open taps a row on the My page already opened, so callers must run openMyPage first.
        TermsActivity terms = open(row, TermsActivity.class);
        assertEquals(terms.getString(title), terms.mToolbarTitle.getText().toString());
        String url = shadowOf(terms.mWebView).getLastLoadedUrl();
        // The expected URL is the server's base address, the row's path, and the default time zone
        // id as tz, for example baseUrl + "companyInfo/agreement/privacyPolicy?tz=" + the zone id.
        assertEquals(server.baseUrl() + path + "?tz=" + TimeZone.getDefault().getID(), url);
        // Fetches the page with a plain HttpURLConnection outside the app, proving the server
        // answers that exact address with 200.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        // Reads the whole body as UTF-8; try-with-resources closes the stream.
        try (InputStream in = c.getInputStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    @Test
    public void termsAndPrivacyPagesComeFromTheServer() throws Exception {
        openMyPage();
        // Both checks reuse one My page; each termsPage call taps a different row and starts a new
        // TermsActivity.
        assertTrue(termsPage(MyPageType.TERM_SERVICE, R.string.terms_service, "companyInfo/agreement/termsOfUsage/app")
                .contains("<title>Terms of Use</title>"));
        assertTrue(termsPage(MyPageType.TERM_PRIVACY, R.string.terms_privacy, "companyInfo/agreement/privacyPolicy")
                .contains("<title>Privacy Policy</title>"));
    }

    @Test
    public void infoShowsVersionModelAndTheCompanyInTheChosenLanguage() throws Exception {
        openMyPage();
        // Set before the screen opens, so the content strings the screen loads are the Korean ones
        // checked below.
        ApiHeaders.put("language", "ko");
        InfoActivity info = open(MyPageType.INFO, InfoActivity.class);
        // The items arrive after the screen starts; waiting for all ten keeps the row reads from
        // running too early.
        waitFor(() -> info.infoItems.size() == 10);
        RecyclerView rows = info.mInfoRecyclerView;
        // Rows 1 to 4 and 6 are read by position, so reordering the info items breaks these
        // checks.
        assertEquals(info.getString(R.string.now_version), text(rows, 1, R.id.title_text_view));
        assertEquals("2.2.0", text(rows, 1, R.id.content_text_view));
        // Build.MODEL is whatever the simulated device reports, so the test does not depend on the
        // model's value.
        assertEquals(Build.MODEL, text(rows, 2, R.id.content_text_view));
        assertEquals(info.getString(R.string.corporation_number), text(rows, 3, R.id.title_text_view));
        assertEquals(info.getString(R.string.corporation_status), text(rows, 4, R.id.title_text_view));
        assertEquals("계속사업자", text(rows, 4, R.id.content_text_view));
        assertEquals("예시헬스", text(rows, 6, R.id.content_text_view));
    }

    @Test
    public void deviceAndTutorialRowsOpenTheirScreens() throws Exception {
        openMyPage();
        // tap returns the intent the row started without launching it, so only the target class
        // and extras are checked.
        assertEquals(DeviceListActivity.class.getName(), tap(MyPageType.MANAGE_DEVICE).getComponent().getClassName());
        Intent app = tap(MyPageType.TUTORIAL_APP);
        assertEquals(TutorialActivity.class.getName(), app.getComponent().getClassName());
        // The tutorial kind travels as a serializable extra under the key "TutorialType".
        assertEquals(TutorialType.App, app.getSerializableExtra("TutorialType"));
        // Cleared first, so the later assertTrue shows that tapping the device tutorial row itself
        // sets this static flag.
        TutorialActivity.skipDeviceAdd = false;
        Intent device = tap(MyPageType.TUTORIAL_DEVICE);
        assertEquals(TutorialType.DeviceConnect, device.getSerializableExtra("TutorialType"));
        assertTrue(TutorialActivity.skipDeviceAdd);
    }
}
