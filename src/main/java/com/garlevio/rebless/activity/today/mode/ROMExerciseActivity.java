/*
 * A range-of-motion measurement screen. initViews sets the title and buttons by login state, may
 * draw a dotted guide line at an incoming "startAngle", reads the exercise settings from intent
 * extras, builds the measurement list and wires the tutorial button through a RomTutorialLauncher.
 * onExerciseStart sends a band mode packet and pushes INIT into statusSubject, and the end button
 * copies the current, min and max ROM into ReblessApplication statics. On finish, a logged-in user
 * goes through finishExercise; otherwise the direction and position are saved as defaults and the
 * recent-history screen opens.
 */
package com.garlevio.rebless.activity.today.mode;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.today.ResentHistoryActivity;
import com.garlevio.rebless.activity.today.mode.adapter.ExcerciseMultipleItemQuickAdapter;
import com.garlevio.rebless.models.common.DirectionType;
import com.garlevio.rebless.models.common.ExcerciseGuideMode;
import com.garlevio.rebless.models.common.ExcerciseMode;
import com.garlevio.rebless.models.common.ExcerciseStatus;
import com.garlevio.rebless.models.common.PositionPartsType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;

import app.exercise.control.RomTutorialLauncher;
import app.common.BandCommand;
import app.common.MotorCommand;
import rom.exercise.RomExerciseLayoutManager;
import app.exercise.click.ExerciseItemClickListener;
import app.exercise.click.ExerciseListItem;
import app.exercise.click.ExerciseItemType;

import java.util.concurrent.TimeUnit;

public class ROMExerciseActivity extends BaseExerciseActivity {
    /**
     * A new launcher is made in every initViews call, including the one after onRestart.
     */
    public RomTutorialLauncher romHelper;
    /**
     * Holds the one-shot preset timer; it is cleared before each new subscription and disposed in
     * onDestroy.
     */
    private final CompositeDisposable romDisposables = new CompositeDisposable();

    public static Intent createIntent(Context context) {
        return new Intent(context, ROMExerciseActivity.class);
    }

