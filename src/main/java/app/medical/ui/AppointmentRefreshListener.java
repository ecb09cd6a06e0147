/*
 * Swipe-to-refresh listener that asks the appointment fragment to reset its appointments, then
 * turns the refresh spinner off as soon as that call returns.
 */
package app.medical.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlevio.rebless.activity.telemedicine.AppointmentFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AppointmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AppointmentFragment fragment;

    public AppointmentRefreshListener(AppointmentFragment appointmentFragment) {
        this.fragment = appointmentFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.resetAppointments();
        SwipeRefreshLayout swipe = this.fragment.swipeRefresh;
        if (swipe == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipe");
            throw null;
        }
        // The field is read again for the stop call; both reads throw if the swipe layout was
        // never set on the fragment.
        if (swipe.isRefreshing()) {
            SwipeRefreshLayout currentSwipe = this.fragment.swipeRefresh;
            if (currentSwipe == null) {
                Intrinsics.throwUninitializedPropertyAccessException("swipe");
                throw null;
            }
            currentSwipe.setRefreshing(false);
        }
    }
}
