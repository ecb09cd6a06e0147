/*
 * Runs one guided exercise session against a motor device reached through the application-wide
 * socket store. Each time the screen resumes, it registers a packet listener and an EventBus
 * subscriber, subscribes presenter.setStatus to a status subject, and then starts the session or
 * restores its last status. Packets are parsed into joint state, which drives attachment
 * detection, running statistics, the count row, the ROM labels, the gauge and the check for a
 * count or time goal. Taps and EventBus key/value events become encoded band commands. Ending the
 * session fills the statistics model with duration, count and buffered samples, and posts it to
 * one of two API calls depending on login state. State is kept in public fields that the code
 * reaches through the controller created in initViews, and the lifecycle hooks at the end are left
 * empty here.
 */
package com.garlevio.rebless.activity.today.mode;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.today.mode.adapter.ExcerciseMultipleItemQuickAdapter;
import com.garlevio.rebless.activity.tutorial.RomTutorialActivity;
import com.garlevio.rebless.models.DeviceConnectInfoModel;
import com.garlevio.rebless.models.common.DirectionType;
import com.garlevio.rebless.models.common.ExcerciseGuideMode;
import com.garlevio.rebless.models.common.ExcerciseMode;
import com.garlevio.rebless.models.common.ExcerciseStatus;
import com.garlevio.rebless.models.common.PositionPartsType;
import com.garlevio.rebless.models.common.TutorialType;
import com.garlevio.rebless.models.request.StatisticExerciseModel;
import com.garlevio.rebless.models.request.exercise.RequestInsertableExerciseDataModel;
import com.garlevio.rebless.models.response.excercise.ExerciseGuideItemCommon;
import com.garlevio.rebless.models.response.excercise.ExerciseItem;
import com.garlevio.rebless.models.response.sign.UserModel;
import com.garlevio.rebless.view.PrimaryButtons;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import kotlin.Pair;

import app.ble.EsptouchCallback;
import app.ble.RxSocketManager;
import app.ble.SocketStatus;
import app.common.ApiHeaders;
import app.common.BandCommand;
import app.common.JointState;
import app.common.MotorCommand;
import app.network.pair.KeyValueEntry;
import app.dialog.MessageDialog;
import app.dialog.DialogController;
import app.net.ClearWindowFlagTask;
import app.exercise.control.DismissClickListener;
import app.exercise.control.ExerciseCallback;
import app.exercise.control.ExerciseEndClickListener;
import app.exercise.control.ExerciseErrorCallback;
import app.exercise.control.ExerciseCompleteListener;
import app.exercise.control.ExerciseController;
import app.exercise.control.ExerciseDialogListener;
import app.exercise.control.ExerciseExitListener;
import app.exercise.control.ExerciseStartRunnable;
import app.exercise.control.ExerciseQuitClickListener;
import app.exercise.control.ExerciseResumeRunnable;
import app.exercise.control.NoOpClickListener;
import app.ui.ConfirmClickListener;
import app.exercise.click.ExerciseListItem;
import app.exercise.click.ExerciseHandler;
import app.exercise.click.ExerciseItemType;
import tutorial.ui.RomTutorialGuideType;
import app.net.ApiClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.pawelkleczkowski.customgauge.CustomGauge;

/**
 * Implements the ExerciseHandler callbacks for item up/down, mode and direction selection and ROM
 * steps. Several branches test the runtime class name against the fully qualified names of
 * ROMExerciseActivity and InitExerciseActivity, so renaming or moving either class changes which
 * branches run and raises no compile error.
 */
public class BaseExerciseActivity extends BaseCompatActivity implements ExerciseHandler {
    /**
     * Static, so the value outlives this activity and is shared by every exercise screen. The
     * packet handler, onRomDecrease and onRomIncrease all read or write it.
     */
    public static int romAngle;

    @BindView(R.id.btn_rom_guide)
    public Button btnRomGuide;
    /**
     * Overwritten with the packet's upper limit angle on every attached packet.
     * statistic.exerciseMaxAngle, by contrast, only ever grows.
     */
    public float lastMaxAngle;
    @BindView(R.id.dotted_line)
    public LinearLayout dottedLine;
    @BindView(R.id.frameMax)
    public FrameLayout frameMax;
    @BindView(R.id.frameMin)
    public FrameLayout frameMin;
    /**
     * Created in initViews. Almost every handler dereferences it, so a handler that runs before
     * initViews throws NullPointerException.
     */
    public ExerciseController presenter;
    @BindView(R.id.linearMax)
    public LinearLayout linearMax;
    @BindView(R.id.linearMin)
    public LinearLayout linearMin;
    @BindView(R.id.base_recycler_view)
    public RecyclerView mBaseRecyclerView;
    /**
     * Shown only on the first attached packet after a resume, and only when the guide mode
     * matches. After that, onRomDecrease rewrites it with the latest romAngle.
     */
    @BindView(R.id.btn_current_rom_value)
    public AppCompatTextView mBtnCurrentRomTextView;
    @BindView(R.id.btn_end)
    public PrimaryButtons mEndButton;
    /**
     * Set to the rounded joint angle on each processed packet. The needle layout is rotated
     * separately by the raw angle.
     */
    @BindView(R.id.gauge)
    public CustomGauge mGuage;
    @BindView(R.id.tv_mode_title)
    public AppCompatTextView mModeTitleTextView;
    @BindView(R.id.needle_layout)
    public LinearLayout mNeedleLayout;
    @BindView(R.id.btn_pause)
    public PrimaryButtons mPauseButton;
    @BindView(R.id.tv_position)
    public AppCompatTextView mPositionTextView;
    @BindView(R.id.tv_position_2)
    public AppCompatTextView mPositionTextView2;
    @BindView(R.id.btn_restart)
    public PrimaryButtons mRestartButton;
    @BindView(R.id.tv_rom_current)
    public AppCompatTextView mRomCurrentTextView;
    @BindView(R.id.tv_rom_max)
    public AppCompatTextView mRomMaxTextView;
    @BindView(R.id.tv_rom_min)
    public AppCompatTextView mRomMinTextView;
    @BindView(R.id.btn_set)
    public PrimaryButtons mSetButton;
    @BindView(R.id.btn_start)
    public PrimaryButtons mStartButton;
    @BindView(R.id.tv_time)
    public AppCompatTextView mTimeTextView;
    @BindView(R.id.tv_name)
    public TextView textName;
    /**
     * Never assigned in this class. The count update in the packet handler and setMotorPosition
     * both dereference it, so it must be set before attached packets arrive.
     */
    public ExcerciseMultipleItemQuickAdapter adapter;

    /**
     * Decides which packets are processed and whether the ROM labels come from the joint or from
     * application-wide indices. It also picks the settings sent by the mode callbacks and by
     * finishExercise.
     */
    public ExcerciseMode exerciseMode = ExcerciseMode.MEASURE;

    /**
     * The session record uploaded in onClickEndButton. The packet handler and the end button
     * dereference its exerciseGuide, mostly without a null check, so a guide object must be
     * attached before packets are processed.
     */
    public StatisticExerciseModel statistic = new StatisticExerciseModel();

    /**
     * The packet handler searches this list for the first ITEM_COUNTS entry and rewrites that
     * entry's Pair value with the device count.
     */
    public ArrayList<ExerciseListItem> measureItems = new ArrayList<>();
    public ArrayList<ExerciseListItem> activeItems = new ArrayList<>();
    public ArrayList<ExerciseListItem> passiveItems = new ArrayList<>();
    public String tag = "BaseExerciseActivity";

