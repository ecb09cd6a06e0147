/*
 * Attaches the device-list recycler view and the add-device button. A tap shows a dialog offering
 * Wi-Fi or Bluetooth setup. The dialog is kept on the controller, and its callbacks are wired to
 * the controller's openAddDevice, openBleTutorial and disconnect.
 */
package com.garlevio.rebless.activity.mypage;

import android.app.Activity;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;

import app.dialog.CommonDialog;
import app.ui.device.DeviceListController;

public class DeviceListActivity_ViewBinding extends BaseCompatActivity_ViewBinding {

    public DeviceListActivity target;

    public View viewAddDeviceButton;

    @UiThread
    public DeviceListActivity_ViewBinding(DeviceListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mDeviceListRecyclerView = Utils.findRequiredViewAsType(source, R.id.device_list_recycler_view, "field 'mDeviceListRecyclerView'", androidx.recyclerview.widget.RecyclerView.class);
        // This button has no activity field; only the view is kept, for its listener.
        View view = Utils.findRequiredView(source, R.id.add_device_button, "method 'addDeviceTouched'");
        viewAddDeviceButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                DeviceListController presenter = target.presenter;
                // The dialog is created once and reused
                if (presenter.client == null) {
                    Activity activity = presenter.activity;
                    // Built from the controller's activity, so the controller must already exist.
                    presenter.client = new CommonDialog(activity, activity.getString(R.string.message_error_not_register_device_move_register_device),
                            presenter.activity.getString(R.string.connect_via_wifi), presenter.activity.getString(R.string.connect_via_bluetooth),
                            true);
                }
                // Callbacks are set on every tap, whether the dialog was just created or is being
                // reused.
                presenter.client.setCallbacks(() -> presenter.openAddDevice(), () -> presenter.openBleTutorial(), () -> presenter.disconnect());
                presenter.client.show();

            }
        });
    }


}
