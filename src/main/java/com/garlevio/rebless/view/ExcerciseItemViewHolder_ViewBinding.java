/*
 * ButterKnife-style binding class that fills the four title text views of an
 * ExcerciseItemViewHolder by looking up each id under the given root view.
 */
package com.garlevio.rebless.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garlevio.rebless.R;

import butterknife.internal.Utils;

public class ExcerciseItemViewHolder_ViewBinding implements Unbinder {
	@UiThread
	public ExcerciseItemViewHolder_ViewBinding(ExcerciseItemViewHolder holder, View source) {
		// findRequiredViewAsType throws if the id is absent or the view is not an
		// AppCompatTextView. The quoted field name appears in that error message.
		holder.titleTextView1 = Utils.findRequiredViewAsType(source, R.id.titleTextView1, "field \'titleTextView1\'", AppCompatTextView.class);
		holder.titleTextView2 = Utils.findRequiredViewAsType(source, R.id.titleTextView2, "field \'titleTextView2\'", AppCompatTextView.class);
		holder.titleTextView3 = Utils.findRequiredViewAsType(source, R.id.titleTextView3, "field \'titleTextView3\'", AppCompatTextView.class);
		holder.titleTextView4 = Utils.findRequiredViewAsType(source, R.id.titleTextView4, "field \'titleTextView4\'", AppCompatTextView.class);
	}

	@Override
	public void unbind() {
	}
}
