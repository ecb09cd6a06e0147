/*
 * Binds the device-selection layout: it assigns the list view to the activity and wires two
 * debounced buttons. Next pushes the quick tutorial for the home reset tutorial type, with null as
 * the third argument. Dismiss finishes the selection screen.
 */
package com.garlevio.rebless.activity.device;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;
import com.garlevio.rebless.activity.tutorial.TutorialQuickActivity;
import com.garlevio.rebless.models.common.SingleTutorialType;

public class DeviceAddMainActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
	public DeviceAddMainActivity target;

	public View nextView;
	public View dismissView;

	@UiThread
	public DeviceAddMainActivity_ViewBinding(final DeviceAddMainActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		// Throws if the view is missing or is not a RecyclerView. initViews configures this field,
		// so it has to be assigned first.
		target.mDeviceListRecyclerView = Utils.findRequiredViewAsType(source, R.id.device_list_recycler_view, "field 'mDeviceListRecyclerView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.next_button, "method 'nextTouched'");
		nextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				BaseCompatActivity activity = target;
				// The intent uses the activity's currentActivity as its context and opens with the
				// PUSH transition; no list selection is passed along.
				activity.startActivityWithTransition(TutorialQuickActivity.createIntent(activity.currentActivity, SingleTutorialType.REBLESS_HOME_RESET_TUTORIAL, null),
						BaseCompatActivity.TransitionType.PUSH);
			}
		});
		view = Utils.findRequiredView(source, R.id.dismiss_button, "method 'dismissTouched'");
		dismissView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Closes only this screen; the previous activity in the stack shows again.
				target.finish();
			}
		});
	}
}
