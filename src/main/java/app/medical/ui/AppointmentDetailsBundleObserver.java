/*
 * LiveData observer that applies a bundle of appointment details to the held fragment. It enables
 * the camera and chat buttons, then copies the expected start time and the schedule sequence into
 * the fragment's selection fields. Both buttons must already be set on the fragment, or an
 * uninitialized-property exception is thrown.
 */
package app.medical.ui;

import android.os.Bundle;
import android.widget.ImageButton;

import androidx.lifecycle.Observer;

import com.garlevio.rebless.activity.telemedicine.AppointmentDetailsFragment;

import app.common.base.DebugLog;
import kotlin.jvm.internal.Intrinsics;

public final class AppointmentDetailsBundleObserver<T> implements Observer {
    public final AppointmentDetailsFragment fragment;

    public AppointmentDetailsBundleObserver(AppointmentDetailsFragment appointmentDetailsFragment) {
        this.fragment = appointmentDetailsFragment;
    }

    @Override
    public void onChanged(Object o) {
        Bundle t = (Bundle) o;
        // A null emission changes nothing, so the buttons keep whatever enabled state they had.
        if (t != null) {
            AppointmentDetailsFragment detailsFragment = this.fragment;
            ImageButton btnCam = detailsFragment.btnCam;
            if (btnCam == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnCam");
                throw null;
            }
            btnCam.setEnabled(true);
            ImageButton btnChat = detailsFragment.btnChat;
            if (btnChat == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnChat");
                throw null;
            }
            btnChat.setEnabled(true);
            // A missing start time leaves the previously selected date in place instead of
            // clearing it.
            String scheduleExpectStartDatetime = t.getString("scheduleExpectStartDatetime");
            if (scheduleExpectStartDatetime != null) {
                DebugLog.logInfo("test", "scheduleExpectStartDatetime : " + scheduleExpectStartDatetime);
                AppointmentDetailsFragment appointmentDetailsFragment = this.fragment;
                Intrinsics.checkExpressionValueIsNotNull(scheduleExpectStartDatetime, "scheduleExpectStartDatetime");
                appointmentDetailsFragment.selectedDate = scheduleExpectStartDatetime;
            }
            // getInt yields 0 when seqSchedule is absent, so the selected index is always
            // overwritten, unlike the date.
            this.fragment.selectedIndex = t.getInt("seqSchedule");
        }
    }
}
