/*
 * A measurement screen that hides the ROM min and max labels, the user info block and the timer,
 * then reads guide mode, body position, direction, set count, time and speed from intent extras.
 * It builds the list adapter over measureItems with a layout manager that cannot scroll, then
 * positions the motor. When the base class reports the exercise finished, it positions the motor
 * again and, one second later, opens ROMExerciseActivity with the current ROM passed as
 * "startAngle". onRestart runs the whole view setup again, so the extras and the list are applied
 * once more.
 */
package com.garlevio.rebless.activity.today.mode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.today.mode.adapter.ExcerciseMultipleItemQuickAdapter;
import com.garlevio.rebless.models.common.DirectionType;
import com.garlevio.rebless.models.common.ExcerciseGuideMode;
import com.garlevio.rebless.models.common.ExcerciseMode;
import com.garlevio.rebless.models.common.PositionPartsType;

import app.exercise.click.ExerciseListItem;
import app.exercise.click.ExerciseItemType;
import app.exercise.click.ExerciseItemClickListener;

public final class InitExerciseActivity extends BaseExerciseActivity {
	/**
	 * Static accessor for currentActivity, used inside the delayed Runnable in onExerciseFinished
	 * to get a context for the next screen's intent.
	 */
	public static final BaseCompatActivity getBaseActivity(InitExerciseActivity activity) {
		return activity.currentActivity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isMenuEnabled = false;
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
		// Coming back to the front rebuilds views, settings and adapter from the same intent,
		// rather than keeping the earlier list.
		initViews();
	}
	
	@Override
	public void initViews() {
		super.initViews();
		
		linearMin.setVisibility(View.GONE);
		linearMax.setVisibility(View.GONE);
		
		findViewById(R.id.layout_user_info).setVisibility(LinearLayout.GONE);
		
		((AppCompatTextView) findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.init_exercise_title));
		findViewById(R.id.linear_line).setVisibility(LinearLayout.VISIBLE);
		findViewById(R.id.card_name).setVisibility(CardView.VISIBLE);
		findViewById(R.id.layout_timer).setVisibility(ConstraintLayout.GONE);
		
		mRomMinTextView.setVisibility(TextView.GONE);
		mRomMaxTextView.setVisibility(TextView.GONE);
		
		// Mode is always MEASURE here, and each setting falls back to a default when its extra is
		// missing: no "exerciseCount" gives 3 sets, and no time or speed gives 0.
		exerciseMode = ExcerciseMode.MEASURE;
		int measure_value = getIntent().getIntExtra("exerciseMode", ExcerciseGuideMode.ACTIVE_MEASURE.getMeasureModeValue());
		guideMode = ExcerciseGuideMode.Companion.invoke(measure_value);
		int position_value = getIntent().getIntExtra("exercisePosition", PositionPartsType.ELBOW.value);
		positionPart = PositionPartsType.Companion.invoke(position_value);
		int direction_value = getIntent().getIntExtra("exerciseDirection", DirectionType.LEFT.value);
		direction = DirectionType.Companion.invoke(direction_value);
		setCount = getIntent().getIntExtra("exerciseCount", 3);
		setTime = getIntent().getIntExtra("exerciseTime", 0);
		speedSet = getIntent().getIntExtra("exerciseSpeed", 0);
		
		initExcerciseAdapter();
		setMotorPosition();
	}
	
	private void initExcerciseAdapter() {
		loadGuideState();
		adapter = new ExcerciseMultipleItemQuickAdapter(measureItems);
		adapter.setOnItemChildClickListener(new ExerciseItemClickListener(this, true));
		// InitExerciseLayoutManager turns off vertical scrolling, so the rows stay where they are
		// laid out.
		LinearLayoutManager mLinearLayoutManager = new InitExerciseLayoutManager(this, this);
		mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
		mLinearLayoutManager.setReverseLayout(false);
		mBaseRecyclerView.setLayoutManager(mLinearLayoutManager);
		mBaseRecyclerView.setAdapter(adapter);
	}
	
	@Override
	public void loadGuideState() {
		super.loadGuideState();
		// Only measureItems is emptied here, while the ROM row is added to passiveItems.
		measureItems.clear();

		passiveItems.add(new ExerciseListItem(ExerciseItemType.ITEM_ROM, 0));
		// The adapter is notified only if it already exists; the call from initExcerciseAdapter
		// runs before this screen builds a new adapter.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onExerciseFinished() {
		setMotorPosition();
		// The hand-off to the ROM screen runs 1000 ms after the motor command, on the Looper of
		// the thread that created this Handler.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = ROMExerciseActivity.createIntent(getBaseActivity(InitExerciseActivity.this));
				// currentRom is read when the Runnable runs, one second after the finish, not when
				// the finish was reported.
				intent.putExtra("startAngle", currentRom);
				startActivityWithTransition(intent, TransitionType.PUSH);
			}
		}, 1000);
	}
}
