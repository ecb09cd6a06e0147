/*
 * Exercises the clinic tab of MainActivity against the test server, end to end. The jobs covered
 * are agreeing to terms, listing, refreshing and cancelling appointments, booking through the
 * provider list, editing the symptoms form with photos, paging medical records, and joining a
 * video visit. openClinic signs in, optionally accepts term 1 through the API, builds MainActivity
 * and selects the third tab. It keeps the controller in a field so closeMain can destroy it after
 * each test. ScheduleApi calls made with the session's headers seed bookings and verify results on
 * the server, while requests() counts the calls the app itself made.
 */
package com.garlevio.rebless.telemed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.ApiHeaders;
import app.common.DatePatterns;
import app.net.ScheduleApi;
import com.garlevio.rebless.AppTest;
import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.main.MainActivity;
import com.garlevio.rebless.activity.telemedicine.AppointmentDetailsFragment;
import com.garlevio.rebless.activity.telemedicine.AppointmentFragment;
import com.garlevio.rebless.activity.telemedicine.MedicalRecordsDetailFragment;
import com.garlevio.rebless.activity.telemedicine.MedicalRecordsFragment;
import com.garlevio.rebless.activity.telemedicine.SymptomsFragment;
import com.garlevio.rebless.activity.telemedicine.TelemedicineFragment;
import com.garlevio.rebless.activity.telemedicine.TelemedicineTermsFragment;
import com.garlevio.rebless.api.BaseRouter;
import com.garlevio.rebless.chime.activity.HomeActivity;
import com.garlevio.rebless.models.appointment.ManagerForApp;
import com.garlevio.rebless.models.appointment.ReservableSchedule;
import com.garlevio.rebless.models.appointment.ReserveScheduleForAppSend;
import com.garlevio.rebless.models.appointment.SearchDatetime;
import com.garlevio.rebless.models.appointment.WaitingScheduleForApp;
import com.garlevio.rebless.models.appointment.WaitingScheduleForAppSend;
import com.garlevio.rebless.models.telemedicine.CancelScheduleForAppSend;
import com.garlevio.rebless.models.telemedicine.ScheduleList;
import com.garlevio.rebless.models.telemedicine.UpdateAgreementSend;
import com.garlevio.rebless.models.medicalRecords.Pager;
import com.google.gson.JsonArray;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Reply;

/** The clinic tab of MainActivity against the stand-in server. */
public class TelemedTest extends AppTest {
    /**
     * The permissions HomeActivity must request, in this order, before joining; the video tests
     * also grant or answer them.
     */
    private static final String[] AUDIO = {Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO};

    private ActivityController<MainActivity> screen;
    private MainActivity main;

    /** The bus is process-wide: a screen left alive would hear the next test's events. */
    @After
    public void closeMain() {
        // Tests that fail before building MainActivity leave screen null, hence the check.
        if (screen != null) screen.pause().stop().destroy();
    }

    /** The clinic tab selected in MainActivity of a signed-in session. */
    private void openClinic(boolean agreed) throws Exception {
        signIn(agreed);
        // Keeps the controller, not only the activity, so closeMain can pause, stop and destroy
        // it.
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        // Tab index 2 is the clinic tab; the wait covers navigation finishing and the fragment's
        // view being created.
        main.mMainTabLayout.getTabAt(2).select();
        waitFor(() -> current() instanceof TelemedicineFragment && current().getView() != null);
    }

    /** A signed-in session as LoginCallback leaves it, with telemedicine on and the tutorials seen. */
    private void signIn(boolean agreed) throws Exception {
        AppTest.signIn();
        // Stores isTeleMedAvailable as true among the session values before MainActivity is built.
        ApiHeaders.put("isTeleMedAvailable", true);
        tutorialsSeen();
        if (agreed) {
            // Accepts agreement type 1 directly on the server, blocking until it answers, so
            // openClinic(true) lands past the terms.
            ArrayList<Integer> types = new ArrayList<>(List.of(1));
            api().updateAgreement(ApiHeaders.getHeaders(), new UpdateAgreementSend(types, "app")).blockingFirst();
        }
    }