    @Override
    public void initViews() {
        super.initViews();
        isMenuEnabled = false;

        btnRomGuide.setVisibility(View.VISIBLE);

        deviceInfo = ROMExerciseActivity.class.getName();

        romHelper = new RomTutorialLauncher(this);

        // a positive start angle is shown as the dotted guide line
        if (romHelper.activity.getIntent() != null && romHelper.activity.getIntent().getIntExtra("startAngle", -1) > 0) {
            // Only values above 0 show the line: the -1 default for a missing extra and 0 both
            // leave it hidden, while 45 rotates it to 45 degrees over 50 ms.
            romAngle = romHelper.activity.getIntent().getIntExtra("startAngle", -1);
            romHelper.activity.dottedLine.setVisibility(View.VISIBLE);
            romHelper.activity.dottedLine.animate().setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(50L)
                    .rotation(romAngle);
        }
        // Both ROM labels start in their off state on every setup.
        presenter.setRomLabelState(frameMin, false);
        presenter.setRomLabelState(frameMax, false);

        String title = romHelper.activity.getString(R.string.title_rom_measure);
        romHelper.activity.isPositionChecked = false;
        // A logged-in user gets the preset title, and the position check is set to true.
        if (ReblessApplication.loggedIn) {
            title = romHelper.activity.getString(R.string.title_preset_rom_measure);
            romHelper.activity.isPositionChecked = true;
        }
        romHelper.activity.mToolbarTitle.setText(title);
        romHelper.activity.mStartButton.setText(R.string.button_title_start_rom_masure);
        romHelper.activity.mEndButton.setText(R.string.button_title_end_rom_masure);

        ROMExerciseActivity activity = romHelper.activity;
        activity.exerciseMode = ExcerciseMode.MEASURE;
        // These use the same extra keys and defaults as InitExerciseActivity, so a missing
        // "exerciseCount" still means 3 sets.
        activity.guideMode = ExcerciseGuideMode.invoke(activity.getIntent()
                .getIntExtra("exerciseMode", ExcerciseGuideMode.ACTIVE_MEASURE.getMeasureModeValue()));
        activity.positionPart = PositionPartsType.invoke(activity.getIntent().getIntExtra("exercisePosition", PositionPartsType.ELBOW.value));
        activity.direction = DirectionType.invoke(activity.getIntent().getIntExtra("exerciseDirection", DirectionType.LEFT.value));
        activity.setCount = activity.getIntent().getIntExtra("exerciseCount", 3);
        activity.setTime = activity.getIntent().getIntExtra("exerciseTime", 0);
        activity.speedSet = activity.getIntent().getIntExtra("exerciseSpeed", 0);

        // The list is built only after guideMode and direction are set, because loadGuideState
        // reads both to make its first rows.
        loadGuideState();
        adapter = new ExcerciseMultipleItemQuickAdapter(measureItems);
        adapter.setOnItemChildClickListener(new ExerciseItemClickListener(this, true));
        LinearLayoutManager mLinearLayoutManager = new RomExerciseLayoutManager(this, this);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mLinearLayoutManager.setReverseLayout(false);
        mBaseRecyclerView.setLayoutManager(mLinearLayoutManager);
        mBaseRecyclerView.setAdapter(adapter);

        final RomTutorialLauncher launcher = romHelper;
        final Boolean presetEnabled = launcher.activity.getIntent().getBooleanExtra("presetEnable", false);
        // hands the preset flag to the helper once, one second after setup
        romDisposables.clear();
        // interval with take(1) emits a single tick, value 0, after one second and then completes;
        // the consumer runs on the main thread.
        romDisposables.add(Observable.interval(1L, TimeUnit.SECONDS).take(1L).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe((Consumer<Long>) tick -> launcher.setPassiveEnabled(presetEnabled, tick)));
        launcher.activity.btnRomGuide.setOnClickListener(view -> launcher.onTutorialClick(view));
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onPrepareUi() {
    }

    @Override
    public void onResetUi() {
    }

    @Override
    public void onExerciseStart() {
        // statusMode is 5 for ACTIVE in MEASURE mode and 4 for PASSIVE; for example, ACTIVE
        // outside MEASURE mode or any other guide value keeps 2.
        int modeValue = guideMode.getMeasureModeValue();
        int statusMode = 2;
        if (exerciseMode == ExcerciseMode.MEASURE && modeValue == ExcerciseGuideMode.ACTIVE.value) {
            statusMode = 5;
        } else if (modeValue != ExcerciseGuideMode.ACTIVE.value && modeValue == ExcerciseGuideMode.PASSIVE.value) {
            statusMode = 4;
        }

        byte[] cmd = BandCommand.modePayload(statusMode);
        // The mode payload is wrapped with no motor command and sent through the shared store
        // before the state goes to INIT.
        ReblessApplication.store.sendCommand(BandCommand.buildPacket(cmd, MotorCommand.NONE));
        statusSubject.onNext(ExcerciseStatus.INIT);
    }

    @Override
    public void onClickEndButton() {
        super.onClickEndButton();
        // After the base end handling, the measured values go into app statics;
        // RealExcerciseActivity reads previousIndex and currentIndex as the ROM min and max it
        // shows and sends to the band.
        ReblessApplication.currentState = currentRom;
        ReblessApplication.previousIndex = minRom;
        ReblessApplication.currentIndex = maxRom;
    }

    @Override
    public void onExerciseFinished() {
        if (ReblessApplication.loggedIn) {
            finishExercise();
        } else {
            presenter.setRomLabelState(frameMin, false);
            presenter.setRomLabelState(frameMax, false);

            // These defaults are read later; RealExcerciseActivity takes defaultDirection when it
            // gets no guide item.
            ReblessApplication.defaultDirection = direction.value;
            ReblessApplication.defaultPositionPart = positionPart.value;
            Intent intent = ResentHistoryActivity.createIntent(currentActivity);
            startActivityWithTransition(intent, TransitionType.PUSH);

        }
    }

    @Override
    public void onDestroy() {
        // The timer is disposed before base teardown, so a pending tick cannot reach the launcher
        // afterwards.
        romDisposables.dispose();
        super.onDestroy();
    }
    @Override
    public void onRestart() {
        super.onRestart();
        // The adapter's shared up/down selection is reset to -1 before the views and list are
        // rebuilt.
        ExcerciseMultipleItemQuickAdapter.Companion.setUpDownSelectPos(-1);
        initViews();
    }
    @Override
    public void onResume() {
        super.onResume();
        romAngle = 0;
    }

    @Override
    public void setMotorPosition() {
        super.setMotorPosition();
    }

    @Override
    public void loadGuideState() {
        super.loadGuideState();
        // -1 is the starting state value for the up/down row.
        final int measureStateVal = -1;
        measureItems.clear();
        // passiveItems is not cleared here; the list only ever takes its first entry.
        activeItems.clear();

        // measureItems always starts with mode and direction, then the active items in ACTIVE mode
        // or the passive ROM target row.
        measureItems.add(new ExerciseListItem(ExerciseItemType.ITEM_MODE, guideMode.getMeasureModeValue()));
        // The first two rows are always mode and direction, followed by the active rows in ACTIVE
        // mode or the passive ROM row in any other mode.
        measureItems.add(new ExerciseListItem(ExerciseItemType.ITEM_DIRECTION, direction.getIndex()));
        activeItems.add(new ExerciseListItem(ExerciseItemType.ITEM_ROM_UP_DOWN, measureStateVal));
        activeItems.add(new ExerciseListItem(ExerciseItemType.ITEM_ROM_UP_DOWN_SELECT, new Pair<>(0, 0)));
        passiveItems.add(new ExerciseListItem(ExerciseItemType.ITEM_ROM, new Integer(0)));
        if (guideMode.getMeasureModeValue() == ExcerciseGuideMode.ACTIVE.value) {
            for (int i = 0; i < activeItems.size(); i++) {
                ExerciseListItem item = activeItems.get(i);
                // Each active row is added once, and any row already in the list is skipped.
                if (!measureItems.contains(item)) {
                    measureItems.add(item);
                }
            }
        } else {
            measureItems.add(passiveItems.get(0));
        }
        // On the first call from initViews this is skipped if no adapter exists yet; the adapter
        // built right after reads the finished list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
