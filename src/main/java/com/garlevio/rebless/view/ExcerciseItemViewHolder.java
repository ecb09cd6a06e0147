/*
 * A view holder for rows that have four text views. ButterKnife assigns the text views from the
 * @BindView ids when the holder is constructed.
 */
package com.garlevio.rebless.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garlevio.rebless.R;

public class ExcerciseItemViewHolder extends BaseViewHolder {

	@BindView(R.id.titleTextView1)
	public AppCompatTextView titleTextView1;

	@BindView(R.id.titleTextView2)
	public AppCompatTextView titleTextView2;

	@BindView(R.id.titleTextView3)
	public AppCompatTextView titleTextView3;

	@BindView(R.id.titleTextView4)
	public AppCompatTextView titleTextView4;

	public ExcerciseItemViewHolder(View view) {
		super(view);
		// Runs after super so that the fields are filled before any adapter reads them. An id
		// missing from the view fails at this point.
		ButterKnife.bind(this, view);
	}
}