    private Fragment current() {
        // The primary navigation fragment is the current destination; fragments shown over it are
        // not, which is why shown() scans all fragments.
        return main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The fragment of that class in the navigation host once its view is made (dialogs included). */
    private <T extends Fragment> T shown(Class<T> type) {
        waitFor(() -> main.navHostFragment.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null));
        // Looks the fragment up again after the wait and takes the first instance of the class,
        // whether or not that one's view was the one the wait matched.
        return type.cast(main.navHostFragment.getChildFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().orElseThrow());
    }

    private <T extends View> T view(int id) {
        // Searches only the current destination's view, so views inside dialog fragments need
        // their own fragment.
        return current().requireView().findViewById(id);
    }

    private int requests(String call) {
        // Counts exact "METHOD /path" strings in the server's request log, for example "PUT
        // /teleMed/updateAgreement".
        return (int) server.requests().stream().filter(call::equals).count();
    }

    private static ScheduleApi api() {
        // A new Rx API from the app's router; callers pass ApiHeaders.getHeaders() so calls run as
        // the signed-in user.
        return BaseRouter.createRxApi(ScheduleApi.class);
    }

    /** A free slot of the first provider tomorrow, as the server offers it. */

    private static ReservableSchedule slotTomorrow() {
        // Throws if the first provider has no free slot tomorrow.
        return slotsOfFirstProviderTomorrow().findFirst().orElseThrow();
    }

    /** The first page (ten of twelve) of tomorrow's providers. */
    private static ManagerForApp providersTomorrow() {
        // Tomorrow is now plus 86,400,000 ms (24 hours), formatted as date, time and zone offset;
        // 'XXX' writes the offset in the +09:00 style.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date(System.currentTimeMillis() + 86400000L));
        // SearchDatetime(0, 10, ...) asks for page 0 with ten entries.
        return api().getManagersByDate(ApiHeaders.getHeaders(), new SearchDatetime(0, 10, tomorrow)).blockingFirst();
    }

    private static Stream<ReservableSchedule> slotsOfFirstProviderTomorrow() {
        // Takes the first provider on that page; the booking tests compare its slots before and
        // after reserving.
        return providersTomorrow().getManagerList().get(0).getReservableScheduleList().stream();
    }

    /** Nine more past visits, cancelled: eleven records, two pages. */
    private static void elevenRecords() {
        for (int i = 0; i < 9; i++) {
            // assertTrue stops the loop at the first booking or cancellation the server refuses.
            assertTrue(api().cancelSchedule(ApiHeaders.getHeaders(), new CancelScheduleForAppSend(bookedOnServer())).blockingFirst().isSuccess());
        }
    }

    /** path answers first for page 0 and fails every later page; the list opened with button, once its second page and two retries failed. */
    private RecyclerView listWhoseSecondPageFails(String path, Object first, int button, Class<? extends Fragment> screen) {
        // An AtomicInteger so the route lambda can update a count that the later wait reads.
        AtomicInteger failed = new AtomicInteger();
        // Replaces the server's answer for this POST path; the page number is read from the
        // request's JSON body.
        server.route("POST", path, true, r -> {
            if (r.body.get("page").getAsInt() == 0) return Reply.json(first);
            failed.incrementAndGet();
            // Answers 500 with a base error body, so the app treats the page as failed.
            return Reply.status(500, Reply.base("x", false, 500));
        });
        view(button).performClick();
        at(screen);
        RecyclerView list = view(R.id.recycler_view);
        // After three failures the app has given up, and the caller then checks that the list
        // dropped its loading row.
        waitFor(() -> failed.get() == 3);
        return list;
    }

    /** Booked by the same user elsewhere (another phone). */

    private static int bookedOnServer() {
        // Takes tomorrow's first free slot at call time; a booked slot leaves the free list, as
        // bookingFromTheProviderList checks, so repeated calls book different slots.
        int seq = slotTomorrow().getSeqSchedule();
        // Books it with a symptom and no photos through the API, so the app only learns of it when
        // it reloads.
        assertTrue(api().reserveSchedule(ApiHeaders.getHeaders(), new ReserveScheduleForAppSend(1, "Sore wrist.", seq, new ArrayList<>())).blockingFirst().isSuccess());
        return seq;
    }