    /**
     * currentRom, minRom and maxRom are written by the packet handler and by loadGuideState.
     * onClickEndButton compares the gap between maxRom and minRom against 10 on the ROM screen.
     */
    public int currentRom = 0;
    public int minRom = 0;
    public int maxRom = 0;
    /**
     * Replaced by the packet's attachment result on every packet. It is read as the attachment
     * condition only when the user is not logged in.
     */
    public Boolean isGuideSynced = false;
    public ExerciseGuideItemCommon exerciseGuide = null;
    public Boolean isPositionChecked = false;
    /**
     * Dismissed once the device reports an attached part. onPause dismisses it, cancels it and
     * clears the reference, so a later packet finds it null.
     */
    public AlertDialog measureDialog = null;
    /**
     * Only dismissed in onStop. The reference is kept.
     */
    public AlertDialog statusDialog = null;
    public String userId = "";
    public ExcerciseGuideMode guideMode = ExcerciseGuideMode.ACTIVE;
    public PositionPartsType positionPart = PositionPartsType.ELBOW;
    public DirectionType direction = DirectionType.LEFT;
    /**
     * Read by onResume to choose between a fresh start, a restart command and replaying a stored
     * status. It starts at INIT, so the first resume calls onExerciseStart, and onStop sets it to
     * PAUSE when it interrupts a running session.
     */
    public ExcerciseStatus previousStatus = ExcerciseStatus.INIT;
    /**
     * Written directly here only in the attachment branch of the packet handler. Other changes are
     * pushed through statusSubject, whose subscriber passes each status to presenter.setStatus.
     */
    public ExcerciseStatus exerciseStatus = ExcerciseStatus.INIT;
    /**
     * Copied from the packet's romCount, widened from short to int, and compared with setCount for
     * the count goal.
     */
    public int exerciseCount = 0;
    /**
     * Goals that end the session: count first, then time. A value of zero disables a goal. setTime
     * is held in seconds.
     */
    public int setCount = 0;
    public int setTime = 0;
    /**
     * extensionSet, flexionSet and speedSet are changed one step at a time by onItemDown and
     * onItemUp during PAUSE, and set outright by EventBus item events.
     */
    public int extensionSet = 0;
    public int flexionSet = 0;
    public int speedSet = 1;
    /**
     * Holds -1 until an item_rom_up or item_rom_down event sets it. loadGuideState puts it back to
     * -1.
     */
    public int targetDirection = -1;
    /**
     * A BehaviorSubject keeps its latest value and hands it to each new subscriber. The
     * subscription made in onResume therefore calls setStatus at once with the status current at
     * that moment, starting with INIT.
     */
    public Subject<ExcerciseStatus> statusSubject = BehaviorSubject.createDefault(ExcerciseStatus.INIT);
    public boolean isRunning = false;
    /**
     * Compared with setTime for the time goal and copied into the statistics at the end. onStop
     * zeroes it in one display-state case.
     */
    public int durationSeconds = 0;
    public Timer timer = new Timer();
    /**
     * Created when the activity is constructed and bound to that thread's looper. It runs the 500
     * ms attachment retry.
     */
    public Handler handler = new Handler();
    public TimerTask timerTask = null;
    /**
     * Interrupted and dropped in onDestroy before the superclass tears down.
     */
    public Thread workerThread = null;
    /**
     * isSafetyShown and isSafetyPending together make onRomIncrease show the safety dialog once
     * per time the angle reaches the limit. Both are cleared when romAngle falls back below the
     * limit.
     */
    public boolean isSafetyShown = false;
    public boolean isSafetyPending = false;
    /**
     * Set by the first end click. Later clicks return early, apart from the delayed runnable that
     * every click posts.
     */
    public boolean isEndClicked = false;
    /**
     * Returned from onPrepareOptionsMenu. On Android, returning false keeps the options menu from
     * being shown.
     */
    public boolean isMenuEnabled = true;
    /**
     * Reset in onResume, so the first attached packet after each resume applies the ROM label
     * layout again and re-seeds romAngle.
     */
    public boolean isRomLayoutApplied = false;
    public String deviceInfo = "";
    /**
     * Read from the launching intent's presetEnable extra in initViews. It decides what
     * finishExercise sends and whether the end button sends the passive setting.
     */
    public boolean isPresetEnabled = false;
    public int lastPosition = -1;
    public int lastDirection = -1;
    /**
     * elapsedRealtime of the last accepted ROM tap, shared by onRomDecrease and onRomIncrease.
     */
    public long lastTickTime = 0L;
    /**
     * Stored as a field but only compared within the same call, against the 500 ms gate.
     */
    public long elapsedSinceTick = 0L;


