/*
 * A rehabilitation exercise screen. initViews sets the title by login state, fixes exerciseMode to
 * ACTIVE and copies the settings and ROM min and max from an ExerciseGuideItemCommon extra; when
 * that extra is missing, only the saved default direction is applied. onExerciseStart rebuilds the
 * list, sends the active or passive band mode and then the min/max ROM packet, shows the limits
 * and pushes INIT. onExerciseFinished shows a CustomExerciseDialog whose callbacks end the
 * exercise, restart it, or, for a user who is not logged in, return to InitExerciseActivity.
 */
package com.garlevio.rebless.activity.today.mode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;
import kotlin.Unit;

import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.today.mode.adapter.ExcerciseMultipleItemQuickAdapter;
import com.garlevio.rebless.models.common.DirectionType;
import com.garlevio.rebless.models.common.ExcerciseGuideMode;
import com.garlevio.rebless.models.common.ExcerciseMode;
import com.garlevio.rebless.models.common.ExcerciseStatus;
import com.garlevio.rebless.models.common.PositionPartsType;
import com.garlevio.rebless.models.response.excercise.ExerciseGuideItemCommon;

import app.dialog.CustomExerciseDialog;
import app.common.BandCommand;
import app.common.MotorCommand;
import app.exercise.click.ExerciseListItem;
import app.exercise.click.ExerciseItemType;
import app.exercise.click.ExerciseItemClickListener;

public class RealExcerciseActivity extends BaseExerciseActivity {

	public static Intent createIntent(Context context) {
		return new Intent(context, RealExcerciseActivity.class);
	}

	public String tag2 = "RealExcerciseActivity";
	/**
	 * Built on the first finish; the logged-in branch reuses it, so a second finish while it is
	 * showing does nothing.
	 */
	public CustomExerciseDialog exitDialog = null;

	@Override
	public void initViews() {
		super.initViews();

		String title = getString(R.string.title_rehabilitation_excercise);
		isPositionChecked = false;

		if (ReblessApplication.loggedIn) {
			title = getString(R.string.title_preset_rehabilitation_excercise);
			isPositionChecked = true;
		}
		mToolbarTitle.setText(title);

		exerciseMode = ExcerciseMode.ACTIVE;

		ExerciseGuideItemCommon exerciseGuide = getIntent().getParcelableExtra("exerciseGuideItem");
		if (exerciseGuide != null) {
			this.exerciseGuide = exerciseGuide;
			guideMode = ExcerciseGuideMode.Companion.invoke(exerciseGuide.exerciseGuideMode);
			positionPart = PositionPartsType.Companion.invoke(exerciseGuide.exerciseGuidePosition);
			direction = DirectionType.Companion.invoke(exerciseGuide.exerciseGuideDirection);
			setCount = exerciseGuide.exerciseGuideCount;
			setTime = exerciseGuide.exerciseGuideTime;
			extensionSet = exerciseGuide.exerciseGuideExtension;
			flexionSet = exerciseGuide.exerciseGuideFlexion;
			speedSet = exerciseGuide.exerciseGuideSpeed;
			// The guide's min and max ROM go into the shared previousIndex and currentIndex, the
			// same statics ROMExerciseActivity writes on its end button and onExerciseStart sends
			// to the band.
			ReblessApplication.previousIndex = exerciseGuide.exerciseGuideMinRom;
			ReblessApplication.currentIndex = exerciseGuide.exerciseGuideMaxRom;

			// The position part's display text is stored in userId and shown in the position view.
			String userId = PositionPartsType.Companion.invoke(this.exerciseGuide.exerciseGuidePosition).getText(getResources());
			this.userId = userId;
			mPositionTextView.setText(userId);
		} else {
			// Without a guide item, only the direction is set, from the default saved by
			// ROMExerciseActivity; the other settings keep the values the base class holds.
			direction = DirectionType.Companion.invoke(ReblessApplication.defaultDirection);
		}
	}
	
	@Override
	public void initData() { }

	@Override
	public void onPrepareUi() { }