    private static List<ScheduleList> reservedOnServer() {
        // The user's reservations as the server holds them, used to check what the UI did.
        return api().getMyReservedSchedule(ApiHeaders.getHeaders()).blockingFirst().getScheduleList();
    }

    private RecyclerView loadedList(int rows) {
        RecyclerView list = view(R.id.recycler_view);
        // Waits until the adapter holds exactly rows items and all of them are laid-out children,
        // so getChildAt(i) returns a row for every i below rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Shows the spinner first, as a real pull does, so tests can check that the app turns it
        // off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private <T extends Fragment> T at(Class<T> type) {
        // Waits until the current destination is that class and its view is made, then returns it
        // cast.
        waitFor(() -> type.isInstance(current()) && current().getView() != null);
        return type.cast(current());
    }

    /** The reserved visit in three days (seeded with one photo) opened from its row. */

    private SymptomsFragment openSecondReservation() throws Exception {
        openClinic(true);
        // Clicking the second row's container opens its saved symptoms form.
        loadedList(2).getChildAt(1).findViewById(R.id.container).performClick();
        SymptomsFragment form = at(SymptomsFragment.class);
        // The saved symptom text appearing shows the visit's data has loaded before btn_change is
        // pressed.
        waitFor(() -> text(R.id.text_symptoms).equals("Stiff shoulder in the morning."));
        // btn_change opens a dialog; callers pick btn_02 to edit or btn_01 to cancel the visit.
        view(R.id.btn_change).performClick();
        return form;
    }

    private RecyclerView tiles(int count) {
        RecyclerView tiles = view(R.id.recycler_view);
        // Counts include the plus tile, so a form with two photos shows three tiles.
        waitFor(() -> tiles.getAdapter().getItemCount() == count && tiles.getChildCount() == count);
        return tiles;
    }

    /** The meeting row's button: HomeActivity as the app starts it, created. */