    /**
     * Registered with the socket store in onResume and removed in onStop and finishExercise, so
     * packets reach it only between those calls.
     */
    public EsptouchCallback deviceListener = new EsptouchCallback() {

        // Drops packets shorter than 28 bytes and every packet while the status is INIT, device
        // error codes included. Otherwise it works out attachment, then either processes the
        // packet fully and returns, or falls through to the attachment wait handled at the end.
        @Override
        public void onResultReceived(byte[] result) {
            ExerciseController presenter = BaseExerciseActivity.this.presenter;
            byte[] payload = result;

            // shorter packets carry no joint state
            if (payload.length < 28) {
                return;
            }
            JointState joint = new JointState(payload);

            // While the session is INIT, packets are ignored entirely, so they change neither
            // attachment nor statistics.
            if (presenter.activity.exerciseStatus != ExcerciseStatus.INIT) {
                // May be null when the position code is unknown. The UI update further down
                // requires it to be non-null.
                PositionPartsType currentPartType = PositionPartsType.invoke(joint.attachPosition);
                boolean isAttached;

                // When logged in, the part counts as attached only if the device position is
                // positive and equals the assigned guide's position. This reads
                // activity.exerciseGuide, which loadGuideState fills only when a current exercise
                // exists.
                if (ReblessApplication.loggedIn) {
                    isAttached = false;
                    if (joint.attachPosition > 0 && joint.attachPosition ==
                        presenter.activity.exerciseGuide.exerciseGuidePosition) {
                        isAttached = true;
                    }
                } else if (presenter.activity.isGuideSynced) {
                    isAttached = false;
                    if (joint.attachPosition > 0 && joint.attachDirection > 0) {
                        if (presenter.activity.statistic.exerciseGuide != null &&
                            presenter.activity.statistic.exerciseGuide.exerciseGuidePosition ==
                            0) {
                            presenter.activity.statistic.exerciseGuide.exerciseGuidePosition =
                                joint.attachPosition;
                        }

                        isAttached = true;
                    }
                } else {
                    isAttached = false;
                }

                // isGuideSynced is overwritten with this packet's result, except that while the
                // screen waits for the attachment an unattached packet leaves the user's OK
                // standing, so the polling below goes on until the device reports the part.
                if (isAttached || presenter.activity.exerciseStatus != ExcerciseStatus.NOT_ATTACHED) {
                    presenter.activity.isGuideSynced = isAttached;
                }
                // Together with the inner test, this fully processes a packet only in two cases:
                // MEASURE mode with status END, or any other mode with status STARTED. For
                // example, a MEASURE session that is STARTED skips this block and falls through,
                // where nothing happens unless the status is NOT_ATTACHED.
                if (presenter.activity.exerciseMode == ExcerciseMode.MEASURE ||
                    presenter.activity.exerciseStatus == ExcerciseStatus.STARTED) {
                    if (presenter.activity.exerciseMode != ExcerciseMode.MEASURE ||
                        presenter.activity.exerciseStatus == ExcerciseStatus.END) {
                        // Every fully processed packet is buffered, including one that reports an
                        // error code. The buffer's size later becomes the statistics'
                        // sampleNumber.
                        ReblessApplication.pendingPayloads.add(payload);

                        byte errorType = joint.type;
                        boolean isError = false;

                        // Java bytes are signed, so 153 can only be matched after masking to an
                        // unsigned value. The codes 16 to 21 fit in a byte and are compared
                        // directly. Each matched code calls presenter.disconnect with its own
                        // message.
                        if ((errorType & 0xFF) == 153) {
                            presenter.disconnect(presenter.activity.getString(R.string.error_99_message));
                            isError = true;
                        } else if (errorType == 16) {
                            presenter.disconnect(presenter.activity.getString(R.string.error_10_message));
                            isError = true;
                        } else if (errorType == 17) {
                            presenter.disconnect(presenter.activity.getString(R.string.error_11_message));
                            isError = true;
                        } else if (errorType == 18) {
                            presenter.disconnect(presenter.activity.getString(R.string.error_12_message));
                            isError = true;
                        } else if (errorType == 19) {
                            presenter.disconnect(presenter.activity.getString(R.string.error_13_message));
                            isError = true;
                        } else if (errorType == 20) {
                            presenter.disconnect(presenter.activity.getString(R.string.error_14_message));
                            isError = true;
                        } else if (errorType == 21) {
                            presenter.disconnect(presenter.activity.getString(R.string.error_15_message));
                            isError = true;
                        }

                        // Statistics and UI are updated only when no error code matched. This
                        // reads statistic.exerciseGuide without a null check.
                        if (!isError) {
                            ExerciseGuideItemCommon guide = presenter.activity.statistic.exerciseGuide;
                            if (guide.exerciseGuideMode != joint.mode) {
                                guide.exerciseGuideMode = joint.mode;
                            }

                            // The labels, statistics, counts and gauge are touched only when the
                            // part is attached and its position code maps to a known part.
                            if (isAttached && currentPartType != null) {
                                ExcerciseStatus currentStatus = presenter.activity.exerciseStatus;

                                if (currentStatus == ExcerciseStatus.NOT_ATTACHED) {
                                    if (presenter.activity.measureDialog != null) {
                                        presenter.activity.measureDialog.dismiss();
                                    }

                                    presenter.activity.statusSubject.onNext(ExcerciseStatus.STARTED);
                                }

                                String part = PositionPartsType.invoke(joint.attachPosition)
                                    .getText(presenter.activity.getResources());
                                presenter.activity.mPositionTextView.setText(part);
                                presenter.activity.mPositionTextView2.setText(part);

                                presenter.activity.positionPart =
                                    PositionPartsType.invoke(joint.attachPosition);

                                StatisticExerciseModel stat = presenter.activity.statistic;

                                // Keeps the statistics' position and direction and the guide's
                                // copies equal to the last reported values, so the uploaded record
                                // shows where the device actually sat.
                                if (stat.exercisePosition != joint.attachPosition) {
                                    stat.exercisePosition = joint.attachPosition;
                                    stat.exerciseGuide.exerciseGuidePosition = joint.attachPosition;
                                }

                                if (presenter.activity.statistic.exerciseDirection != joint.attachDirection) {
                                    presenter.activity.statistic.exerciseDirection = joint.attachDirection;

                                    presenter.activity.statistic.exerciseGuide.exerciseGuideDirection = joint.attachDirection;
                                }

                                StatisticExerciseModel statisticModel =
                                    presenter.activity.statistic;

                                // Each min here only falls and each max only rises, so across
                                // packets they span the whole session. The angle bounds take the
                                // device's lower and upper limit angles, not its current angle.
                                if (statisticModel.exerciseMinTorque > joint.currentJointTorque) {
                                    statisticModel.exerciseMinTorque = joint.currentJointTorque;
                                }

                                statisticModel = presenter.activity.statistic;
                                if (statisticModel.exerciseMaxTorque < joint.currentJointTorque) {
                                    presenter.activity.statistic.exerciseMaxTorque = joint.currentJointTorque;
                                }

                                statisticModel = presenter.activity.statistic;
                                if (statisticModel.exerciseMinAngle > joint.lowerJointLimitAngle) {
                                    statisticModel.exerciseMinAngle = joint.lowerJointLimitAngle;
                                }

                                statisticModel = presenter.activity.statistic;
                                if (statisticModel.exerciseMaxAngle < joint.upperJointLimitAngle) {
                                    statisticModel.exerciseMaxAngle = joint.upperJointLimitAngle;
                                }

                                presenter.activity.lastMaxAngle = joint.upperJointLimitAngle;

                                statisticModel = presenter.activity.statistic;
                                if (statisticModel.exerciseMinSpeed > joint.currentJointSpeed) {
                                    statisticModel.exerciseMinSpeed = joint.currentJointSpeed;
                                }

                                statisticModel = presenter.activity.statistic;
                                if (statisticModel.exerciseMaxSpeed < joint.currentJointSpeed) {
                                    statisticModel.exerciseMaxSpeed = joint.currentJointSpeed;
                                }

                                // Finds the first ITEM_COUNTS entry. When there is none,
                                // countIndex stays -1 and the count row is not touched, though
                                // exerciseCount is also left unchanged.
                                int countIndex = -1;
                                for (int i = 0; presenter.activity.measureItems.size() > 0 && i <
                                    presenter.activity.measureItems.size(); ++i) {
                                    if (presenter.activity.measureItems.get(i).type ==
                                        ExerciseItemType.ITEM_COUNTS) {
                                        countIndex = i;
                                        break;
                                    }
                                }

                                if (countIndex != -1) {
                                    ExerciseListItem countItem =
                                        presenter.activity.measureItems.get(countIndex);
                                    if (countItem != null) {
                                        // The Pair keeps its first element, and its second becomes
                                        // the device count. updateCountText then rewrites the
                                        // visible row directly instead of going through a data-set
                                        // change.
                                        Pair value = (Pair) countItem.value;
                                        presenter.activity.exerciseCount = new Short(joint.romCount).intValue();
                                        countItem.value = new Pair<>(value.getFirst(),
                                            presenter.activity.exerciseCount);
                                        presenter.activity.measureItems.set(countIndex, countItem);

                                        BaseExerciseActivity baseActivity = presenter.activity;
                                        ExcerciseMultipleItemQuickAdapter adapter = baseActivity.adapter;

                                        RecyclerView recyclerView = baseActivity.mBaseRecyclerView;
                                        int count = baseActivity.exerciseCount;

                                        adapter.updateCountText(recyclerView, count, ExerciseItemType.ITEM_COUNTS);
                                    }
                                }

                                // Outside MEASURE, the bounds come from the application's stored
                                // indices and their labels are never rewritten here. In MEASURE,
                                // the joint's limit angles are truncated to ints and shown.
                                if (presenter.activity.exerciseMode != ExcerciseMode.MEASURE) {
                                    presenter.activity.minRom = ReblessApplication.currentIndex;
                                    presenter.activity.maxRom = ReblessApplication.previousIndex;
                                } else {
                                    presenter.activity.minRom = joint.toTruncatedInt(joint.lowerJointLimitAngle);

                                    presenter.activity.maxRom = joint.toTruncatedInt(joint.upperJointLimitAngle);
                                }

                                presenter.activity.currentRom = joint.getRoundedAngle();

                                String romLeftText = presenter.activity.getString(R.string.rom_current_angle, presenter.activity.currentRom);

                                presenter.activity.mRomCurrentTextView.setText(romLeftText);

                                String minRomText = presenter.activity.getString(R.string.rom_min_value, presenter.activity.minRom);

                                String maxRomText = presenter.activity.getString(R.string.rom_max_value, presenter.activity.maxRom);

                                if (presenter.activity.exerciseMode == ExcerciseMode.MEASURE) {
                                    presenter.activity.mRomMinTextView.setText(minRomText);
                                    presenter.activity.mRomMaxTextView.setText(maxRomText);
                                }

                                // The flag is set before the try block. If the layout change
                                // throws, for example because the label's params are not
                                // ConstraintLayout params, the exception is swallowed and the
                                // change is not retried until the next resume.
                                if (!presenter.activity.isRomLayoutApplied) {
                                    presenter.activity.isRomLayoutApplied = true;

                                    try {
                                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) presenter.activity.mRomCurrentTextView.getLayoutParams();

                                        // Only guide modes 33 and 36 show the button-side angle
                                        // and lift the current-angle label by 50 px (layout
                                        // margins are in pixels). romAngle is seeded from the
                                        // joint here, and onRomDecrease and onRomIncrease then work
                                        // from it.
                                        if (presenter.activity.statistic.exerciseGuide.exerciseGuideMode != 33 &&
                                            presenter.activity.statistic.exerciseGuide.exerciseGuideMode != 36) {
                                            presenter.activity.mBtnCurrentRomTextView.setVisibility(View.GONE);

                                            params.bottomMargin = 0;

                                            presenter.activity.mBtnCurrentRomTextView.setText("");
                                        } else {
                                            presenter.activity.mBtnCurrentRomTextView.setVisibility(View.VISIBLE);

                                            params.bottomMargin = 50;

                                            String btnRomText = presenter.activity.getString(R.string.btn_rom_current_angle, presenter.activity.currentRom);
                                            presenter.activity.mBtnCurrentRomTextView.setText(btnRomText);
                                            presenter.activity.currentRom = joint.getRoundedAngle();

                                            BaseExerciseActivity.romAngle = presenter.activity.currentRom;
                                        }

                                        presenter.activity.mRomCurrentTextView.setLayoutParams(params);
                                    } catch (Exception ignored) {

                                    }
                                }

                                // The gauge takes the rounded angle, while the needle layout is
                                // rotated to the raw angle over a 50 ms eased animation.
                                presenter.activity.mGuage.setValue(joint.getRoundedAngle());
                                presenter.activity.mNeedleLayout.animate().setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(50L).rotation(joint.currentJointAngle);

                                // The count goal is tested first and the time goal second, and
                                // either goal is skipped when set to 0. For example, setCount 10
                                // with exerciseCount 10 ends the session, as does setTime 300 once
                                // durationSeconds reaches 300.
                                boolean isGoalReached = false;
                                if (presenter.activity.setCount > 0 && presenter.activity.setCount <= presenter.activity.exerciseCount) {
                                    isGoalReached = true;
                                } else if (presenter.activity.setTime > 0 && presenter.activity.durationSeconds >= presenter.activity.setTime) {
                                    isGoalReached = true;
                                }

                                if (isGoalReached) {
                                    // Sends the button command for whichever of ACTIVE or PASSIVE
                                    // equals the guide mode's measure mode value. When neither
                                    // matches, no command goes out, but END is still pushed.
                                    int targetMode = presenter.activity.guideMode.getMeasureModeValue();

                                    RxSocketManager socketManager;

                                    if (targetMode == ExcerciseGuideMode.ACTIVE.value) {
                                        socketManager = ReblessApplication.store;
                                        socketManager.sendCommand(BandCommand.ActiveMode.encode(MotorCommand.BUTTON));
                                    } else if (targetMode == ExcerciseGuideMode.PASSIVE.value) {
                                        socketManager = ReblessApplication.store;
                                        socketManager.sendCommand(BandCommand.PassiveMode.encode(MotorCommand.BUTTON));
                                    }

                                    presenter.activity.statusSubject.onNext(ExcerciseStatus.END);
                                }

                            }
                        }

                        // A fully processed packet never reaches the attachment wait below.
                        return;
                    }
                }

                // Waiting for the device to report the part. Once attached, a Start command goes
                // out, and the status is both assigned and pushed, so the next packet already sees
                // END in MEASURE or STARTED otherwise, before the queued main-thread subscriber
                // has run. The measure dialog is dismissed here only when logged in.
                if (presenter.activity.exerciseStatus == ExcerciseStatus.NOT_ATTACHED) {
                    if (isAttached) {
                        ReblessApplication.store.sendCommand(BandCommand.Start.encode(MotorCommand.START));
                        if (presenter.activity.measureDialog != null) {
                            if (ReblessApplication.loggedIn) {
                                presenter.activity.measureDialog.dismiss();
                            }
                        }

                        if (presenter.activity.exerciseMode == ExcerciseMode.MEASURE) {
                            presenter.activity.statusSubject.onNext(ExcerciseStatus.END);
                            presenter.activity.exerciseStatus = ExcerciseStatus.END;
                        } else {
                            presenter.activity.statusSubject.onNext(ExcerciseStatus.STARTED);
                            presenter.activity.exerciseStatus = ExcerciseStatus.STARTED;
                        }
                    } else {
                        // check the attachment again shortly
                        presenter.activity.handler.postDelayed(new ExerciseStartRunnable(presenter), 500L);
                    }
                }
            }
        }

