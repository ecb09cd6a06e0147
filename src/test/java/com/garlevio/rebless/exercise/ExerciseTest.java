/*
 * Robolectric tests that drive the exercise screens (initial measurement, range-of-motion
 * measurement and the rehabilitation session) against a loopback TCP socket acting as the device,
 * and against server routes that take exercise results. Before each test, a fresh socket manager
 * connects to Device and the upload routes start recording request bodies. Device's reader thread
 * passes every byte from the app to a Session. Tests advance Robolectric's main looper and poll
 * the Session and screen fields until the expected state appears. Helpers open screens, fetch list
 * rows, press hold-buttons and read back the first recorded upload.
 */
package com.garlevio.rebless.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garlevio.rebless.AppTest;
import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.main.MainActivity;
import com.garlevio.rebless.activity.today.ModeSelectActivity;
import com.garlevio.rebless.activity.today.ResentHistoryActivity;
import com.garlevio.rebless.activity.today.mode.BaseExerciseActivity;
import com.garlevio.rebless.activity.today.mode.InitExerciseActivity;
import com.garlevio.rebless.activity.today.mode.ROMExerciseActivity;
import com.garlevio.rebless.activity.today.mode.RealExcerciseActivity;
import com.garlevio.rebless.activity.tutorial.RomTutorialActivity;
import com.garlevio.rebless.activity.tutorial.TutorialActivity;
import com.garlevio.rebless.activity.tutorial.TutorialModeSelectActivity;
import com.garlevio.rebless.models.common.ExcerciseGuideMode;
import com.garlevio.rebless.models.common.ExcerciseStatus;
import com.garlevio.rebless.models.common.TutorialType;
import com.garlevio.rebless.models.response.excercise.ExerciseGuideItemCommon;
import com.garlevio.rebless.models.response.excercise.ExerciseItem;

import app.ble.RxSocketManager;
import app.ble.SocketStatus;
import app.common.ApiHeaders;
import app.common.BandCommand;
import app.common.MotorCommand;
import app.network.pair.KeyValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import tutorial.ui.RomTutorialGuideType;

import standin.device.ControlLink;
import standin.device.Session;
import standin.server.Reply;

/** The exercise screens against the device's session (a small local control socket) and the stand-in server. */
public class ExerciseTest extends AppTest {
    /**
     * The device for the current test, created in connectDevice and closed in closeDevice.
     */
    private Device device;

    /**
     * Order matters: sign in, reset the static application state that an earlier test may have
     * left, then connect, and only then register the upload routes.
     */
    @Before
    public void connectDevice() throws Exception {
        signIn();
        // store is static, so each test gets its own manager instead of one still tied to the
        // previous test's closed socket.
        ReblessApplication.store = new RxSocketManager();
        ReblessApplication.loggedIn = false;
        // With loggedIn false and no current exercise, the screens behave as unassigned; assign()
        // sets both for the assigned tests.
        ReblessApplication.currentExercise = null;
        device = new Device();
        ApiHeaders.put("router_ip", "127.0.0.1");
        // The port comes from the OS, because Device binds its ServerSocket to port 0.
        ReblessApplication.store.connect("127.0.0.1", device.server.getLocalPort());
        // Device sends 0x01 as soon as it accepts the connection, before it reads anything.
        waitFor(() -> ReblessApplication.store.status == SocketStatus.DEVICE_CONNECTED);
        // Both result routes are recorded into the same list, so upload() can read whichever route
        // a screen posts to; the path it asserts tells them apart.
        for (String path : new String[]{"/deviceUsage/insertUserAssignedExerciseFromUser", "/deviceUsage/insertGuidedExerciseFromUser"}) {
            server.route("POST", path, true, r -> {
                uploads.add(r.body);
                return Reply.json(Reply.base(r.cmd(), true, 0));
            });
        }
    }

    /**
     * Disconnects the app side first, then closes Device's sockets, which ends its reader loop.
     */
    @After
    public void closeDevice() {
        ReblessApplication.store.disconnect();
        device.close();
    }

