/*
 * Binds the info layout's Next and Prev buttons. Next is also stored as the activity's nextButton
 * field, and a debounced click on it pushes InternetAPSelectActivity. Prev finishes the screen.
 */
package com.garlevio.rebless.activity.device;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;
import com.garlevio.rebless.view.PrimaryButtons;

import java.util.ArrayList;

public class DeviceRegInfoActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
	public DeviceRegInfoActivity target;

	public View nextView;
	public View prevView;

	@UiThread
	public DeviceRegInfoActivity_ViewBinding(final DeviceRegInfoActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'nextTouched'");
		// The same view is both the field and the click target, so while the activity keeps
		// nextButton disabled the handler below does not fire. castView throws if the view is not
		// a PrimaryButtons.
		target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", PrimaryButtons.class);
		nextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				BaseCompatActivity activity = target;
				new ArrayList<>();
				// The intent is built from the activity alone; nothing from this screen is passed
				// on.
				activity.startActivityWithTransition(InternetAPSelectActivity.createIntent(activity), BaseCompatActivity.TransitionType.PUSH);
			}
		});
		view = Utils.findRequiredView(source, R.id.prev_button, "method 'prevTouched'");
		prevView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.finish();
			}
		});
	}
}