        // status is a socket status code. Any code other than CONNECTED or DEVICE_CONNECTED shows
        // an alert whose OK button runs ExerciseExitListener.
        @Override
        public void onCountReceived(int status) {
            if (status == SocketStatus.CONNECTED.code ||
                status == SocketStatus.DEVICE_CONNECTED.code) {
                // still connected, nothing to do
            } else {
                ExerciseController presenter = BaseExerciseActivity.this.presenter;

                BaseExerciseActivity currentActivity = presenter.activity;
                String alertMessage = currentActivity.getString(R.string.message_error_disconnect_device_notify_finish);
                String confirmLabel = presenter.activity.getString(R.string.common_ok);

                ExerciseExitListener exitListener = new ExerciseExitListener(presenter);
                currentActivity.showAlertDialog(
                    alertMessage,
                    confirmLabel,
                    exitListener
                );
            }

        }
    };

    /**
     * Sends End only when the store exists and is connected. Otherwise nothing is sent.
     */
    public void endExercise() {
        if (ReblessApplication.store != null && ReblessApplication.store.isConnected()) {
            ReblessApplication.store.sendCommand(BandCommand.End.encode(MotorCommand.END));
        }
    }


    /**
     * Launches the active ROM tutorial only on the ROM screen, and only while its shown flag is
     * unset. The flag is set before the launch, so later calls skip it.
     */
    public void showRomTutorial() {
        ExerciseController presenter = this.presenter;
        if (presenter.activity.getClass().getName().equals("com.garlevio.rebless.activity.today.mode.ROMExerciseActivity")
                && !TutorialType.isAlreadyShowed(TutorialType.RomActive)) {
            TutorialType.setAlreadyShowed(TutorialType.RomActive, true);
            BaseCompatActivity activity = presenter.activity;
            Intent intent = new Intent(activity.currentActivity, RomTutorialActivity.class);
            intent.putExtra("RomTutorialGuideType", RomTutorialGuideType.ROM_ACTIVE_TUTORIAL);
            activity.currentActivity.startActivityWithTransition(intent, BaseCompatActivity.TransitionType.PUSH);
        }
    }

    /**
     * Same gate as showRomTutorial, using the passive flag and the passive tutorial type.
     */
    @Override
    public void showPassiveTutorial() {
        ExerciseController presenter = this.presenter;
        if (presenter.activity.getClass().getName().equals("com.garlevio.rebless.activity.today.mode.ROMExerciseActivity")
                && !TutorialType.isAlreadyShowed(TutorialType.RomPassive)) {
            TutorialType.setAlreadyShowed(TutorialType.RomPassive, true);
            BaseCompatActivity activity = presenter.activity;
            Intent intent = new Intent(activity.currentActivity, RomTutorialActivity.class);
            intent.putExtra("RomTutorialGuideType", RomTutorialGuideType.ROM_PASSIVE_TUTORIAL);
            activity.currentActivity.startActivityWithTransition(intent, BaseCompatActivity.TransitionType.PUSH);
        }
    }

    @Override
    public void onRomDecrease() {
        ExerciseController presenter = this.presenter;
        if (ReblessApplication.store.isConnected()) {
            BaseExerciseActivity activity = presenter.activity;
            activity.elapsedSinceTick = SystemClock.elapsedRealtime() - activity.lastTickTime;
            // This 500 ms gate shares lastTickTime with onRomIncrease, so a decrease within 500 ms
            // of an increase is dropped, and the reverse. lastTickTime starts at 0, so the first
            // press passes.
            if (activity.elapsedSinceTick >= 500L) {
                // snap down to the previous multiple of 5
                int angle = BaseExerciseActivity.romAngle;
                if (angle > 0) {
                    int rest = angle % 5;
                    if (rest > 0) {
                        BaseExerciseActivity.romAngle = angle - rest;
                    } else {
                        angle -= 5;
                        BaseExerciseActivity.romAngle = angle;
                    }
                }
                if (BaseExerciseActivity.romAngle < 0) {
                    BaseExerciseActivity.romAngle = 0;
                }
                presenter.activity.sendCommand(BandCommand.RomIncrease5.encode(BaseExerciseActivity.romAngle, 2), MotorCommand.NONE);
                String btnRomText = presenter.activity.getString(R.string.btn_rom_current_angle, BaseExerciseActivity.romAngle);
                presenter.activity.mBtnCurrentRomTextView.setText(btnRomText);
                // The tick time is updated only for an accepted tap. Taps dropped by the gate do
                // not extend the wait.
                presenter.activity.lastTickTime = SystemClock.elapsedRealtime();
            }
        }
    }

    /**
     * Wraps the payload with the motor command through buildPacket. When the store is missing or
     * disconnected, the command is dropped without notice.
     */
    public void sendCommand(byte[] data, MotorCommand command) {
        if (ReblessApplication.store != null && ReblessApplication.store.isConnected()) {
            ReblessApplication.store.sendCommand(BandCommand.buildPacket(data, command));
        }

    }

    /**
     * Sends the mode payload for the given value with no motor command. The callers pass 1, 4 or
     * 5.
     */
    public void sendSetting(int interval) {
        this.sendCommand(BandCommand.modePayload(interval), MotorCommand.NONE);
    }

    /**
     * Branches on enum ordinals, so reordering ExerciseItemType changes which item does what.
     * Ordinals 3 and 4 reset a counter in any status. Ordinals 5 to 7 lower speed, extension or
     * flexion by one, but only while PAUSE. Nothing is sent to the device here.
     */
    @Override
    public void onItemDown(ExerciseItemType type) {
        ExerciseController presenter = this.presenter;
        int ordinal = type.ordinal();
        if (ordinal == 3 || ordinal == 4) {
            presenter.resetCounter(type);
        } else if (ordinal == 5) {
            if (presenter.activity.exerciseStatus == ExcerciseStatus.PAUSE) {
                presenter.activity.speedSet--;
            }
        } else if (ordinal == 6) {
            if (presenter.activity.exerciseStatus == ExcerciseStatus.PAUSE) {
                presenter.activity.extensionSet--;
            }
        } else if (ordinal == 7) {
            if (presenter.activity.exerciseStatus == ExcerciseStatus.PAUSE) {
                presenter.activity.flexionSet--;
            }
        }
    }

    /**
     * Mirrors onItemDown, but raises speed, extension or flexion by one while PAUSE. Ordinals 3
     * and 4 again reset the counter.
     */
    @Override
    public void onItemUp(ExerciseItemType type) {
        ExerciseController presenter = this.presenter;
        int ordinal = type.ordinal();
        if (ordinal == 3 || ordinal == 4) {
            presenter.resetCounter(type);
        } else if (ordinal == 5) {
            if (presenter.activity.exerciseStatus == ExcerciseStatus.PAUSE) {
                presenter.activity.speedSet++;
            }
        } else if (ordinal == 6) {
            if (presenter.activity.exerciseStatus == ExcerciseStatus.PAUSE) {
                presenter.activity.extensionSet++;
            }
        } else if (ordinal == 7) {
            if (presenter.activity.exerciseStatus == ExcerciseStatus.PAUSE) {
                presenter.activity.flexionSet++;
            }
        }
    }

    /**
     * Empty timer hooks.
     */
    public void onTimerTick() {
    }

    public void onTimerStopped() {
    }

    /**
     * The tutorial check runs even when disconnected, but guideMode is set only when connected. In
     * MEASURE mode it sends setting 5; otherwise it sends the active-mode button command.
     */
    @Override
    public void onActiveModeSelected() {
        ExerciseController presenter = this.presenter;
        presenter.activity.showRomTutorial();
        if (ReblessApplication.store.isConnected()) {
            BaseExerciseActivity activity = presenter.activity;
            activity.guideMode = ExcerciseGuideMode.ACTIVE;
            if (activity.exerciseMode == ExcerciseMode.MEASURE) {
                activity.sendSetting(5);
            } else {
                ReblessApplication.store.sendCommand(BandCommand.ActiveMode.encode(MotorCommand.BUTTON));
            }
        }
    }

    /**
     * Sets guideMode to PASSIVE only when connected. It sends setting 1 on the init screen in
     * MEASURE, setting 4 on any other screen in MEASURE, and the passive-mode button command
     * otherwise. onClickEndButton also calls it to push the passive setting.
     */
    @Override
    public void onPassiveModeSelected() {
        ExerciseController presenter = this.presenter;
        if (ReblessApplication.store.isConnected()) {
            BaseExerciseActivity activity = presenter.activity;
            activity.guideMode = ExcerciseGuideMode.PASSIVE;
            if (activity.exerciseMode == ExcerciseMode.MEASURE
                    && activity.getClass().getName().equals("com.garlevio.rebless.activity.today.mode.InitExerciseActivity")) {
                presenter.activity.sendSetting(1);
            } else if (presenter.activity.exerciseMode == ExcerciseMode.MEASURE) {
                presenter.activity.sendSetting(4);
            } else {
                ReblessApplication.store.sendCommand(BandCommand.PassiveMode.encode(MotorCommand.BUTTON));
            }
        }
    }

    /**
     * Direction changes are only stored locally. They reach the device only through the uploaded
     * guide.
     */
    @Override
    public void onLeftDirectionSelected() {
        direction = DirectionType.LEFT;
    }

    @Override
    public void onRightDirectionSelected() {
        direction = DirectionType.RIGHT;
    }

    @Override
    public void onRomIncrease() {
        ExerciseController presenter = this.presenter;
        if (ReblessApplication.store.isConnected()) {
            BaseExerciseActivity activity = presenter.activity;
            activity.elapsedSinceTick = SystemClock.elapsedRealtime() - activity.lastTickTime;
            if (activity.elapsedSinceTick >= 500L) {
                int limit = presenter.getDefaultRom(activity.positionPart.value, 0);
                if (romAngle >= limit) {
                    activity.isSafetyShown = true;
                } else {
                    activity.isSafetyPending = false;
                    activity.isSafetyShown = false;
                }
                // warn once when the safety limit is reached
                if (activity.isSafetyShown && !activity.isSafetyPending) {
                    activity.isSafetyPending = true;
                    activity.showConfirmDialog(activity.getString(R.string.safety_popup_message),
                            activity.getString(R.string.common_ok), new ExerciseCompleteListener(presenter));
                } else {
                    presenter.increaseRom();
                }
                // Updated after the dialog as well, so a tap within 500 ms after the warning is
                // dropped.
                presenter.activity.lastTickTime = SystemClock.elapsedRealtime();
            }
        }
    }



    @Override
    public int getLayoutResId() {
        return R.layout.activity_base_excercise;
    }

    /**
     * Creates the controller that every handler goes through, installs the toolbar without its
     * title and reads the preset flag. The user name goes to textName on the init screen and to
     * the mode title elsewhere. Change animations are turned off so that rewriting a row does not
     * cross-fade. The cast assumes the recycler's item animator is a SimpleItemAnimator.
     */
    @Override
    public void initViews() {
        ExerciseController controller = new ExerciseController(this);
        this.presenter = controller;
        BaseExerciseActivity activity = controller.activity;
        activity.setSupportActionBar(activity.mActionBarToolbar);
        controller.activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        controller.activity.isPresetEnabled = controller.activity.getIntent().getBooleanExtra("presetEnable", false);
        if (controller.activity.getClass().getName().equals("com.garlevio.rebless.activity.today.mode.InitExerciseActivity")) {
            controller.activity.textName.setText(ApiHeaders.getString("userName", ""));
            controller.activity.mStartButton.setText(R.string.init_exercise_start_title);
        } else {
            controller.activity.mModeTitleTextView.setText(ApiHeaders.getString("userName", ""));
        }
        controller.activity.mPositionTextView.setText("");
        ((SimpleItemAnimator) controller.activity.mBaseRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * -2 and -1 are the platform's negative and positive button ids. getButton returns the buttons
     * only after show, so setAllCaps must come after dialog.show().
     */
    @Override
    public void showExitConfirm() {
        ExerciseController presenter = this.presenter;
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(presenter.activity);
        builder.setMessage(R.string.alert_message_end_excercise_move_back)
                .setPositiveButton(R.string.alert_button_yes, new ExerciseEndClickListener(presenter))
                .setNegativeButton(R.string.alert_button_no, new DismissClickListener(presenter));
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(-2).setAllCaps(false);
        dialog.getButton(-1).setAllCaps(false);
    }

    @Override
    public void onResetUi() {
    }

    @Override
    public void onPrepareUi() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    @OnClick
    public void onClickCloseButton() {
        ExerciseController presenter = this.presenter;
        BaseExerciseActivity activity = presenter.activity;
        String message = activity.getString(R.string.end_excercise_explan);
        String title = activity.getString(R.string.end_excercise);
        String yesLabel = presenter.activity.getString(R.string.common_yes);
        String noLabel = presenter.activity.getString(R.string.common_no);
        // Both dialog buttons share one ConfirmClickListener, and listener is replaced on every
        // open.
        activity.listener = new ExerciseDialogListener(presenter);
        MessageDialog previousDialog = activity.alertDialog;
        if (previousDialog != null) {
            previousDialog.dialog.dismiss();
        }
        MessageDialog messageDialog = new MessageDialog(activity.currentActivity);
        activity.alertDialog = messageDialog;
        ConfirmClickListener clickListener = new ConfirmClickListener(activity);
        messageDialog.messageTextView.setText(title);
        messageDialog.messageSubTextView.setText(message);
        messageDialog.confirmButton.setText(yesLabel);
        messageDialog.cancelButton.setText(noLabel);
        messageDialog.confirmButton.setOnClickListener(clickListener);
        messageDialog.cancelButton.setOnClickListener(clickListener);
        messageDialog.messageSubTextView.setVisibility(View.VISIBLE);
        messageDialog.dialog.show();
    }

    /**
     * Pauses a running session; the restart button then resumes it.
     */
    public void onClickPauseButton() {
        if (exerciseStatus == ExcerciseStatus.STARTED) {
            ReblessApplication.store.sendCommand(BandCommand.Pause.encode(MotorCommand.PAUSE));
            statusSubject.onNext(ExcerciseStatus.PAUSE);
        }
    }

    @OnClick
    public void onClickEndButton() {
        ExerciseController presenter = this.presenter;
        new Handler().postDelayed(new ExerciseResumeRunnable(presenter), 2000L);
        BaseExerciseActivity activity = presenter.activity;
        if (activity.isEndClicked) {
            return;
        }
        activity.isEndClicked = true;
        // On the ROM screen, a range under 10 blocks saving (for example, min 30 and max 38 gives
        // 8). Only a message is shown, and isEndClicked stays set.
        if (Math.abs(activity.maxRom - activity.minRom) < 10
                && presenter.activity.getClass().getName().equals("com.garlevio.rebless.activity.today.mode.ROMExerciseActivity")) {
            presenter.activity.showAlertDialog(presenter.activity.getString(R.string.error_message_min_max_balance),
                    presenter.activity.getString(R.string.common_ok));
        } else if (presenter.activity.getClass().getName().equals("com.garlevio.rebless.activity.today.mode.InitExerciseActivity")) {
            // On the init screen nothing is uploaded. Only the onCancel callback finishes the
            // exercise, and onConfirm does nothing.
            presenter.activity.showTwoButtonDialog(presenter.activity.getString(R.string.init_exercise_complete_question),
                    presenter.activity.getString(R.string.common_yes),
                    presenter.activity.getString(R.string.common_no), new MessageDialog.DialogCallback() {
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onCancel() {
                            presenter.activity.onExerciseFinished();
                        }
                    });
        } else {
            // Copies the duration, the count and the buffered packets into the statistics, and
            // stops the timer before any upload is built.
            BaseExerciseActivity current = presenter.activity;
            StatisticExerciseModel stat = current.statistic;
            stat.exerciseDuration = current.durationSeconds;
            stat.exerciseCount = current.exerciseCount;
            stat.sampleNumber = ReblessApplication.pendingPayloads.size();
            presenter.activity.statistic.sampleData = ReblessApplication.pendingPayloads;
            presenter.stopTimer();
            // When disconnected, or on the ROM screen, and no preset is active, the passive
            // setting is pushed. onPassiveModeSelected overwrites guideMode with PASSIVE, so the
            // measured mode is saved and restored, because the upload below reads guideMode. When
            // disconnected, onPassiveModeSelected sends nothing.
            if (!ReblessApplication.store.isConnected()
                    || presenter.activity.getClass().getName().equals("com.garlevio.rebless.activity.today.mode.ROMExerciseActivity")) {
                if (!presenter.activity.isPresetEnabled) {
                    ExcerciseGuideMode measuredMode = presenter.activity.guideMode;
                    presenter.activity.onPassiveModeSelected();
                    presenter.activity.guideMode = measuredMode;
                }
            }
            // There are three outcomes: finish without upload when initialized, upload through
            // insertGuidedExercise when logged in, or upload through insertUserAssignedExercise
            // otherwise. onExerciseFinished runs straight after the request is queued and does not
            // wait for the response.
            if (ReblessApplication.initialized) {
                presenter.activity.onExerciseFinished();
            } else if (ReblessApplication.loggedIn) {
                // Takes the guide sequence from the application's current exercise, so that
                // exercise must be set when logged in.
                presenter.activity.statistic.exerciseGuide.seqExerciseGuide = ReblessApplication.currentExercise.exerciseGuide.seqExerciseGuide;
                // A missing key yields "{}". If parsing fails, the freshly constructed empty model
                // is kept, and its serial number goes into the request.
                String deviceJson = ApiHeaders.getString("device_info_temp", "{}");
                ObjectMapper mapper = new ObjectMapper();
                DeviceConnectInfoModel deviceModel = new DeviceConnectInfoModel();
                try {
                    deviceModel = mapper.readValue(deviceJson, DeviceConnectInfoModel.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                RequestInsertableExerciseDataModel request = new RequestInsertableExerciseDataModel();
                String macAddress = ApiHeaders.getString("router_macaddr", "");
                request.serialNum = deviceModel.getSerialNum();
                request.seqDeviceType = 1;
                request.deviceMac = macAddress;
                request.exerciseList.add(presenter.activity.statistic);
                Map<String, String> headers = ApiHeaders.getHeaders();
                ApiClient.getInstance().insertGuidedExercise(ApiHeaders.toRequestBody(request), headers)
                        .enqueue(new ExerciseCallback(presenter, presenter.activity));
                presenter.activity.onExerciseFinished();
            } else {
                BaseExerciseActivity guideActivity = presenter.activity;
                ExerciseGuideItemCommon guide = guideActivity.statistic.exerciseGuide;
                // The guide is filled from the screen's local settings only if it exists. The
                // count and time are the goals, not the measured values.
                if (guide != null) {
                    guide.exerciseGuideMode = guideActivity.guideMode.value;
                    guide.exerciseGuidePosition = guideActivity.positionPart.value;
                    guide.exerciseGuideDirection = guideActivity.direction.value;
                    guide.exerciseGuideCount = guideActivity.setCount;
                    guide.exerciseGuideTime = guideActivity.setTime;
                    guide.exerciseGuideSpeed = guideActivity.speedSet;
                    guide.exerciseGuideExtension = guideActivity.extensionSet;
                    guide.exerciseGuideFlexion = guideActivity.flexionSet;
                }
                RequestInsertableExerciseDataModel request = new RequestInsertableExerciseDataModel();
                request.deviceMac = ApiHeaders.getString("router_macaddr", "");
                String deviceJson = ApiHeaders.getString("device_info_temp", "{}");
                ObjectMapper mapper = new ObjectMapper();
                DeviceConnectInfoModel deviceModel = new DeviceConnectInfoModel();
                try {
                    deviceModel = mapper.readValue(deviceJson, DeviceConnectInfoModel.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                request.serialNum = deviceModel.getSerialNum();
                request.seqDeviceType = 1;
                BaseExerciseActivity measureActivity = presenter.activity;
                // In MEASURE, the mode written a few lines above is replaced by the matching
                // measure-mode value, based on whether guideMode is ACTIVE.
                if (measureActivity.exerciseMode == ExcerciseMode.MEASURE) {
                    if (measureActivity.guideMode == ExcerciseGuideMode.ACTIVE) {
                        measureActivity.statistic.exerciseGuide.exerciseGuideMode = ExcerciseGuideMode.ACTIVE_MEASURE.value;
                    } else {
                        measureActivity.statistic.exerciseGuide.exerciseGuideMode = ExcerciseGuideMode.PASSIVE_MEASURE.value;
                    }
                }
                request.exerciseList.add(presenter.activity.statistic);
                Map<String, String> headers = ApiHeaders.getHeaders();
                ApiClient.getInstance().insertUserAssignedExercise(ApiHeaders.toRequestBody(request), headers)
                        .enqueue(new ExerciseErrorCallback(presenter, presenter.activity));
                presenter.activity.onExerciseFinished();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.exercise_menu_action, menu);
        return true;
    }

    /**
     * The worker thread is interrupted before the superclass teardown, and its reference is
     * dropped so a second call does nothing.
     */
    @Override
    public void onDestroy() {
        if (workerThread != null) {
            workerThread.interrupt();
            workerThread = null;
        }
        super.onDestroy();
    }


    /**
     * Only the home action is handled here, and returning true marks it consumed. Yes runs
     * ExerciseQuitClickListener and No runs NoOpClickListener. As in showExitConfirm, caps are
     * changed only after show.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() != R.id.action_home) {
            return super.onOptionsItemSelected(item);
        }
        ExerciseController presenter = this.presenter;
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(presenter.activity);
        builder.setMessage(R.string.alert_message_end_excercise_move_home)
                .setPositiveButton(R.string.alert_button_yes, new ExerciseQuitClickListener(presenter))
                .setNegativeButton(R.string.alert_button_no, new NoOpClickListener(presenter));
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(-2).setAllCaps(false);
        dialog.getButton(-1).setAllCaps(false);
        return true;
    }


    /**
     * Unregisters from EventBus to match the register call in onResume. The packet listener stays
     * until onStop. The measure dialog is dismissed, cancelled and nulled, and the progress dialog
     * is dismissed.
     */
    @Override
    public void onPause() {
        super.onPause();

        ExerciseController presenter = this.presenter;
        EventBus.getDefault().unregister(presenter.activity);
        AlertDialog dialog = presenter.activity.measureDialog;
        if (dialog != null) {
            dialog.dismiss();
            presenter.activity.measureDialog.cancel();
            presenter.activity.measureDialog = null;
        }
        DialogController spinnerDialog = presenter.activity.progressDialog;
        if (spinnerDialog != null) {
            spinnerDialog.dismiss();
        }
        new Handler().post(ClearWindowFlagTask.instance);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return isMenuEnabled;
    }

    /**
     * MAIN_ORDERED delivers events on the main thread in posting order. Every value is parsed
     * through toString into an int, so a non-numeric value throws NumberFormatException. isPaused
     * is captured once before the switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onExcerciseEvent(KeyValueEntry event) {
        ExerciseController presenter = this.presenter;
        boolean isPaused = presenter.activity.exerciseStatus == ExcerciseStatus.PAUSE;
        switch (event.key) {
            case "item_rom_gravity_error":
                presenter.activity.showAlertDialog(presenter.activity.getString(R.string.error_message_up_down),
                        presenter.activity.getString(R.string.common_ok));
                break;
            case "item_rom_gravity_up":
                if (event.value != null) {
                    presenter.sendFlexion(Integer.parseInt(event.value.toString()));
                }
                break;
            case "item_rom_gravity_down":
                if (event.value != null) {
                    presenter.sendExtension(Integer.parseInt(event.value.toString()));
                }
                break;
            // Both keys carry an absolute direction value. It is stored in targetDirection and
            // sent as a Direction command.
            case "item_rom_up":
            case "item_rom_down":
                if (event.value != null) {
                    presenter.activity.targetDirection = Integer.parseInt(event.value.toString());
                    int direction = Integer.parseInt(event.value.toString());
                    byte[] data = BandCommand.Direction.encode(direction, 2);
                    presenter.activity.sendCommand(data, MotorCommand.NONE);
                }
                break;
            // Increase and decrease both carry the new absolute goal, which replaces setCount and
            // is sent to the device.
            case "item_counts_increase":
            case "item_counts_decrease":
                if (event.value != null) {
                    presenter.activity.setCount = Integer.parseInt(event.value.toString());
                    byte[] data = BandCommand.ExerciseSetCount.encode(presenter.activity.setCount);
                    presenter.activity.sendCommand(data, MotorCommand.NONE);
                }
                break;
            case "item_times_increase":
            case "item_times_decrease":
                if (event.value != null) {
                    // For example, 90 seconds sends 1 because of integer division, while setTime
                    // keeps the full 90 for the goal check.
                    presenter.activity.setTime = Integer.parseInt(event.value.toString());
                    // the device takes minutes
                    byte[] data = BandCommand.ExerciseSetTime.encode(presenter.activity.setTime / 60);
                    presenter.activity.sendCommand(data, MotorCommand.NONE);
                }
                break;
            case "item_extension_increase":
            case "item_extension_decrease":
                if (event.value != null) {
                    presenter.activity.extensionSet = Integer.parseInt(event.value.toString());
                    // While paused, the running extension command is sent and break skips
                    // presenter.sendExtension. Otherwise only the controller's path is used. The
                    // flexion and speed cases follow the same pattern.
                    if (isPaused) {
                        byte[] data = BandCommand.RunningExtensionSet.encode(presenter.activity.extensionSet);
                        presenter.activity.sendCommand(data, MotorCommand.NONE);
                        break;
                    }
                    presenter.sendExtension(presenter.activity.extensionSet);
                }
                break;
            case "item_flexion_increase":
            case "item_flexion_decrease":
                if (event.value != null) {
                    presenter.activity.flexionSet = Integer.parseInt(event.value.toString());
                    if (isPaused) {
                        byte[] data = BandCommand.RunningFlexionSet.encode(presenter.activity.flexionSet);
                        presenter.activity.sendCommand(data, MotorCommand.NONE);
                        break;
                    }
                    presenter.sendFlexion(presenter.activity.flexionSet);
                }
                break;
            case "item_speed_increase":
            case "item_speed_decrease":
                if (event.value != null) {
                    presenter.activity.speedSet = Integer.parseInt(event.value.toString());
                    if (isPaused) {
                        byte[] data = BandCommand.RunningSpeedSet.encode(presenter.activity.speedSet);
                        presenter.activity.sendCommand(data, MotorCommand.NONE);
                        break;
                    }
                    presenter.sendSpeed(presenter.activity.speedSet);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        // Registers the EventBus subscriber and the packet listener before checking the router
        // address, so both are active even when the address is missing. In that case no status
        // subscription is made and the session is not started.
        super.onResume();

        ExerciseController presenter = this.presenter;
        // Lets the first attached packet after the resume lay out the ROM labels and seed romAngle
        // again.
        presenter.activity.isRomLayoutApplied = false;
        EventBus.getDefault().register(presenter.activity);
        ReblessApplication.store.addListener(presenter.activity.deviceListener);
        String routerIp = ApiHeaders.getString("router_ip", "");
        if (routerIp.isEmpty()) {
            presenter.activity.showAlertDialog(presenter.activity.getString(R.string.message_error_not_register_device),
                    presenter.activity.getString(R.string.common_ok));
        } else {
            if (!ReblessApplication.store.isConnected()) {
                // Connects on port 4444 only when the store is not already connected.
                ReblessApplication.store.connect(routerIp, 4444);
            }
            // A pause and resume without a stop must not leave the status subscription twice.
            presenter.activity.disposables.clear();
            // subscribeOn(io) followed by observeOn(mainThread) means setStatus always runs on the
            // main thread. The BehaviorSubject hands over its latest status immediately.
            Disposable disposable = presenter.activity.statusSubject.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe((Consumer<ExcerciseStatus>) status -> {
                presenter.setStatus(status);
            });
            presenter.activity.disposables.add(disposable);
            BaseExerciseActivity activity = presenter.activity;
            ExcerciseStatus status = activity.previousStatus;
            // INIT calls the onExerciseStart hook. STARTED resends Start and pushes STARTED. Any
            // other stored status, such as the PAUSE set by onStop, is pushed again as it is.
            if (status == ExcerciseStatus.INIT) {
                activity.onExerciseStart();
            } else if (status == ExcerciseStatus.STARTED) {
                ReblessApplication.store.sendCommand(BandCommand.Start.encode(MotorCommand.START));
                presenter.activity.statusSubject.onNext(ExcerciseStatus.STARTED);
            } else {
                activity.statusSubject.onNext(status);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        ExerciseController presenter = this.presenter;
        // The status subscription is cleared first. The PAUSE pushed below therefore does not
        // reach setStatus now, but the BehaviorSubject keeps it and replays it to the subscriber
        // made in the next onResume.
        presenter.activity.disposables.clear();
        Display defaultDisplay = ((WindowManager) presenter.activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Elapsed time is reset to 0 only for display states other than off and on while not
        // STARTED. Otherwise a running session is paused and its PAUSE
        // status remembered for onResume.
        if (defaultDisplay.getState() != Display.STATE_OFF && defaultDisplay.getState() != Display.STATE_ON
                && presenter.activity.exerciseStatus != ExcerciseStatus.STARTED) {
            presenter.stopTimer();
            presenter.activity.durationSeconds = 0;
        } else {
            BaseExerciseActivity activity = presenter.activity;
            if (activity.exerciseStatus == ExcerciseStatus.STARTED) {
                activity.previousStatus = ExcerciseStatus.PAUSE;
                ReblessApplication.store.sendCommand(BandCommand.Pause.encode(MotorCommand.PAUSE));
                presenter.activity.statusSubject.onNext(ExcerciseStatus.PAUSE);
            }
            presenter.stopTimer();
        }
        // The packet listener is removed last, so no packets are processed while the screen is
        // stopped.
        AlertDialog dialog = presenter.activity.statusDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        ReblessApplication.store.removeListener(presenter.activity.deviceListener);
    }


    /**
     * Outside MEASURE, enables the mode row, then the extension and flexion rows for ACTIVE or the
     * speed row for PASSIVE. Nothing is disabled here.
     */
    public void setMotorPosition() {
        if (exerciseMode != ExcerciseMode.MEASURE) {
            adapter.enableMode(mBaseRecyclerView, true);

            if (guideMode == ExcerciseGuideMode.ACTIVE) {
                adapter.enableExtension(mBaseRecyclerView, true);
                adapter.enableFlexion(mBaseRecyclerView, true);
            }

            if (guideMode == ExcerciseGuideMode.PASSIVE) {
                adapter.enableSpeed(mBaseRecyclerView, true);
            }
        }
    }

    /**
     * The listener is removed first, so no packet is processed during teardown. With a preset,
     * MEASURE and ACTIVE send setting 1 and PASSIVE sends nothing. Without a preset, any mode
     * sends End through endExercise. Then the activities above main are finished, followed by this
     * one.
     */
    public void finishExercise() {
        ExerciseController presenter = this.presenter;
        ReblessApplication.store.removeListener(presenter.activity.deviceListener);
        BaseExerciseActivity activity = presenter.activity;
        if (activity.isPresetEnabled && activity.exerciseMode == ExcerciseMode.MEASURE) {
            activity.sendSetting(1);
        } else if (activity.isPresetEnabled && activity.exerciseMode == ExcerciseMode.ACTIVE) {
            activity.sendSetting(1);
        } else if (!activity.isPresetEnabled || activity.exerciseMode != ExcerciseMode.PASSIVE) {
            activity.endExercise();
        }
        presenter.activity.finishActivitiesAboveMain(1);
        presenter.activity.finish();
    }

    /**
     * With a login and a current exercise, the guide fields are copied in, and the mode is mapped
     * through its measure-mode value. Otherwise the ROM values come from the application's stored
     * state. The position label is set only when logged in. Finally, applyGuideSettings runs and
     * INIT is pushed.
     */
    public void loadGuideState() {
        ExerciseController presenter = this.presenter;
        ExerciseItem selected;
        if (ReblessApplication.loggedIn && (selected = ReblessApplication.currentExercise) != null) {
            BaseExerciseActivity activity = presenter.activity;
            activity.exerciseGuide = selected.exerciseGuide;
            activity.guideMode = ExcerciseGuideMode.invoke(ExcerciseGuideMode.invoke(activity.exerciseGuide.exerciseGuideMode)
                    .getMeasureModeValue());
            activity.direction = DirectionType.invoke(activity.exerciseGuide.exerciseGuideDirection);
            ExerciseGuideItemCommon guide = activity.exerciseGuide;
            activity.setCount = guide.exerciseGuideCount;
            activity.targetDirection = -1;
            activity.positionPart = PositionPartsType.invoke(guide.exerciseGuidePosition);
            activity.setTime = guide.exerciseGuideTime;
            activity.minRom = guide.exerciseGuideMinRom;
            activity.maxRom = guide.exerciseGuideMaxRom;
            activity.speedSet = guide.exerciseGuideSpeed;
        } else {
            BaseExerciseActivity activity = presenter.activity;
            activity.currentRom = ReblessApplication.currentState;
            activity.minRom = ReblessApplication.currentIndex;
            activity.maxRom = ReblessApplication.previousIndex;
        }
        UserModel user = ReblessApplication.currentUser;
        if (user != null) {
            presenter.activity.mModeTitleTextView.setText(user.userName);
        }
        if (ReblessApplication.loggedIn) {
            BaseExerciseActivity activity = presenter.activity;
            activity.mPositionTextView.setText(activity.positionPart.getText(activity.getResources()));
        }
        presenter.applyGuideSettings();
        presenter.activity.statusSubject.onNext(ExcerciseStatus.INIT);
    }

    /**
     * Called by onResume when previousStatus is INIT.
     */
    public void onExerciseStart() {

    }

    /**
     * Called by every end path that completes the session, after any upload has been queued.
     */
    public void onExerciseFinished() {

    }

}