    @Test
    public void initialMeasurementFindsTheRangeAndOpensTheRomScreen() {
        InitExerciseActivity init = open(R.id.button_rehabilitation, InitExerciseActivity.class);
        // The session first reports position 0. Only after the app has sent at least three status
        // requests is it switched to 1. Each poll of the wait moves the clock a frame through
        // clockRuns.
        device.session.attachPosition = 0;
        click(init.mStartButton);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> clockRuns() && device.count(BandCommand.StatusGet.data) >= 3);
        device.session.attachPosition = 1;
        waitFor(() -> clockRuns() && device.session.isRunning());
        // The End button is checked only together with a measured span of at least 50 between
        // maxRom and minRom and a positive current angle.
        waitFor(() -> init.mEndButton.getVisibility() == View.VISIBLE && init.maxRom - init.minRom >= 50 && init.currentRom > 0);
        click(init.mEndButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // A second of looper time lets delayed work after the confirm run before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(init).getNextStartedActivity();
        assertEquals(ROMExerciseActivity.class.getName(), next.getComponent().getClassName());
        // The ROM screen receives the last measured angle as its startAngle extra.
        assertEquals(init.currentRom, next.getIntExtra("startAngle", -1));
    }

    @Test
    public void romMeasurementUploadsTheRangeAndOpensRecentHistory() {
        ROMExerciseActivity rom = romScreen();
        // The ROM screen opened by romScreen starts in active measurement.
        assertEquals(Session.ACTIVE_MEASURE, device.session.mode);
        // In active measurement, row 3's plus button sets the session's flexion to 1.
        click(row(rom, 3).findViewById(R.id.btn_plus));
        waitFor(() -> device.session.flexion == 1);
        attach(rom);
        waitFor(() -> rom.maxRom - rom.minRom >= 60);
        click(rom.mEndButton);
        // No exercise is assigned in this test, so the result is posted to the user-assigned
        // route.
        JsonObject result = upload("/deviceUsage/insertUserAssignedExerciseFromUser");
        assertEquals(ExcerciseGuideMode.ACTIVE_MEASURE.value, result.getAsJsonObject("exerciseGuide").get("exerciseGuideMode").getAsInt());
        assertTrue(result.get("exerciseMaxAngle").getAsFloat() >= 60);
        assertEquals(ResentHistoryActivity.class.getName(), shadowOf(rom).getNextStartedActivity().getComponent().getClassName());
        // The measured maximum and minimum are kept in currentIndex and previousIndex. realScreen
        // sets the same two fields by hand, to 80 and 20.
        assertEquals(rom.maxRom, ReblessApplication.currentIndex);
        assertEquals(rom.minRom, ReblessApplication.previousIndex);
    }

