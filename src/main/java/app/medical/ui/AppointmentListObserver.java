/*
 * LiveData observer that hands each new paged list of appointments to the fragment's adapter,
 * which diffs and displays it; null lists are skipped.
 */
package app.medical.ui;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import com.garlevio.rebless.activity.telemedicine.AppointmentFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AppointmentListObserver<T> implements Observer {
    public final AppointmentFragment fragment;

    public AppointmentListObserver(AppointmentFragment appointmentFragment) {
        this.fragment = appointmentFragment;
    }

    @Override
    public void onChanged(Object o) {
        PagedList paging = (PagedList) o;
        if (paging != null) {
            PagedListAdapter adapter = this.fragment.appointmentAdapter;
            // The adapter must be set before the first non-null list arrives, or an
            // uninitialized-property exception is thrown.
            if (adapter != null) {
                adapter.submitList(paging);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("appointmentAdapter");
                throw null;
            }
        }
    }
}