	@Override
	public void onResetUi() { }

	@Override
	public void setMotorPosition() {
		super.setMotorPosition();
		// After the base motor positioning, the count, time, extension, flexion and speed rows are
		// switched on.
		adapter.enableCounts(mBaseRecyclerView, true);
		adapter.enableTimes(mBaseRecyclerView, true);
		adapter.enableExtension(mBaseRecyclerView, true);
		adapter.enableFlexion(mBaseRecyclerView, true);
		adapter.enableSpeed(mBaseRecyclerView, true);
	}
	
	@Override
	public void loadGuideState() {
		super.loadGuideState();
		measureItems.clear();
		
		if (activeItems.size() > 0) {
			activeItems.clear();
		}
		
		if (passiveItems.size() > 0) {
			passiveItems.clear();
		}
		
		// Row order is mode, counts, times, then flexion and extension in ACTIVE mode or speed
		// otherwise; lastPosition ends at 1, the counts row, and lastDirection at 2, the times
		// row.
		measureItems.add(new ExerciseListItem(ExerciseItemType.ITEM_MODE, guideMode.value));
		measureItems.add(new ExerciseListItem(ExerciseItemType.ITEM_COUNTS, new Pair<>(setCount, 0)));
		lastPosition = measureItems.size() - 1;
		measureItems.add(new ExerciseListItem(ExerciseItemType.ITEM_TIMES, new Pair<>(setTime, 0)));
		lastDirection = measureItems.size() - 1;
		ExerciseListItem extensionItem = new ExerciseListItem(ExerciseItemType.ITEM_EXTENSION, new Integer(extensionSet));
		ExerciseListItem flexionItem = new ExerciseListItem(ExerciseItemType.ITEM_FLEXION, new Integer(flexionSet));
		// The same flexion and extension objects sit in both activeItems and measureItems.
		activeItems.add(flexionItem);
		activeItems.add(extensionItem);
		
		ExerciseListItem speedItem = new ExerciseListItem(ExerciseItemType.ITEM_SPEED, new Integer(speedSet));
		passiveItems.add(speedItem);
		
		if (guideMode == ExcerciseGuideMode.ACTIVE) {
			measureItems.add(flexionItem);
			measureItems.add(extensionItem);
		} else {
			measureItems.add(speedItem);
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onClickEndButton() {
		super.onClickEndButton();
	}
	
	@Override
	public void onExerciseStart() {
		// Each start builds a new adapter over a fresh list, with an ordinary scrolling layout
		// manager; the click listener gets false, unlike the measuring screens, which pass true.
		loadGuideState();
		adapter = new ExcerciseMultipleItemQuickAdapter(measureItems);
		adapter.setOnItemChildClickListener(new ExerciseItemClickListener(this, false));
		mBaseRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		mBaseRecyclerView.setAdapter(adapter);
		
		// ActiveMode stays as the default for any guide mode other than PASSIVE.
		BandCommand bandCmd = BandCommand.ActiveMode;
		
		if (guideMode == ExcerciseGuideMode.ACTIVE) {
			bandCmd = BandCommand.ActiveMode;
		} else if (guideMode == ExcerciseGuideMode.PASSIVE) {
			bandCmd = BandCommand.PassiveMode;
		}
		
		ReblessApplication.store.sendCommand(bandCmd.encode(MotorCommand.NONE));
		// The min label uses previousIndex and the max label uses currentIndex; for example, a
		// guide with min 10 and max 90 shows those limits and sends RomSetMinMax(10, 90).
		String romMinTextViewValue = getString(R.string.rom_min_value, ReblessApplication.previousIndex);
		String romMaxTextViewValue = getString(R.string.rom_max_value, ReblessApplication.currentIndex);
		new Color();
		mRomMinTextView.setTextColor(Color.parseColor("#000000"));
		new Color();
		mRomMaxTextView.setTextColor(Color.parseColor("#000000"));
		
		mRomMinTextView.setText(romMinTextViewValue);
		mRomMaxTextView.setText(romMaxTextViewValue);
		
		presenter.setRomLabelState(frameMin, false);
		presenter.setRomLabelState(frameMax, false);
		byte[] cmd = BandCommand.RomSetMinMax.payload(ReblessApplication.previousIndex, ReblessApplication.currentIndex);
		ReblessApplication.store.sendCommand(BandCommand.buildPacket(cmd, MotorCommand.NONE));
		// INIT is pushed only after the band has been sent the mode and the ROM limits.
		statusSubject.onNext(ExcerciseStatus.INIT);
	}
	
	@Override
	public void onExerciseFinished() {
		if (ReblessApplication.loggedIn) {
			if (exitDialog == null) {
				// The dialog shows currentIndex as the target and lastMaxAngle cut to an int, so
				// 87.6 becomes "87".
				exitDialog = new CustomExerciseDialog(this, isPresetEnabled, String.valueOf(ReblessApplication.currentIndex), String.valueOf((int) lastMaxAngle), getString(R.string.message_finish_excercise));
			}
			
			if (!exitDialog.isShowing()) {
				
				exitDialog.setCallbacks(() -> {
					new StringBuilder("mModemMode : ").append(exerciseMode).toString();
					// With a preset in ACTIVE mode the setting is sent; without a preset, or in
					// any mode other than PASSIVE, the exercise ends; with a preset in PASSIVE
					// mode neither happens. The screen closes in every case.
					if (isPresetEnabled && exerciseMode == ExcerciseMode.ACTIVE) {
						sendSetting(1);
					} else if (!isPresetEnabled || exerciseMode != ExcerciseMode.PASSIVE) {
						endExercise();
					}
					finish();
					return Unit.INSTANCE;
				}, () -> {
					// The second callback resets the count and time, rebuilds the rows and goes
					// back to INIT so the exercise can run again.
					exerciseCount = 0;
					durationSeconds = 0;
					loadGuideState();
					statusSubject.onNext(ExcerciseStatus.INIT);
					return Unit.INSTANCE;
				}, null);
				
				exitDialog.dialog.show();
			}
		} else {
			if (exitDialog == null) {
				exitDialog = new CustomExerciseDialog(this, isPresetEnabled, String.valueOf(ReblessApplication.currentIndex), String.valueOf((int) lastMaxAngle), getString(R.string.message_finish_excercise));
				
			}
			if (!exitDialog.isShowing()) {
				// In this branch a new dialog replaces the cached one each time it is not showing.
				exitDialog = new CustomExerciseDialog(this, isPresetEnabled, String.valueOf(ReblessApplication.currentIndex), String.valueOf((int) lastMaxAngle), getString(R.string.message_finish_excercise));
				exitDialog.setCallbacks(() -> {
					endExercise();
					// Every tracked activity whose key is neither "RealExcerciseActivity" nor
					// "MainActivity" is finished and recreated before this screen closes.
					for (String deviceName : activities.keySet()) {
						if (!deviceName.equals("RealExcerciseActivity") && !deviceName.equals("MainActivity")) {
							BaseCompatActivity currentActivity = activities.get(deviceName);
							currentActivity.finish();
							currentActivity.recreate();
						}
					}
					finish();
					return Unit.INSTANCE;
				}, () -> {
					exerciseCount = 0;
					durationSeconds = 0;
					loadGuideState();
					statusSubject.onNext(ExcerciseStatus.INIT);
					return Unit.INSTANCE;
				}, () -> {
					// The third callback resets romAngle and opens InitExerciseActivity with
					// CLEAR_TOP, which removes the activities above an existing instance of it in
					// the task.
					romAngle = 0;
					Intent intent = new Intent(currentActivity, InitExerciseActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					return Unit.INSTANCE;
				});
				exitDialog.dialog.show();
			}
		}
	}
	
	@Override
	public void onDestroy() {
		romAngle = 0;
		super.onDestroy();
		// After base teardown, a dialog that is still showing is cancelled.
		if (exitDialog != null && exitDialog.isShowing()) {
			exitDialog.dialog.cancel();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
