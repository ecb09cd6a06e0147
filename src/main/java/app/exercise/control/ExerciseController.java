/*
 * Drives one BaseExerciseActivity's exercise screen by reading and writing that activity's fields
 * and the static BaseExerciseActivity.romAngle, then encoding BandCommand payloads and sending
 * them through the activity or the application store. setStatus acts as the screen's state
 * machine: for each ExcerciseStatus it switches button visibility, the one-second timer, the setup
 * dialog and whether the list can be edited. Start and restart clicks push new statuses into the
 * activity's statusSubject. sendItemSettings walks the settings list in order, so a mode item
 * updates guideMode before any later item tests it. increaseRom, clampRom and getDefaultRom
 * together keep the range-of-motion angle inside per-part limits.
 */
package app.exercise.control;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.main.MainActivity;
import com.garlevio.rebless.activity.today.mode.BaseExerciseActivity;
import com.garlevio.rebless.models.common.DirectionType;
import com.garlevio.rebless.models.common.ExcerciseGuideMode;
import com.garlevio.rebless.models.common.ExcerciseMode;
import com.garlevio.rebless.models.common.ExcerciseStatus;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;

import app.common.ApiHeaders;
import app.common.BandCommand;
import app.common.MotorCommand;
import app.dialog.MessageDialog;
import app.exercise.click.ExerciseListItem;
import app.exercise.click.ExerciseItemType;
import app.network.pair.KeyValuePair;

/**
 * Controller logic for exercise activities.
 */
public class ExerciseController {

    /**
     * Shared, mutable view of the screen; every method here reads or changes its fields directly,
     * so the activity must outlive this controller.
     */
    public BaseExerciseActivity activity;

    public ExerciseController(BaseExerciseActivity activity) {
        this.activity = activity;
    }

