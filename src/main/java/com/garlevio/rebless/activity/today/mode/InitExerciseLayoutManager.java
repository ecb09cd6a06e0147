/*
 * A vertical list layout manager that refuses vertical scrolling and keeps a reference to its
 * InitExerciseActivity.
 */
package com.garlevio.rebless.activity.today.mode;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class InitExerciseLayoutManager extends LinearLayoutManager {
	public final InitExerciseActivity activity;
	
	@Override
	public boolean canScrollVertically() {
		return false;
	}
	
	public InitExerciseLayoutManager(InitExerciseActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
}
