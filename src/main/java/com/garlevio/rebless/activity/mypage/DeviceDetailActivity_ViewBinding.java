/*
 * Attaches the device-detail views and handles two buttons. The firmware button opens a
 * non-cancellable yes/cancel confirmation whose yes action is forwarded to the controller's
 * onConnectClick. The delete button sends the device's serial number to the unregister endpoint,
 * and RouterResetCallback handles the response. Both handlers reach the controller through
 * target.presenter, so they rely on initViews having run.
 */
package com.garlevio.rebless.activity.mypage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;
import com.garlevio.rebless.models.request.RequestUnRegisterDevice;

import app.common.ApiHeaders;
import app.ui.device.DeviceDetailController;
import app.ui.device.RouterResetCallback;

import java.util.Map;

import app.net.ApiClient;

public class DeviceDetailActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
    public DeviceDetailActivity target;

    public View viewFirmwareUpdateButton;
    public View viewDeleteDeviceButton;


    @UiThread
    public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target, View source) {
        super(target, source);

        this.target = target;
        target.mDeviceDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.device_detail_recycler_view, "field 'mDeviceDetailRecyclerView'", androidx.recyclerview.widget.RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.firmware_update_button, "field 'mUpdateFirmwareButton' and method 'onClickUpdateDevice'");
        target.mUpdateFirmwareButton = Utils.castView(view, R.id.firmware_update_button, "field 'mUpdateFirmwareButton'", Button.class);
        viewFirmwareUpdateButton = view;
        // Debounced, so a fast double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                DeviceDetailController presenter = target.presenter;
                AlertDialog.Builder builder = new AlertDialog.Builder(presenter.activity);
                // Yes passes the dialog and the pressed button's id to onConnectClick. The cancel
                // lambda is empty, so the dialog's own dismissal is its only effect.
                builder.setTitle(presenter.activity.getString(R.string.button_title_update_firmware))
                        .setMessage(presenter.activity.getString(R.string.alert_do_you_want_to_update_now))
                        .setPositiveButton(presenter.activity.getString(R.string.common_yes),
                                (dialog, which) -> presenter.onConnectClick(dialog, which))
                        .setNegativeButton(presenter.activity.getString(R.string.common_cancel), (dialog, which) -> { });
                // The last dialog is kept on the controller, so a tap while it is still open
                // builds a builder but shows nothing new.
                AlertDialog currentDialog = presenter.alertDialog;
                // Only one confirmation dialog is shown at a time
                if (currentDialog == null || !currentDialog.isShowing()) {
                    presenter.alertDialog = builder.create();
                    // Not cancellable, so the back key or an outside touch cannot close it; the
                    // user has to choose a button.
                    presenter.alertDialog.setCancelable(false);
                    presenter.alertDialog.show();
                    // getButton only returns the buttons after show(), so this must follow it.
                    // Turning off all-caps keeps the labels in their written case.
                    presenter.alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
                    presenter.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
                }

            }
        });
        // This view is only a click target; no activity field holds it.
        View view1 = Utils.findRequiredView(source, R.id.delete_device_button, "method 'onClickDeleteDevice'");
        viewDeleteDeviceButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                DeviceDetailController presenter = target.presenter;
                // The serial number is the only device data sent with the unregister request.
                RequestUnRegisterDevice requestParams = new RequestUnRegisterDevice(presenter.device.serialNum);
                Map<String, String> headers = ApiHeaders.getHeaders();
                // The result is handled asynchronously in RouterResetCallback, which receives the
                // controller and its activity.
                ApiClient.getInstance().unregisterDevice(ApiHeaders.toRequestBody(requestParams), headers)
                        .enqueue(new RouterResetCallback(presenter, presenter.activity));

            }
        });
    }


}