    /**
     * Raises the shared ROM angle in steps of 5 until the part's default value is reached, then in
     * steps of 1, and sends the new angle to the band. For example, with part 1 an angle of 115
     * becomes 120; from 120 the next step is 1.
     */
    public void increaseRom() {
        int currentRomAngle = BaseExerciseActivity.romAngle;

        // Parts 1, 2 and 4 have defaults of 120, 40 and 90; every other part uses 60, matching
        // getDefaultRom with mode 0.
        switch (activity.positionPart.value) {
            case 1:
                if (currentRomAngle < 120)
                    currentRomAngle = currentRomAngle + 5;
                else
                    currentRomAngle++;
                break;

            case 2:
                if (currentRomAngle < 40)
                    currentRomAngle = currentRomAngle + 5;
                else
                    currentRomAngle++;
                break;

            case 4:
                if (currentRomAngle < 90)
                    currentRomAngle = currentRomAngle + 5;
                else
                    currentRomAngle++;
                break;

            default:
                if (currentRomAngle < 60)
                    currentRomAngle = currentRomAngle + 5;
                else
                    currentRomAngle++;
                break;
        }

        // default ROM값보다 현재값이 커지면 안내 팝업
        BaseExerciseActivity.romAngle = currentRomAngle;

        // The threshold is the default plus one (mode 1). For part 1 that is 121, so 120 stays
        // silent, but 121, or 118 + 5 = 123, turns on the safety state.
        if (BaseExerciseActivity.romAngle >= getDefaultRom(activity.positionPart.value, 1)) {
            activity.isSafetyShown = true;
        } else {
            // Dropping back below the threshold clears the pending flag, so the popup can appear
            // again on a later crossing.
            activity.isSafetyPending = false;
            activity.isSafetyShown = false;
        }

        // Only the first crossing shows the popup: pending stays true afterwards, so later steps
        // above the threshold go straight to the else branch and are sent without asking.
        if (activity.isSafetyShown && !activity.isSafetyPending) {
            // Snaps an overshoot back to the threshold. For example, 123 becomes 121 for part 1,
            // and that value is the one sent only after the user confirms.
            BaseExerciseActivity.romAngle = getDefaultRom(activity.positionPart.value, 1);
            clampRom();
            activity.isSafetyPending = true;
            activity.showConfirmDialog(activity.getString(R.string.safety_popup_message), activity.getString(R.string.common_ok), new MessageDialog.DialogCallback() {
                @Override
                public void onConfirm() {
                    activity.sendCommand(BandCommand.RomIncrease5.encode(BaseExerciseActivity.romAngle, 2), MotorCommand.NONE);
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            // The part ceiling is applied before sending, so the band never receives more than
            // clampRom allows.
            clampRom();
            activity.sendCommand(BandCommand.RomIncrease5.encode(BaseExerciseActivity.romAngle, 2), MotorCommand.NONE);
        }

        String tempRom = activity.getString(R.string.btn_rom_current_angle, BaseExerciseActivity.romAngle);
        activity.mBtnCurrentRomTextView.setText(tempRom);
    }

    /**
     * Asks the band for its status only while the store reports a connection; otherwise the call
     * does nothing.
     */
    public void requestStatus() {
        if (ReblessApplication.store.isConnected()) {
            ReblessApplication.store.sendCommand(BandCommand.StatusGet.encode(MotorCommand.NONE));
        }
    }

    /**
     * Sends the list's settings and waits for the device to be attached (NOT_ATTACHED).
     */
    public void onClickStartButton() {
        sendItemSettings();
        activity.statusSubject.onNext(ExcerciseStatus.NOT_ATTACHED);
    }

    public void onClickRestartButton() {
        ReblessApplication.store.sendCommand(BandCommand.Start.encode(MotorCommand.START));
        activity.statusSubject.onNext(ExcerciseStatus.STARTED);
    }

    /**
     * Marks the current angle as the range's minimum (onClickMax: maximum) and sends the range.
     */
    public void onClickMin() {
        // currentRom is copied as it stands, and the command always carries both bounds, so the
        // unchanged maxRom is sent again along with the new minimum.
        activity.minRom = activity.currentRom;
        activity.mRomMinTextView.setText(activity.getString(R.string.rom_min_value, activity.minRom));
        activity.sendCommand(BandCommand.RomSetMinMax.payload(activity.minRom, activity.maxRom), MotorCommand.NONE);
    }

    public void onClickMax() {
        activity.maxRom = activity.currentRom;
        activity.mRomMaxTextView.setText(activity.getString(R.string.rom_max_value, activity.maxRom));
        activity.sendCommand(BandCommand.RomSetMinMax.payload(activity.minRom, activity.maxRom), MotorCommand.NONE);
    }

    public void sendFlexion(int angle) {
        byte[] saveUnitCmd = BandCommand.FlexionSet.encode(angle);
        activity.sendCommand(saveUnitCmd, MotorCommand.NONE);
    }

    public void sendSpeed(int value) {
        byte[] setSpeedCmd = BandCommand.SpeedSet.encode(value);
        activity.sendCommand(setSpeedCmd, MotorCommand.NONE);
    }

    public void sendExtension(int value) {
        byte[] setExtensionCmd = BandCommand.ExtensionSet.encode(value);
        activity.sendCommand(setExtensionCmd, MotorCommand.NONE);
    }

    /**
     * Caps the angle at a per-part ceiling (part 4: 110, 1: 140, 2: 60, 3: 80) and then at 180 for
     * every part; values at or below the ceiling are left unchanged.
     */
    public void clampRom() {
        if (activity.positionPart.value == 4 && BaseExerciseActivity.romAngle > 110) {
            BaseExerciseActivity.romAngle = 110;

        } else if (activity.positionPart.value == 1 && BaseExerciseActivity.romAngle > 140) {
            BaseExerciseActivity.romAngle = 140;

        } else if (activity.positionPart.value == 2 && BaseExerciseActivity.romAngle > 60) {
            BaseExerciseActivity.romAngle = 60;

        } else if (activity.positionPart.value == 3 && BaseExerciseActivity.romAngle > 80) {
            BaseExerciseActivity.romAngle = 80;

        }
        if (BaseExerciseActivity.romAngle > 180) BaseExerciseActivity.romAngle = 180;
    }

    /**
     * A fresh task is created on each start because a cancelled TimerTask cannot be scheduled
     * again. The first tick comes after one second and then every second.
     */
    public void startTimer() {
        activity.timerTask = new ExerciseTimerTask(this);
        activity.isRunning = true;
        activity.timer.scheduleAtFixedRate(activity.timerTask, 1000, 1000);
    }

    public void stopTimer() {
        // Purge removes the cancelled task from the timer's queue. When no task exists, isRunning
        // is left as it is.
        if (activity.timerTask != null) {
            activity.timerTask.cancel();
            activity.timer.purge();
            activity.isRunning = false;
        }
    }

    /**
     * Turns the min and max labels white when enabled and black when disabled, then sets the
     * enabled state of the given view itself.
     */
    public void setRomLabelState(View romView, boolean enabled) {
        if (enabled) {
            activity.mRomMinTextView.setTextColor(Color.parseColor("#ffffff"));
            activity.mRomMaxTextView.setTextColor(Color.parseColor("#ffffff"));

        } else {
            activity.mRomMinTextView.setTextColor(Color.parseColor("#000000"));
            activity.mRomMaxTextView.setTextColor(Color.parseColor("#000000"));

        }

        romView.setEnabled(enabled);
    }

    /**
     * Copies each list item into the activity and sends the matching band command. While paused,
     * the mode item is skipped, and the guide values go out as Running* commands instead of the
     * initial set commands.
     */
    public void sendItemSettings() {
        boolean isPaused = activity.exerciseStatus == ExcerciseStatus.PAUSE;
        for (int idx = 0; idx < activity.measureItems.size(); idx++) {
            ExerciseListItem item = activity.measureItems.get(idx);
            // Items are read in list order, so an extension, flexion or speed item placed before
            // the mode item is checked against the previous guideMode.
            if (!isPaused && item.type == ExerciseItemType.ITEM_MODE) {
                int guideModeVal = (int) item.value;
                activity.guideMode = ExcerciseGuideMode.from(guideModeVal);

            } else if (item.type == ExerciseItemType.ITEM_DIRECTION) {
                int directionVal = (int) item.value;
                activity.direction = DirectionType.fromIndex(directionVal);

            } else if (item.type == ExerciseItemType.ITEM_COUNTS) {
                // The value must be a Pair<Integer, Integer>. Only its first component is stored and
                // sent.
                Pair<Integer, Integer> counts = (Pair<Integer, Integer>) item.value;
                activity.setCount = counts.getFirst();
                byte[] setCountCmd = BandCommand.ExerciseSetCount.encode(activity.setCount);
                activity.sendCommand(setCountCmd, MotorCommand.NONE);

            } else if (item.type == ExerciseItemType.ITEM_TIMES) {
                Pair<Integer, Integer> times = (Pair<Integer, Integer>) item.value;
                activity.setTime = times.getFirst();
                // Divided by 60 with integer division before sending, so a stored value of 150 is
                // sent as 2 and anything under 60 is sent as 0.
                byte[] setTimeCmd = BandCommand.ExerciseSetTime.encode(activity.setTime / 60);
                activity.sendCommand(setTimeCmd, MotorCommand.NONE);

            } else if (item.type == ExerciseItemType.ITEM_EXTENSION) {
                activity.extensionSet = (Integer) item.value;
                // Extension and flexion are sent only in ACTIVE mode and speed only in PASSIVE
                // mode. The value is still stored in the activity when it is not sent.
                if (activity.guideMode == ExcerciseGuideMode.ACTIVE) {
                    if (isPaused) {
                        byte[] guideCmd = BandCommand.RunningExtensionSet.encode(activity.extensionSet);
                        activity.sendCommand(guideCmd, MotorCommand.NONE);

                    } else {
                        sendExtension(activity.extensionSet);
                    }
                }
            } else if (item.type == ExerciseItemType.ITEM_FLEXION) {
                activity.flexionSet = (Integer) item.value;
                if (activity.guideMode == ExcerciseGuideMode.ACTIVE) {
                    if (isPaused) {
                        byte[] guideCmd = BandCommand.RunningFlexionSet.encode(activity.flexionSet);
                        activity.sendCommand(guideCmd, MotorCommand.NONE);

                    } else {
                        sendFlexion(activity.flexionSet);
                    }
                }
            } else if (item.type == ExerciseItemType.ITEM_SPEED) {
                activity.speedSet = (Integer) item.value;
                if (activity.guideMode == ExcerciseGuideMode.PASSIVE) {
                    if (isPaused) {
                        byte[] guideCmd = BandCommand.RunningSpeedSet.encode(activity.speedSet);
                        activity.sendCommand(guideCmd, MotorCommand.NONE);

                    } else {
                        sendSpeed(activity.speedSet);
                    }
                }
            }
        }
    }

    /**
     * Does the mode and direction part of sendItemSettings without sending any command, including
     * the rule that skips the mode item while paused.
     */
    public void applyGuideSettings() {
        boolean isPaused = activity.exerciseStatus == ExcerciseStatus.PAUSE;
        for (int idx = 0; idx < activity.measureItems.size(); idx++) {
            ExerciseListItem item = activity.measureItems.get(idx);
            if (!isPaused && item.type == ExerciseItemType.ITEM_MODE) {
                int guideModeVal = (int) item.value;
                activity.guideMode = ExcerciseGuideMode.from(guideModeVal);
            } else if (item.type == ExerciseItemType.ITEM_DIRECTION) {
                int directionVal = (int) item.value;
                activity.direction = DirectionType.fromIndex(directionVal);
            }
        }
    }

    public void setStatus(ExcerciseStatus exerciseStatus) throws Exception {
        activity.exerciseStatus = exerciseStatus;

        // Every button is hidden first, so each status below only has to show the ones it needs.
        activity.mRestartButton.setVisibility(View.GONE);
        activity.mStartButton.setVisibility(View.GONE);
        activity.mPauseButton.setVisibility(View.GONE);
        activity.mSetButton.setVisibility(View.GONE);
        activity.mEndButton.setVisibility(View.GONE);

        if (exerciseStatus == ExcerciseStatus.INIT) {
            // A new session starts: the raw packets of the previous one are not uploaded again.
            ReblessApplication.pendingPayloads.clear();
            activity.mStartButton.setVisibility(View.VISIBLE);

            if (!activity.isGuideSynced) {
                // This is the only adapter call made through runOnUiThread, so INIT may be set
                // from a thread other than the UI thread.
                activity.runOnUiThread(() -> activity.adapter.setItemsEnabled(activity.mBaseRecyclerView, true));
            }
        } else if (exerciseStatus == ExcerciseStatus.STARTED) {
            // Cancels any running task before startTimer, so restarting never leaves two tasks
            // ticking on the same timer.
            if (activity.timerTask != null) {
                activity.timerTask.cancel();
                activity.timer.purge();
                activity.isRunning = false;
            }

            startTimer();

            activity.mPauseButton.setVisibility(View.VISIBLE);

            if (!activity.isGuideSynced) {
                activity.adapter.setItemsEnabled(activity.mBaseRecyclerView, false);

                if (activity.exerciseMode == ExcerciseMode.MEASURE) {
                    activity.adapter.enableRom(activity.mBaseRecyclerView, true);
                } else {
                    activity.onResetUi();
                }
            }
        } else if (exerciseStatus == ExcerciseStatus.NOT_ATTACHED) {
            if (!activity.isGuideSynced) {
                activity.adapter.setItemsEnabled(activity.mBaseRecyclerView, false);
                activity.onResetUi();
            }

            String message = activity.getString(R.string.message_attached_position);
            // A non-empty userId switches to the assigned-user message, which is formatted with
            // that id.
            if (!activity.userId.isEmpty()) {
                message =
                        String.format(activity.getString(R.string.message_attached_position_by_assigned), activity.userId);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.title_attached_position);
            builder.setMessage(message);
            builder.setNegativeButton(
                    R.string.button_title_cancel_excercise,
                    (dialog, which) -> {
                        activity.exerciseStatus = ExcerciseStatus.END;
                        activity.finishExercise();
                        dialog.cancel();
                    }
            );
            // The continue button exists only when not logged in. In that case presets are also
            // turned off, so the block below is skipped.
            if (!ReblessApplication.loggedIn) {
                activity.isPresetEnabled = false;
                builder.setPositiveButton(
                        R.string.alert_button_ok,
                        new ExerciseContinueClickListener(this)
                );
            }

            if (ReblessApplication.loggedIn && activity.isPresetEnabled) {
                activity.isPresetEnabled = true;
                requestStatus();

                // Compares deviceInfo with the ROM exercise class name and enables the min/max
                // frames only on that screen.
                if (activity.deviceInfo.equals("com.garlevio.rebless.activity.today.mode.ROMExerciseActivity")) {
                    setRomLabelState(activity.frameMin, true);
                    setRomLabelState(activity.frameMax, true);
                }
            }

            // The dialog is built and shown only when none is stored, so repeated NOT_ATTACHED
            // updates do not stack dialogs. END in non-measure mode clears it again.
            if (activity.measureDialog == null) {
                activity.measureDialog = builder.create();
                activity.measureDialog.setCancelable(false);
                activity.measureDialog.show();
                activity.measureDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
                activity.measureDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
            }
        } else if (exerciseStatus == ExcerciseStatus.PAUSE) {
            stopTimer();

            activity.mRestartButton.setVisibility(View.VISIBLE);

            if (!activity.isGuideSynced) {
                activity.adapter.setItemsEnabled(activity.mBaseRecyclerView, false);
                activity.setMotorPosition();
            }
        } else if (exerciseStatus == ExcerciseStatus.END) {
            // In measure mode END restarts the timer instead of stopping it, so ticks continue
            // after the end state.
            if (activity.exerciseMode == ExcerciseMode.MEASURE) {
                if (activity.timerTask != null) {
                    activity.timerTask.cancel();
                    activity.timer.purge();
                    activity.isRunning = false;
                }

                startTimer();
            } else {
                if (activity.measureDialog != null) {
                    activity.measureDialog.cancel();
                    activity.measureDialog = null;
                }

                stopTimer();
            }

            if (activity.getClass().getName().equals("com.garlevio.rebless.activity.today.mode.InitExerciseActivity")) {
                activity.mEndButton.setText(R.string.init_exercise_end_title);
            }

            activity.mEndButton.setVisibility(View.VISIBLE);

            if (!activity.isGuideSynced) {
                if (activity.exerciseMode == ExcerciseMode.MEASURE) {
                    activity.adapter.enableRom(activity.mBaseRecyclerView, true);
                } else {
                    activity.adapter.setItemsEnabled(activity.mBaseRecyclerView, false);
                    activity.onPrepareUi();
                }
            }
        }

        // For guide-synced screens this runs after every status: the list is locked and only the
        // ROM controls stay enabled in measure mode.
        if (activity.isGuideSynced) {
            activity.adapter.setItemsEnabled(activity.mBaseRecyclerView, false);
            if (activity.exerciseMode == ExcerciseMode.MEASURE) {
                activity.adapter.enableRom(activity.mBaseRecyclerView, true);
            }
        }
    }

    /**
     * The order matters: the activity is ended and END is published before all activities are
     * recreated. The sticky event carries the message to MainActivity, which is then started with
     * CLEAR_TOP.
     */
    public void disconnect(String message) {
        activity.endExercise();
        activity.statusSubject.onNext(ExcerciseStatus.END);
        BaseCompatActivity.finishAndRecreateAll();

        EventBus.getDefault().postSticky(new KeyValuePair("disconnectpopup", message));

        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public void resetCounter(ExerciseItemType type) {
        // Dispatches on the enum ordinal. Ordinal 3 resets the times item stored at lastDirection
        // and ordinal 4 resets the counts item at lastPosition; an index of -1 means there is
        // nothing to reset, and any other ordinal does nothing.
        switch (type.ordinal()) {
            case 3:
                int lastDirection = activity.lastDirection;

                if (lastDirection != -1) {
                    activity.setTime = 0;
                    // Both the stored value and the list row are replaced with a (0, 0) pair, and
                    // the adapter is refreshed at that same index.
                    activity.measureItems.set(lastDirection, new ExerciseListItem(ExerciseItemType.ITEM_TIMES, new Pair<>(0, 0)));
                    activity.adapter.setData(lastDirection, activity.measureItems.get(lastDirection));
                }
                break;
            case 4:
                int lastPosition = activity.lastPosition;

                if (lastPosition != -1) {
                    activity.setCount = 0;
                    activity.measureItems.set(lastPosition, new ExerciseListItem(ExerciseItemType.ITEM_COUNTS, new Pair<>(0, 0)));
                    activity.adapter.setData(lastPosition, activity.measureItems.get(lastPosition));
                }
                break;
        }
    }

    /**
     * Mode 0 gives the per-part default (part 1: 120, 2: 40, 4: 90, any other part: 60). Any other
     * mode gives that value plus one, which increaseRom uses as the safety threshold.
     */
    public int getDefaultRom(int positionPart, int mode) {
        int romAngle;

        if (mode == 0) {
            if (positionPart == 1) {
                romAngle = 120;
            } else if (positionPart == 2) {
                romAngle = 40;
            } else if (positionPart == 4) {
                romAngle = 90;
            } else {
                romAngle = 60;
            }
        } else {
            if (positionPart == 1) {
                romAngle = 121;
            } else if (positionPart == 2) {
                romAngle = 41;
            } else if (positionPart == 4) {
                romAngle = 91;
            } else {
                romAngle = 61;
            }
        }
        return romAngle;
    }
}
