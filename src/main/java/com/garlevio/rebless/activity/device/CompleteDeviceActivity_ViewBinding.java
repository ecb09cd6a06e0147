/*
 * Binds the completion layout's single button: a debounced click calls navigateToMain on the
 * activity's helper, the same exit the back key takes.
 */
package com.garlevio.rebless.activity.device;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;

public class CompleteDeviceActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
    public CompleteDeviceActivity target;

    public View completeView;

    @UiThread
    public CompleteDeviceActivity_ViewBinding(final CompleteDeviceActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the layout lacks button_complete; the quoted text only names this binding in
        // that error.
        view = Utils.findRequiredView(source, R.id.button_complete, "method 'enterTouched'");
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Reads viewModel at click time, so initViews must already have run.
                target.viewModel.navigateToMain();
            }
        });
    }
}
