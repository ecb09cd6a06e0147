/*
 * Handles a tap on the appointment button by checking the fragment's selections in a fixed order
 * before passing the tap on. A missing date is reported first, then an unselected cam button, each
 * as a short toast built from a string resource. Only when both checks pass does the fragment's
 * handleClick receive the button. The view only supplies the context for the toasts.
 */
package app.medical.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.telemedicine.AppointmentDetailsFragment;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class AppointmentButtonClickConsumer<T> implements Consumer<Button> {
    public final AppointmentDetailsFragment fragment;
    public final View view;

    public AppointmentButtonClickConsumer(AppointmentDetailsFragment appointmentDetailsFragment, View view) {
        this.fragment = appointmentDetailsFragment;
        this.view = view;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Button button) {
        // An empty selectedDate means no slot has been picked. This test runs before the cam test,
        // so with neither set only the date toast appears.
        if (this.fragment.selectedDate.length() == 0) {
            Context context = this.view.getContext();
            Intrinsics.checkNotNullExpressionValue((Object) context, "createView.context");
            String message = this.fragment.getResources().getString(R.string.telemedicine_select_date);
            Intrinsics.checkNotNullExpressionValue((Object) message, "resources.getString(R.st…telemedicine_select_date)");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(message, "msg");
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else if (!AppointmentDetailsFragment.getBtnCam(this.fragment).isSelected()) {
            Context context = this.view.getContext();
            Intrinsics.checkNotNullExpressionValue((Object) context, "createView.context");
            String message = this.fragment.getResources().getString(R.string.telemedicine_cam_chat);
            Intrinsics.checkNotNullExpressionValue((Object) message, "resources.getString(R.st…ng.telemedicine_cam_chat)");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(message, "msg");
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            AppointmentDetailsFragment appointmentDetailsFragment = this.fragment;
            Intrinsics.checkNotNullExpressionValue((Object) button, "btn");
            AppointmentDetailsFragment.handleClick(appointmentDetailsFragment, button);
        }
    }
}
