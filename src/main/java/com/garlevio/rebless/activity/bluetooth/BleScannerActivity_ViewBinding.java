/*
 * Binds BleScannerActivity's title, subtitle and refresh container, and attaches two click
 * handlers: the refresh container reruns the controller's Bluetooth and location check, and the
 * close button finishes the activity. unbind undoes this once, nulling the fields and detaching
 * both listeners.
 */
package com.garlevio.rebless.activity.bluetooth;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlevio.rebless.R;

public class BleScannerActivity_ViewBinding implements Unbinder {
    public BleScannerActivity target;

    public View refreshButtonView;
    public View closeButtonView;

    @UiThread
    public BleScannerActivity_ViewBinding(final BleScannerActivity target, View source) {
        this.target = target;

        View view;
        // The toolbar title is optional, so a layout without it leaves the field null instead of
        // throwing.
        target.mToolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
        target.textViewSubTitle = Utils.findRequiredViewAsType(source, R.id.text_view_sub_title, "field 'textViewSubTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button_ble_scan_refresh, "field 'buttonBleScanRefresh' and method 'onClickBleRefreshButton'");
        target.buttonBleScanRefresh = Utils.castView(view, R.id.button_ble_scan_refresh, "field 'buttonBleScanRefresh'", LinearLayout.class);
        refreshButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // controller is read at tap time, so it only has to be set before the first tap,
                // not when this binding runs.
                target.controller.checkBluetoothAndLocation();
            }
        });

        view = Utils.findRequiredView(source, R.id.close_button, "method 'onClickCloseButton'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BleScannerActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.textViewSubTitle = null;
        target.buttonBleScanRefresh = null;

        // Detaching the listeners removes the views' references to the click handlers, which hold
        // the activity.
        refreshButtonView.setOnClickListener(null);
        refreshButtonView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
