package com.garlevio.rebless.activity.today.mode;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Layout manager for the guide list with vertical scrolling turned off, so the list stays fixed.
 */
public final class InitExerciseActivity$initExcerciseAdapter$mLinearLayoutManager$1 extends LinearLayoutManager {
	public final InitExerciseActivity activity;
	
	@Override
	public boolean canScrollVertically() {
		return false;
	}
	
	public InitExerciseActivity$initExcerciseAdapter$mLinearLayoutManager$1(InitExerciseActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
}