    private ActivityController<HomeActivity> meetingScreen() throws Exception {
        openClinic(true);
        // Only row 0 has btn_remoto, because its meeting is open.
        loadedList(2).getChildAt(0).findViewById(R.id.btn_remoto).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, started).setup();
        // HomeActivity asks for both audio permissions as soon as it is set up; each test gives
        // its own answer.
        assertArrayEquals(AUDIO, shadowOf(home.get()).getLastRequestedPermission().requestedPermissions);
        return home;
    }

    private JsonArray inMeeting() {
        // Copies the attendee list while holding the server state's lock, so the test reads a
        // snapshot rather than a list the server may be changing.
        synchronized (server.state()) {
            return server.state().list("meetingAttendees").deepCopy();
        }
    }

    // ---- one test per job

    @Test
    public void agreementsAreReadAndAccepted() throws Exception {
        // Not agreed: three term rows appear, the terms block shows and the clinic list stays
        // hidden.
        openClinic(false);
        LinearLayout rows = view(R.id.linear_bottom_terms);
        waitFor(() -> rows.getChildCount() == 3);
        assertEquals(View.VISIBLE, view(R.id.linear_terms).getVisibility());
        assertEquals(View.GONE, view(R.id.linear_clinic).getVisibility());

        rows.getChildAt(0).findViewById(R.id.terms).performClick();
        TelemedicineTermsFragment terms = shown(TelemedicineTermsFragment.class);
        WebView web = terms.webView;
        // Row 0 loads agreement type 1 from the server.
        assertEquals(server.baseUrl() + "teleMed/agreement?type=1", shadowOf(web).getLastLoadedUrl());
        // Calls the chrome client's progress callback with 100 to signal that the page finished
        // loading before send is pressed.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        terms.requireView().findViewById(R.id.btn_send).performClick();
        // Accepting in the terms screen marks row 0 as selected.
        waitFor(() -> rows.getChildAt(0).isSelected());

        // Row 2 holds the submit button; one PUT is sent, and the clinic then lists its two seeded
        // reservations.
        rows.getChildAt(2).findViewById(R.id.btn_send).performClick();
        waitFor(() -> view(R.id.linear_clinic).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.linear_terms).getVisibility());
        assertEquals(1, requests("PUT /teleMed/updateAgreement"));
        loadedList(2);
    }

    @Test
    public void myAppointmentsRefreshAndCancel() throws Exception {
        openClinic(true);
        RecyclerView list = loadedList(2);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.btn_remoto).getVisibility()); // its meeting is open
        // Row 1 has no btn_remoto at all, so findViewById returns null rather than a hidden view.
        assertEquals(null, list.getChildAt(1).findViewById(R.id.btn_remoto));
        assertEquals("Dr. Ben Okafor", ((TextView) list.getChildAt(1).findViewById(R.id.text_name)).getText().toString());

        // A booking made outside the app appears only after the pull refresh, so two rows become
        // three.
        bookedOnServer();
        SwipeRefreshLayout swipe = view(R.id.swipe);
        pull(swipe);
        list = loadedList(3);
        // The spinner must be off once the reload is done.
        assertFalse(swipe.isRefreshing());

        list.getChildAt(1).findViewById(R.id.btn_del).performClick();
        // The delete button asks for confirmation in an AlertDialog before calling the server.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.telemedicine_del_msg), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        loadedList(2);
        assertEquals(1, requests("PUT /schedule/cancelScheduleForApp"));
        // Three reservations minus the cancelled one leave two on the server too.
        assertEquals(2, reservedOnServer().size());
    }

    @Test
    public void bookingFromTheProviderList() throws Exception {
        openClinic(true);
        view(R.id.btn_appointment).performClick();
        at(AppointmentFragment.class);
        // The date title starts at today; btn_after moves it one day, formatted with dayTitle in
        // the default locale.
        assertEquals(main.getString(R.string.telemedicine_today), text(R.id.text_title_date));
        view(R.id.btn_after).performClick();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(new SimpleDateFormat(DatePatterns.dayTitle, Locale.getDefault()).format(tomorrow.getTime()), text(R.id.text_title_date));
        RecyclerView providers = view(R.id.recycler_view);
        waitFor(() -> providers.getAdapter().getItemCount() == 12 && providers.getChildCount() > 0); // two pages, each once

        providers.getChildAt(0).performClick();
        AppointmentDetailsFragment details = at(AppointmentDetailsFragment.class);
        assertEquals("Dr. Ana Costa", text(R.id.text_name));
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so minus one indexes dateTexts; for example, a
        // Wednesday tomorrow is index 3.
        TextView day = details.dateTexts.get(tomorrow.get(Calendar.DAY_OF_WEEK) - 1);
        waitFor(() -> details.viewModel.schedule.getValue() != null);        // the provider's week
        assertTrue(day.isEnabled());
        day.performClick();
        RecyclerView slots = view(R.id.recycler_view);
        waitFor(() -> slots.getChildCount() > 0);
        // The first slot's seq is read from the adapter before booking, so the server checks below
        // can find it.
        int seqSchedule = details.appointmentDetailsAdapter.schedules.get(0).getSeqSchedule();
        slots.getChildAt(0).findViewById(R.id.btn_time).performClick();
        view(R.id.btn_appointment).performClick();
        // Waits until the camera option can be pressed, then picks it and moves on to the symptoms
        // form.
        waitFor(() -> details.btnCam.isEnabled());
        details.btnCam.performClick();
        view(R.id.btn_symptom).performClick();

        at(SymptomsFragment.class);
        assertEquals("Dr. Ana Costa", text(R.id.text_name));
        ((EditText) view(R.id.text_symptoms)).setText("Knee pain");
        // The counter shows typed length over 500; "Knee pain" is 9 characters.
        assertEquals("9 / 500", text(R.id.text_word_count));
        view(R.id.btn_appointment).performClick();
        // Confirming sends the reservation and returns to the clinic list, which then has three
        // rows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        at(TelemedicineFragment.class);
        loadedList(3);
        assertTrue(reservedOnServer().stream().anyMatch(r -> r.getSchedule().getSeqSchedule() == seqSchedule));
        // The booked slot is no longer among that provider's free slots tomorrow.
        assertTrue(slotsOfFirstProviderTomorrow().noneMatch(r -> r.getSeqSchedule() == seqSchedule));
    }

    @Test
    public void symptomsFormEditsTextAndPhotos() throws Exception {
        openSecondReservation();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_02).performClick(); // edit
        RecyclerView tiles = tiles(2);                                           // the seeded photo and the plus tile
        tiles.getChildAt(1).findViewById(R.id.img_upload).performClick();
        // Tapping the plus tile starts a picker for a result with request code 100.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(100, picker.requestCode);
        Uri picked = Uri.parse("content://media/external/images/media/42");
        // Registers three bytes as the content behind the picked URI, so the app can read and
        // upload them.
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        // Delivers the pick as a successful result with the image's content URI as its data.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        tiles(3).getChildAt(0).findViewById(R.id.img_upload).performClick();    // removes the seeded photo
        // After the removal there are two tiles again, with the plus tile back at index 1.
        tiles(2).getChildAt(1).findViewById(R.id.img_upload).performClick();
        picker = shadowOf(main).getNextStartedActivityForResult();              // the camera, offered in the chooser
        // The chooser carries the camera intent as its first initial intent; its EXTRA_OUTPUT is
        // where the photo is written.
        Intent camera = (Intent) picker.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Creates DCIM/Camera under external storage before anything is written to the output URI.
        new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").mkdirs();
        try (OutputStream out = main.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(new byte[] {4, 5});                                       // what the camera app writes
        }
        // The result carries no data, so the app must take the photo from the output it passed;
        // the upload check below shows it did.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, null);
        tiles(3);
        ((EditText) view(R.id.text_symptoms)).setText("Stiff shoulder, worse at night.");
        view(R.id.btn_appointment).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        at(TelemedicineFragment.class);

        // Reads back reservation 1's saved form from the server.
        WaitingScheduleForApp saved = api().getWaitingSchedule(ApiHeaders.getHeaders(),
                new WaitingScheduleForAppSend(reservedOnServer().get(1).getSchedule().getSeqSchedule())).blockingFirst();
        assertEquals("Stiff shoulder, worse at night.", saved.getSchedule().getScheduleSymptoms());
        // Two photos: the seeded one was removed and two were added.
        assertEquals(2, saved.getSchedule().getSchedulePhotoList().size());
        byte[][] uploaded = {{1, 2, 3}, {4, 5}};                                 // the picked image, the photo taken
        for (int i = 0; i < 2; i++) {
            // Downloads each stored image URL and compares its bytes, in the order the photos were
            // added.
            try (InputStream in = new URL(saved.getSchedule().getSchedulePhotoList().get(i).getImageUrl()).openStream()) {
                assertArrayEquals(uploaded[i], in.readAllBytes());
            }
        }
    }

    @Test
    public void symptomsFormCancelsTheVisit() throws Exception {
        openSecondReservation();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_01).performClick(); // cancel the visit
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Confirms the cancel; the list then holds one row, and so does the server.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        at(TelemedicineFragment.class);
        loadedList(1);
        assertEquals(1, reservedOnServer().size());
    }

    @Test
    public void aProvidersPageThatKeepsFailingEndsItsLoadingRow() throws Exception {
        openClinic(true);
        // Page 0 is answered with a real provider response from the server, and every later page
        // fails.
        RecyclerView providers = listWhoseSecondPageFails("/schedule/reservableTimeline/getBySingleDateGroupByManagerForApp",
                providersTomorrow(), R.id.btn_appointment, AppointmentFragment.class);
        waitFor(() -> providers.getAdapter().getItemCount() == 10);                // the loading row is gone
    }

    @Test
    public void medicalRecordsPagesAndDetail() throws Exception {
        openClinic(true);
        // Adds nine cancelled bookings before the records screen opens, so its list reaches eleven
        // entries over two pages.
        elevenRecords();
        view(R.id.btn_records).performClick();
        at(MedicalRecordsFragment.class);
        RecyclerView records = view(R.id.recycler_view);
        waitFor(() -> records.getAdapter().getItemCount() == 11);
        records.scrollToPosition(9);                                           // the visit done a week ago
        waitFor(() -> records.findViewHolderForAdapterPosition(9) != null);
        // Clicks the container inside row 9's item view, which opens the record's details.
        records.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.container).performClick();

        at(MedicalRecordsDetailFragment.class);
        assertEquals("Rest, ice and two weeks of balance exercises.", text(R.id.text_treatment));
        assertEquals("Ankle swelling after a run.", text(R.id.text_symptoms));
        RecyclerView photos = view(R.id.recycler_view);
        // The record's two photos are listed.
        waitFor(() -> photos.getAdapter().getItemCount() == 2 && photos.getChildCount() == 2);
    }

    @Test
    public void aRecordsPageThatKeepsFailingEndsItsLoadingRow() throws Exception {
        openClinic(true);
        elevenRecords();
        // Page 0 is answered with what the server returns for a default Pager; later pages fail.
        RecyclerView records = listWhoseSecondPageFails("/schedule/getMyPastScheduleForApp/v2",
                api().getPastSchedule(ApiHeaders.getHeaders(), new Pager()).blockingFirst(), R.id.btn_records, MedicalRecordsFragment.class);
        waitFor(() -> records.getAdapter().getItemCount() == 10);                  // the loading row is gone
    }

    @Test
    public void videoVisitJoinsTheMeetingAndReloadsAfter() throws Exception {
        ActivityController<HomeActivity> home = meetingScreen();
        // Grants the permissions in the shadow app, then passes both as granted (0) to the
        // callback, as the system would after its dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AUDIO);
        home.get().onRequestPermissionsResult(1, AUDIO, new int[] {0, 0});
        waitFor(() -> inMeeting().size() == 1);
        // The attendee who joined belongs to the first reservation, the one with the open meeting.
        assertEquals(reservedOnServer().get(0).getSchedule().getSeqSchedule(), inMeeting().get(0).getAsJsonObject().get("seqSchedule").getAsInt());

        // Remembers the load count, so one more load after the call shows that the clinic
        // reloaded.
        int loads = requests("POST /schedule/getMyReservedScheduleWithMeeting/v2");
        home.pause().stop().destroy();                                      // the visit is over
        // Leaving the meeting removes the attendee and triggers one more load of the reservations
        // with meetings.
        waitFor(() -> inMeeting().size() == 0 && requests("POST /schedule/getMyReservedScheduleWithMeeting/v2") == loads + 1);
    }

    @Test
    public void meetingNotificationOpensThatVisit() throws Exception {
        signIn(true);
        // The notification extras are type 6 and the visit's seq, as a string, under
        // notificationMeeting, pointing at reservation 1.
        int seqSchedule = reservedOnServer().get(1).getSchedule().getSeqSchedule();
        Intent push = MainActivity.newIntent(RuntimeEnvironment.getApplication())
                .putExtra("type", 6).putExtra("notificationMeeting", String.valueOf(seqSchedule));
        screen = Robolectric.buildActivity(MainActivity.class, push).setup();
        main = screen.get();
        // Starting MainActivity from this intent goes straight to that visit's symptoms form.
        at(SymptomsFragment.class);
        waitFor(() -> text(R.id.text_symptoms).equals("Stiff shoulder in the morning."));
        // Back returns to the clinic list; the last check shows the notification intent is not
        // acted on again.
        main.onBackPressed();
        at(TelemedicineFragment.class);
        loadedList(2);
        assertTrue(current() instanceof TelemedicineFragment);                  // not sent to the visit again
    }

    // ---- rules and error paths the jobs rest on

    @Test
    public void videoVisitWithoutMicrophoneJoinsNothing() throws Exception {
        ActivityController<HomeActivity> home = meetingScreen();
        // The second result is -1 (denied), so the app shows the permission toast and joins
        // nothing.
        home.get().onRequestPermissionsResult(1, AUDIO, new int[] {0, -1});
        assertEquals(main.getString(R.string.user_notification_permission_error), ShadowToast.getTextOfLatestToast());
        // Lets pending work run before checking that nobody joined.
        idle();
        assertEquals(0, inMeeting().size());
    }

    @Test
    public void agreeingToTheOptionalTermAloneIsRefused() throws Exception {
        openClinic(false);
        LinearLayout rows = view(R.id.linear_bottom_terms);
        waitFor(() -> rows.getChildCount() == 3);
        // Row 1's terms_btn opens the optional term, which is the only one accepted before
        // submitting.
        rows.getChildAt(1).findViewById(R.id.terms_btn).performClick();
        TelemedicineTermsFragment terms = shown(TelemedicineTermsFragment.class);
        shadowOf(terms.webView).getWebChromeClient().onProgressChanged(terms.webView, 100);
        terms.requireView().findViewById(R.id.btn_send).performClick();
        waitFor(() -> rows.getChildAt(1).isSelected());
        rows.getChildAt(2).findViewById(R.id.btn_send).performClick();
        idle();
        // Submitting with only the optional term shows the agreement toast and sends no PUT.
        assertEquals(main.getString(R.string.telemedicine_agreement), ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests("PUT /teleMed/updateAgreement"));
    }

    @Test
    public void backFromAnotherScreenOneTapAsksOnceAndReturnKeepsTheVisit() throws Exception {
        openClinic(true);
        view(R.id.btn_records).performClick();
        at(MedicalRecordsFragment.class);
        // The clinic is left and entered again, then one delete tap must show exactly one
        // AlertDialog.
        main.onBackPressed();
        at(TelemedicineFragment.class);
        loadedList(2).getChildAt(1).findViewById(R.id.btn_del).performClick();
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());
        // Declining keeps the visit: no cancel request is sent and two rows remain.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0, requests("PUT /schedule/cancelScheduleForApp"));
        assertEquals(2, ((RecyclerView) view(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void refreshSpinnerStopsWhenTheServerFails() throws Exception {
        openClinic(true);
        loadedList(2);
        // Expiring the session's current access token on the server makes the pull's reload fail.
        server.expireToken(ApiHeaders.getString("accessToken", ""));
        SwipeRefreshLayout swipe = view(R.id.swipe);
        pull(swipe);
        waitFor(() -> !swipe.isRefreshing());                                    // after the retries give up
    }

    @Test
    public void slotPickedInTheProviderListArrivesSelected() throws Exception {
        openClinic(true);
        view(R.id.btn_appointment).performClick();
        at(AppointmentFragment.class);
        view(R.id.btn_after).performClick();
        RecyclerView providers = view(R.id.recycler_view);
        // Waits until the first provider's inner time list shows at least two times.
        waitFor(() -> providers.getChildCount() > 0 && ((RecyclerView) providers.getChildAt(0).findViewById(R.id.recycler_view)).getChildCount() > 1);
        RecyclerView times = providers.getChildAt(0).findViewById(R.id.recycler_view);
        times.getChildAt(1).findViewById(R.id.btn_time).performClick();          // Dr. Ana Costa's second time tomorrow
        AppointmentDetailsFragment details = at(AppointmentDetailsFragment.class);
        waitFor(() -> details.btnCam.isEnabled());
        // Details opens with the tapped time, index 1, already selected.
        assertEquals(1, details.appointmentDetailsAdapter.selectedPosition);
        details.btnCam.performClick();
        view(R.id.btn_symptom).performClick();
        SymptomsFragment form = at(SymptomsFragment.class);
        // The form receives the seq of the first provider's second free slot tomorrow as its
        // seqSchedule argument.
        assertEquals(slotsOfFirstProviderTomorrow().skip(1).findFirst().orElseThrow().getSeqSchedule(), form.requireArguments().getInt("seqSchedule"));
    }
}