    @Test
    public void passiveRomShowsItsTutorialOnceAndMovesTheTargetWithThePlusMinusRow() {
        ROMExerciseActivity rom = romScreen();
        View passive = row(rom, 0).findViewById(R.id.mode_layout_passive_button);
        click(passive);
        waitFor(() -> device.session.mode == Session.PASSIVE_MEASURE);
        // The first switch to passive starts the passive ROM tutorial.
        Intent tutorial = shadowOf(rom).getNextStartedActivity();
        assertEquals(RomTutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        assertEquals(RomTutorialGuideType.ROM_PASSIVE_TUTORIAL, tutorial.getSerializableExtra("RomTutorialGuideType"));
        RomTutorialActivity guide = Robolectric.buildActivity(RomTutorialActivity.class, tutorial).setup().get();
        click(guide.findViewById(R.id.btn_pop_close));
        assertTrue(guide.isFinishing());
        click(row(rom, 0).findViewById(R.id.mode_layout_active_button));
        // Discards whatever the active click started, so that the null check below concerns only
        // the second passive click.
        shadowOf(rom).getNextStartedActivity();
        click(row(rom, 0).findViewById(R.id.mode_layout_passive_button));
        assertNull(shadowOf(rom).getNextStartedActivity());

        attach(rom);
        waitFor(() -> rom.mBtnCurrentRomTextView.getVisibility() == View.VISIBLE);
        // romAngle is static, so it is set directly. One press of increase from 30 gives 35, and
        // the device target follows. Decrease then returns it to 30, and the label shows 30.
        BaseExerciseActivity.romAngle = 30;
        tap(row(rom, 2).findViewById(R.id.rom_layout_increase_button));
        assertEquals(35, BaseExerciseActivity.romAngle);
        waitFor(() -> device.session.target == 35);
        tap(row(rom, 2).findViewById(R.id.rom_layout_decrease_button));
        waitFor(() -> device.session.target == 30);
        assertEquals(rom.getString(R.string.btn_rom_current_angle, 30), rom.mBtnCurrentRomTextView.getText().toString());
    }

    /** The passive target rises by 5 up to the part's base angle, asks once before going past it, then by 1 up to its cap. */
    @Test
    public void romTargetStopsAtEachPartsCapAfterOneSafetyQuestion() {
        ROMExerciseActivity rom = romScreen();
        click(row(rom, 0).findViewById(R.id.mode_layout_passive_button));
        attach(rom);
        waitFor(() -> rom.mBtnCurrentRomTextView.getVisibility() == View.VISIBLE);
        // Each entry is {part, base, cap}. For part 1, starting at 0: 24 presses of 5 reach 120,
        // and the next press asks the question while romAngle stays at 120. After confirming, 20
        // presses of 1 reach 140. That is about 45 presses, within the 60 allowed. The remaining
        // presses sit at the cap and must not ask again.
        int[][] partBaseCap = {{1, 120, 140}, {2, 40, 60}, {3, 60, 80}, {4, 90, 110}};
        for (int[] part : partBaseCap) {
            device.session.attachPosition = part[0];
            // The screen's part follows the position the session reports.
            waitFor(() -> rom.positionPart.value == part[0]);
            // Each part starts its climb from 0.
            BaseExerciseActivity.romAngle = 0;
            int questions = 0;
            for (int i = 0; i < 60; i++) {
                // A new dialog after a press, compared with the latest one before it, means this
                // press asked the question.
                Dialog before = ShadowDialog.getLatestDialog();
                tap(row(rom, 2).findViewById(R.id.rom_layout_increase_button));
                Dialog latest = ShadowDialog.getLatestDialog();
                if (latest != before && latest.isShowing()) {
                    questions++;
                    assertEquals(part[1], BaseExerciseActivity.romAngle);
                    click(latest.findViewById(R.id.confirm_button));
                }
            }
            // Exactly one question per part, even though the extra presses keep hitting the cap.
            assertEquals(1, questions);
            assertEquals(part[2], BaseExerciseActivity.romAngle);
            waitFor(() -> device.session.target == part[2]);
        }
    }

    @Test
    public void rehabilitationSessionRunsToItsCountGoalAndUploadsTheResult() {
        // the measurements before it leave their count: the screens hand over without an End
        device.session.count = 4;
        // realScreen sets the 20..80 range, and the session must receive it as min and max before
        // any row is used.
        RealExcerciseActivity real = realScreen();
        waitFor(() -> device.session.mode == Session.ACTIVE && device.session.max == 80 && device.session.min == 20);
        // Rows here: 0 mode, 1 count goal, 2 time goal, 3 the limit row. In active mode row 3 sets
        // flexion; in passive mode the same row sets speed.
        click(row(real, 3).findViewById(R.id.select_limit_layout_increase_button));
        waitFor(() -> device.session.flexion == 1);
        click(row(real, 2).findViewById(R.id.select_limit_layout_increase_button));
        waitFor(() -> device.session.setMinutes == 1);
        click(row(real, 0).findViewById(R.id.mode_layout_passive_button));
        waitFor(() -> device.session.mode == Session.PASSIVE);
        click(row(real, 3).findViewById(R.id.select_limit_layout_increase_button));
        waitFor(() -> device.session.speed == 2);
        // one goal at a time: setting the count clears the time
        click(row(real, 1).findViewById(R.id.select_limit_layout_increase_button));
        click(row(real, 1).findViewById(R.id.select_limit_layout_increase_button));
        waitFor(() -> device.session.setCount == 2);
        // The count goal reset the time row to "0" plus the minute unit.
        assertEquals("0 " + real.getString(R.string.common_unit_minute), text(row(real, 2), R.id.select_limit_layout_limit_textview));

        attach(real);
        // The session ends once the device's count reaches the goal of 2. The time goal is still 0
        // at that point.
        waitFor(() -> real.exerciseStatus == ExcerciseStatus.END);
        assertEquals(0, device.session.setMinutes);
        // Starting in passive mode sends PassiveMode with BUTTON to the device.
        assertTrue(device.got(BandCommand.PassiveMode.encode(MotorCommand.BUTTON)));
        assertEquals("2", text(row(real, 1), R.id.select_limit_layout_count_textview));
        assertEquals("2", text(row(real, 1), R.id.select_limit_layout_limit_textview));
        assertEquals(real.getString(R.string.rom_current_angle, real.currentRom), real.mRomCurrentTextView.getText().toString());
        assertTrue(real.durationSeconds >= 1);
        // Minutes are fixed at 0 in the expected text. For example, 7 seconds gives "00 : 07", so
        // the session must finish within a minute.
        assertEquals(String.format("%02d : %02d", 0, real.durationSeconds), real.mTimeTextView.getText().toString());

        click(real.mEndButton);
        JsonObject result = upload("/deviceUsage/insertUserAssignedExerciseFromUser");
        assertEquals(2, result.get("exerciseCount").getAsInt());
        // The maximum angle uploaded is the 80 that realScreen put in currentIndex.
        assertEquals(80, result.get("exerciseMaxAngle").getAsInt());
        JsonObject guide = result.getAsJsonObject("exerciseGuide");
        assertEquals(ExcerciseGuideMode.PASSIVE.value, guide.get("exerciseGuideMode").getAsInt());
        assertEquals(2, guide.get("exerciseGuideCount").getAsInt());
        assertEquals(0, guide.get("exerciseGuideTime").getAsInt());
        assertEquals(2, guide.get("exerciseGuideSpeed").getAsInt());
        // sampleNumber must match the number of entries in sampleData.
        assertEquals(result.get("sampleNumber").getAsInt(), result.getAsJsonArray("sampleData").size());
        assertTrue(real.exitDialog.isShowing());
        assertEquals("80", ((TextView) real.exitDialog.dialog.findViewById(R.id.tv_value_recent_rom)).getText().toString());
        assertEquals("80", ((TextView) real.exitDialog.dialog.findViewById(R.id.tv_value_rom)).getText().toString());
        click(real.exitDialog.dialog.findViewById(R.id.btnOK));
        // OK on the exit dialog sends End to the device before the screen finishes.
        waitFor(() -> device.got(BandCommand.End.encode(MotorCommand.END)));
        assertTrue(real.isFinishing());
    }

    @Test
    public void sessionPausesInTheBackgroundAndResumesWithRestart() {
        // The controller is kept so the test can drive pause, stop, restart and resume itself.
        ActivityController<RealExcerciseActivity> controller = Robolectric.buildActivity(RealExcerciseActivity.class,
                RealExcerciseActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        RealExcerciseActivity real = controller.get();
        attach(real);
        waitFor(() -> real.exerciseStatus == ExcerciseStatus.STARTED);
        // Going to the background pauses the session: the device stops running and receives Pause.
        controller.pause().stop();
        waitFor(() -> !device.session.isRunning());
        assertTrue(device.got(BandCommand.Pause.encode(MotorCommand.PAUSE)));
        // Back in the foreground, the session does not resume by itself; it waits in PAUSE with
        // Restart shown.
        controller.restart().start().resume();
        waitFor(() -> real.mRestartButton.getVisibility() == View.VISIBLE);
        assertEquals(ExcerciseStatus.PAUSE, real.exerciseStatus);
        click(real.mRestartButton);
        waitFor(() -> device.session.isRunning() && real.exerciseStatus == ExcerciseStatus.STARTED);
        click(real.mPauseButton);
        waitFor(() -> !device.session.isRunning() && real.mRestartButton.getVisibility() == View.VISIBLE);
    }

    @Test
    public void closeButtonEndsTheSessionThroughTheFinishDialog() {
        RealExcerciseActivity real = realScreen();
        attach(real);
        click(real.findViewById(R.id.close_button));
        // The close button first asks for confirmation; only then does the exit dialog appear.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        assertTrue(real.exitDialog.isShowing());
        click(real.exitDialog.dialog.findViewById(R.id.btnOK));
        waitFor(() -> !device.session.isRunning());
        assertTrue(device.got(BandCommand.End.encode(MotorCommand.END)));
        assertTrue(real.isFinishing());
    }

    @Test
    public void homeActionEndsTheSessionAndGoesToMain() {
        RealExcerciseActivity real = realScreen();
        attach(real);
        assertTrue(shadowOf(real).clickMenuItem(R.id.action_home));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !device.session.isRunning());
        assertTrue(device.got(BandCommand.End.encode(MotorCommand.END)));
        Intent main = shadowOf(real).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity is started with CLEAR_TOP, so the exercise screens above it are cleared.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void deviceErrorEndsTheSessionAndMainShowsIt() {
        RealExcerciseActivity real = realScreen();
        attach(real);
        // An error report from the device makes the app send End, finish the screen and start
        // MainActivity.
        device.session.sendError(0x12);
        waitFor(() -> device.got(BandCommand.End.encode(MotorCommand.END)));
        assertTrue(real.isFinishing());
        Intent main = shadowOf(real).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // The error message is shown by MainActivity, not by the exercise screen. It appears only
        // after the new activity is set up and the looper idles.
        idle();
        assertEquals(real.getString(R.string.error_12_message), alertMessage(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void lostDeviceEndsTheSessionAfterSayingSo() {
        RealExcerciseActivity real = realScreen();
        attach(real);
        device.close();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(real.getString(R.string.message_error_disconnect_device_notify_finish),
                ((TextView) alert.findViewById(R.id.message_text_view)).getText().toString());
        click(alert.findViewById(R.id.confirm_button));
        assertTrue(real.isFinishing());
    }

    /** 0x99 and 0x10..0x15 in a joint state end the session, each with its own message; other types don't. */
    @Test
    public void errorTypesEndTheSessionWithTheirMessages() {
        // types and messages are parallel arrays: entry i of one matches entry i of the other.
        int[] types = {0x99, 0x10, 0x11, 0x12, 0x13, 0x14, 0x15};
        int[] messages = {R.string.error_99_message, R.string.error_10_message, R.string.error_11_message,
                R.string.error_12_message, R.string.error_13_message, R.string.error_14_message, R.string.error_15_message};
        for (int i = 0; i < types.length; i++) {
            // Each error type gets a fresh screen over the same device connection.
            ActivityController<RealExcerciseActivity> controller = Robolectric.buildActivity(RealExcerciseActivity.class,
                    RealExcerciseActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
            RealExcerciseActivity real = controller.get();
            attach(real);
            // 0x16 and 0x01 are sent first, and the session must still be STARTED a frame later.
            device.session.sendError(0x16);
            device.session.sendError(0x01);
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            assertEquals(ExcerciseStatus.STARTED, real.exerciseStatus);
            device.session.sendError(types[i]);
            waitFor(() -> real.exerciseStatus == ExcerciseStatus.END);
            // The message reaches MainActivity as a sticky KeyValuePair event.
            assertEquals(real.getString(messages[i]), EventBus.getDefault().getStickyEvent(KeyValuePair.class).value);
            // The sticky events are cleared so the next iteration reads only its own message.
            EventBus.getDefault().removeAllStickyEvents();
            idle();
            // The screen is destroyed before the next iteration builds another one.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void tutorialButtonOpensTheExerciseTutorialChooser() {
        TutorialModeSelectActivity chooser = open(R.id.tutorial_button, TutorialModeSelectActivity.class);
        click(chooser.findViewById(R.id.layout_mode_lower));
        Intent tutorial = shadowOf(chooser).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        assertEquals(TutorialType.ExcerciseLower, tutorial.getSerializableExtra("TutorialType"));
    }

    @Test
    public void assignedRomMeasurementUploadsToItsAssignment() {
        // Assignment 41 is a passive measurement for part 3, and the session reports part 3 to
        // match.
        ExerciseGuideItemCommon guide = assign(41, ExcerciseGuideMode.PASSIVE_MEASURE, 3);
        device.session.attachPosition = 3;
        Intent intent = ROMExerciseActivity.createIntent(RuntimeEnvironment.getApplication());
        // The extras are copied field by field from the assignment, as the assigned list passes
        // them.
        intent.putExtra("exerciseMode", guide.exerciseGuideMode);
        intent.putExtra("exercisePosition", guide.exerciseGuidePosition);
        intent.putExtra("exerciseDirection", guide.exerciseGuideDirection);
        intent.putExtra("exerciseCount", guide.exerciseGuideCount);
        intent.putExtra("exerciseTime", guide.exerciseGuideTime);
        intent.putExtra("exerciseSpeed", guide.exerciseGuideSpeed);
        intent.putExtra("presetEnable", true);
        ROMExerciseActivity rom = Robolectric.buildActivity(ROMExerciseActivity.class, intent).setup().get();
        waitFor(() -> device.session.mode == Session.PASSIVE_MEASURE);
        assertEquals(rom.getString(R.string.title_preset_rom_measure), rom.mToolbarTitle.getText().toString());
        // With a preset, Start is clicked without the attach question used in attach().
        click(rom.mStartButton);
        waitFor(() -> rom.exerciseStatus == ExcerciseStatus.END && rom.mBtnCurrentRomTextView.getVisibility() == View.VISIBLE);
        BaseExerciseActivity.romAngle = 30;
        tap(row(rom, 2).findViewById(R.id.rom_layout_increase_button));
        // Waits for the target to reach 35 (30 plus one step of 5) and the span to reach at least
        // 30.
        waitFor(() -> device.session.target == 35 && rom.maxRom - rom.minRom >= 30);
        click(rom.mEndButton);
        // An assigned result goes to the guided route and carries the assignment's sequence number
        // and part.
        JsonObject result = upload("/deviceUsage/insertGuidedExerciseFromUser");
        assertEquals(41, result.getAsJsonObject("exerciseGuide").get("seqExerciseGuide").getAsInt());
        assertEquals(3, result.get("exercisePosition").getAsInt());
        // After the upload, the session is put back in passive mode and the screen finishes.
        waitFor(() -> device.session.mode == Session.PASSIVE);
        assertTrue(rom.isFinishing());
    }

    /** A time goal ends the session when its seconds have run (a count goal of 0 is none). */
    @Test
    public void assignedSessionEndsAtItsTimeGoalAndUploadsToItsAssignment() {
        ExerciseGuideItemCommon guide = assign(42, ExcerciseGuideMode.PASSIVE, 1);
        // A count goal of 9 and a time goal of 2 seconds are both set; the 2-second goal is meant
        // to end the session first.
        guide.exerciseGuideCount = 9;
        guide.exerciseGuideTime = 2;
        guide.exerciseGuideSpeed = 3;
        guide.exerciseGuideMinRom = 10;
        guide.exerciseGuideMaxRom = 70;
        Intent intent = RealExcerciseActivity.createIntent(RuntimeEnvironment.getApplication());
        intent.putExtra("exerciseGuideItem", guide);
        intent.putExtra("presetEnable", true);
        RealExcerciseActivity real = Robolectric.buildActivity(RealExcerciseActivity.class, intent).setup().get();
        waitFor(() -> device.session.mode == Session.PASSIVE && device.session.max == 70);
        // The count row shows 0 done of a goal of 9.
        assertEquals("0", text(row(real, 1), R.id.select_limit_layout_count_textview));
        assertEquals("9", text(row(real, 1), R.id.select_limit_layout_limit_textview));
        click(real.mStartButton);
        // Speed and count goal reach the device only after Start.
        waitFor(() -> device.session.speed == 3 && device.session.setCount == 9);
        waitFor(() -> real.exerciseStatus == ExcerciseStatus.STARTED);
        waitFor(() -> real.exerciseStatus == ExcerciseStatus.END);
        // The run ends at exactly 2 seconds with fewer than 9 counts, so the time goal is what
        // ended it.
        assertEquals(2, real.durationSeconds);
        assertTrue(real.exerciseCount < 9);
        assertTrue(device.got(BandCommand.PassiveMode.encode(MotorCommand.BUTTON)));
        click(real.mEndButton);
        JsonObject result = upload("/deviceUsage/insertGuidedExerciseFromUser");
        assertEquals(42, result.getAsJsonObject("exerciseGuide").get("seqExerciseGuide").getAsInt());
        assertEquals(2, result.get("exerciseDuration").getAsInt());
        // A preset result's exit dialog shows the preset explanation as its sub-message.
        assertEquals(real.getString(R.string.end_excercise_preset_explan),
                ((TextView) real.exitDialog.dialog.findViewById(R.id.tvSubMessage)).getText().toString());
        click(real.exitDialog.dialog.findViewById(R.id.btnOK));
        assertTrue(real.isFinishing());
    }

    // ---- helpers

    /** The manager's assignment as the assigned list leaves it when its Start is tapped. */
    private static ExerciseGuideItemCommon assign(int seq, ExcerciseGuideMode mode, int part) {
        // Direction is fixed at 1. The count, time, speed and range fields keep their defaults
        // unless the caller sets them, as the time-goal test does.
        ExerciseGuideItemCommon guide = new ExerciseGuideItemCommon();
        guide.seqExerciseGuide = seq;
        guide.exerciseGuideMode = mode.value;
        guide.exerciseGuidePosition = part;
        guide.exerciseGuideDirection = 1;
        ExerciseItem item = new ExerciseItem();
        item.exerciseGuide = guide;
        // Both static fields are set so that the screens treat the session as assigned;
        // connectDevice resets them before every test.
        ReblessApplication.loggedIn = true;
        ReblessApplication.currentExercise = item;
        return guide;
    }

    /** The rehabilitation screen as recent history's "start new" opens it, after a ROM measurement of 20..80. */
    private RealExcerciseActivity realScreen() {
        // previousIndex holds the minimum and currentIndex the maximum, as the ROM upload test
        // checks.
        ReblessApplication.previousIndex = 20;
        ReblessApplication.currentIndex = 80;
        return Robolectric.buildActivity(RealExcerciseActivity.class,
                RealExcerciseActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /**
     * Opens the ROM screen with a start angle of 60. It then waits until the device receives
     * Direction encoded with 0 and 2.
     */
    private ROMExerciseActivity romScreen() {
        ROMExerciseActivity rom = Robolectric.buildActivity(ROMExerciseActivity.class,
                ROMExerciseActivity.createIntent(RuntimeEnvironment.getApplication()).putExtra("startAngle", 60)).setup().get();
        // a second after opening, the screen picks "up" in its direction row
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        waitFor(() -> device.got(BandCommand.Direction.encode(0, 2)));
        return rom;
    }

    private static View row(BaseExerciseActivity screen, int position) {
        // Without a frame of layout, the row's view holder is not yet available and
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        return screen.mBaseRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A touch on a press-and-hold button, then the half second the screen waits between steps. */
    private static void tap(View button) {
        // 600 ms on either side is longer than the screen's half-second wait between steps, so
        // each tap counts as exactly one step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Only ACTION_DOWN is dispatched, at time 0 and position 0,0.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** A frame: lists lay out their rows. */
    private static final Duration FRAME = Duration.ofMillis(50);
    /**
     * Filled by the route handlers registered in connectDevice and read by upload(). The test
     * reads only index 0, so later posts are ignored.
     */
    private final List<JsonObject> uploads = new CopyOnWriteArrayList<>();

    /** The first exercise result the server received on this path. */
    private JsonObject upload(String path) {
        // Waits first for the request on this path, then for a recorded body, then checks that it
        // holds exactly one exercise.
        waitFor(() -> server.requests().contains("POST " + path));
        waitFor(() -> !uploads.isEmpty());
        JsonObject body = uploads.get(0);
        assertEquals(1, body.getAsJsonArray("exerciseList").size());
        return body.getAsJsonArray("exerciseList").get(0).getAsJsonObject();
    }

    /** ModeSelect (device connected) and a tap on one of its buttons: the screen it starts, with its extras. */
    private <T extends Activity> T open(int button, Class<T> screen) {
        // connectDevice has already connected the device, so ModeSelect opens in its connected
        // state.
        ModeSelectActivity modeSelect = Robolectric.buildActivity(ModeSelectActivity.class).setup().get();
        click(modeSelect.findViewById(button));
        Intent intent = shadowOf(modeSelect).getNextStartedActivity();
        // Checks the started class before building it, so a wrong screen fails here instead of in
        // setup.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Start, then OK on "attach the device": the device is asked for its status and the session runs. */
    private void attach(BaseExerciseActivity screen) {
        // Start shows the attach question as a platform AlertDialog. OK on it must lead to a
        // running session.
        click(screen.mStartButton);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> device.session.isRunning());
    }

    /** The main looper's clock moves on a frame (posts delayed on it come due); always true. */
    private static boolean clockRuns() {
        // Used inside waitFor conditions so that each poll also lets delayed posts on the main
        // looper come due.
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        return true;
    }

    /** The device's control socket: 0x01 on connect, every packet from the app to the Session. */
    static final class Device implements ControlLink {
        /**
         * Bound to loopback on an OS-chosen port with a backlog of 1.
         */
        final ServerSocket server;
        final Session session = new Session(this);
        /**
         * Every byte the app has sent. It is written by the reader thread and read by the test
         * thread, each under its lock.
         */
        final ByteArrayOutputStream received = new ByteArrayOutputStream();
        /**
         * Set by the reader thread once the app connects; send needs it, so it cannot be used
         * before that.
         */
        private Socket socket;

        Device() throws IOException {
            server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
            Thread thread = new Thread(this::serve, "device");
            // A daemon thread, so a reader still blocked in accept or read does not keep the JVM
            // alive.
            thread.setDaemon(true);
            thread.start();
        }

        private void serve() {
            try (Socket s = server.accept()) {
                // No Nagle delay, so each small reply leaves at once.
                s.setTcpNoDelay(true);
                socket = s;
                // The 0x01 greeting goes out before any read.
                send(new byte[]{1});
                InputStream in = s.getInputStream();
                byte[] buffer = new byte[512];
                // Each read goes to the session as one packet, though over TCP a read may hold
                // several commands or only part of one.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    synchronized (received) {
                        received.write(buffer, 0, n);
                    }
                    // The buffer is reused by the next read, so the session gets its own copy.
                    session.onPacket(Arrays.copyOf(buffer, n));
                }
            } catch (IOException ignored) {
            }
        }

        /** How often the app sent this command so far. */
        int count(byte[] command) {
            // Copies the bytes under the lock, then scans outside it, moving the window one byte
            // at a time so overlapping matches each count. For example, {A,A} in {A,A,A} counts 2.
            byte[] all;
            synchronized (received) {
                all = received.toByteArray();
            }
            int n = 0;
            for (int i = 0; i + command.length <= all.length; i++) {
                if (Arrays.equals(Arrays.copyOfRange(all, i, i + command.length), command)) {
                    n++;
                }
            }
            return n;
        }

        /** Every packet so far holds these bytes (commands may arrive joined). */
        boolean got(byte[] command) {
            return count(command) > 0;
        }

        @Override
        public synchronized void send(byte[] data) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(data);
                out.flush();
                // Pauses 15 ms after each write, spacing successive packets.
                Thread.sleep(15);
            } catch (IOException | InterruptedException e) {
                // Any I/O failure or interrupt is rethrown unchecked to the caller.
                throw new IllegalStateException(e);
            }
        }

        /**
         * Closing the server unblocks a pending accept, and closing the socket ends the reader's
         * read loop. Errors while closing are ignored.
         */
        void close() {
            try {
                server.close();
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
