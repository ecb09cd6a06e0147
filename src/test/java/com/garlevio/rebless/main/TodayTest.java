/*
 * Tests the Today tab against home info computed by the test server, its edit, history and start
 * buttons, and the register-device dialog. Tests reach the page through the nav host's only child
 * fragment and call networkUp so the tab's delayed refresh runs. They wait on fields such as
 * homeInfo or on dialogs before asserting. Rows are read after forcing a layout, because the
 * RecyclerView has no child views until then.
 */
package com.garlevio.rebless.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.device.DeviceAddMainActivity;
import com.garlevio.rebless.activity.main.MainActivity;
import com.garlevio.rebless.activity.today.GoalActivity;
import com.garlevio.rebless.activity.today.HistoryActivity;
import com.garlevio.rebless.activity.today.TodayFragment;
import com.garlevio.rebless.activity.tutorial.BleRegTutorialActivity;

import app.dialog.MessageDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The Today tab: the home info the server computes, its buttons and the register-device dialog. */
public class TodayTest extends SignedInTest {

    /**
     * While the Today tab is selected, its page is the nav host's only child fragment, so index 0
     * is it.
     */
    private static TodayFragment today(MainActivity main) {
        return (TodayFragment) main.navHostFragment.getChildFragmentManager().getFragments().get(0);
    }

    /**
     * Measures and lays the list out in a fixed 1080 by 4000 box so the adapter binds its rows;
     * before layout getChildAt finds nothing. The tall box fits all rows, so a child index equals
     * the adapter position.
     */
    private static String row(RecyclerView list, int index, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.getChildAt(index).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheGoalRingCountersAndDeviceUsage() throws Exception {
        TodayFragment today = today(startMain(true));
        networkUp();
        // networkUp only starts the refresh; homeInfo is set once its response has been handled.
        waitFor(() -> today.homeInfo != null);
        // Goals: knee right 20 min (none done today), ankle left 15 min (5 done today): 5 of 35 minutes.
        assertEquals("14", today.mProgressTextView.getText().toString());
        // 5 / 35 × 100 = 14.2857, which the text shows truncated to 14; the ring keeps the
        // fraction, hence the 0.1 tolerance.
        assertEquals(14.28f, today.mCircularProgressBar.getProgress(), 0.1f);
        assertEquals("5", today.mElapsedTimesTextView.getText().toString());
        assertEquals("35", today.mTimesTextView.getText().toString());
        RecyclerView list = today.mRecyclerView;
        // There are three usage rows; row 2's 5min today matches the 5 elapsed minutes in the
        // counters above.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Left Elbow", row(list, 0, R.id.tv_title_today_item));
        assertEquals("0min", row(list, 0, R.id.tv_value_today_time));
        assertEquals("90 °", row(list, 0, R.id.tv_value_recent_rom));
        assertEquals("4min", row(list, 0, R.id.tv_value_recent_time));
        assertEquals("7min", row(list, 1, R.id.tv_value_recent_time));
        assertEquals("35 °", row(list, 2, R.id.tv_value_today_rom));
        assertEquals("5min", row(list, 2, R.id.tv_value_today_time));
        assertEquals("3min", row(list, 2, R.id.tv_value_recent_time));
    }

    @Test
    public void editAndHistoryButtonsOpenTheirScreens() throws Exception {
        MainActivity main = startMain(true);
        TodayFragment today = today(main);
        // Each button starts its screen at once; idle afterwards lets the click's remaining
        // main-thread work finish before the next click.
        today.getView().findViewById(R.id.edit_button).performClick();
        assertEquals(GoalActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        idle();
        today.getView().findViewById(R.id.exercise_history_btn).performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        idle();
    }

    @Test
    public void withoutARegisteredDeviceTheDialogOffersWifiAndBluetooth() throws Exception {
        MainActivity main = startMain(true);
        // The account has no registered device, so the dialog is already showing after start; it
        // is reached through the fragment's presenter.
        Dialog dialog = today(main).presenter.dialogHelper.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.message_error_not_register_device_move_register_device),
                ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        // btn_01 starts DeviceAddMainActivity and closes the dialog; btn_02 later starts
        // BleRegTutorialActivity.
        dialog.findViewById(R.id.btn_01).performClick();
        assertEquals(DeviceAddMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
        networkUp();
        // With the network up, the start button raises the same dialog again because still no
        // device is registered.
        today(main).mStartButton.performClick();
        idle();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_02).performClick();
        assertEquals(BleRegTutorialActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredSessionShowsTheSessionDialog() throws Exception {
        MainActivity main = startMain(true);
        // The token is expired on the server before the network comes up, so the Today tab's first
        // refresh is rejected.
        server.expireToken(server.accessToken(EMAIL));
        networkUp();
        String expired = main.getString(R.string.message_login_session_expired);
        waitFor(() -> {
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message_text_view);
            return message != null && ShadowDialog.getLatestDialog().isShowing() && expired.equals(message.getText().toString());
        });
        // A rejected refresh leaves homeInfo null.
        assertNull(today(main).homeInfo);
        // The other tabs report their errors too: the Data tab's 401 asks again (its OK is AccountTest's).
        MessageDialog todayDialog = main.alertDialog;
        main.mMainTabLayout.getTabAt(1).select();
        // Waiting for a different MessageDialog in alertDialog shows that the Data tab raises its
        // own session dialog instead of reusing the Today one.
        waitFor(() -> main.alertDialog != todayDialog && main.alertDialog.dialog.isShowing());
        assertEquals(expired, ((TextView) main.alertDialog.dialog.findViewById(R.id.message_text_view)).getText().toString());
    }
}
