/*
 * LiveData observer of the paging load state that toggles the adapter's loading row. It first
 * checks the view model's paged list: when that LiveData holds no list or an empty one, the
 * adapter is left untouched. Otherwise the flag is set from the state and the whole adapter is
 * redrawn.
 */
package app.medical.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.garlevio.rebless.activity.telemedicine.AppointmentFragment;
import com.garlevio.rebless.models.appointment.Manager;

import java.util.AbstractList;

import app.medical.ui.adapter.AppointmentListAdapter;
import app.screens.ManagerPagingViewModel.LoadState;
import kotlin.jvm.internal.Intrinsics;

public final class AppointmentStateObserver<T> implements Observer {
    public final AppointmentFragment fragment;

    public AppointmentStateObserver(AppointmentFragment appointmentFragment) {
        this.fragment = appointmentFragment;
    }

    @Override
    public void onChanged(Object o) {
        LoadState state = (LoadState) o;
        LiveData<PagedList<Manager>> pagedList = AppointmentFragment.getViewModel(this.fragment).pagedList;
        boolean showLoading = true;
        boolean isEmpty;
        // A missing LiveData counts as not empty, so the adapter is still updated in that case.
        if (pagedList != null) {
            AbstractList value = pagedList.getValue();
            isEmpty = value != null ? value.isEmpty() : true;
        } else {
            isEmpty = false;
        }
        if (!isEmpty) {
            AppointmentListAdapter adapter = this.fragment.appointmentAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appointmentAdapter");
                throw null;
            }
            int ordinal;
            // the loading row is shown only for the state with ordinal 1
            if (state == null || (ordinal = state.ordinal()) == 0 || ordinal != 1) {
                // Example: a null state, ordinal 0 or ordinal 2 all give false; only ordinal 1
                // keeps the default of true.
                showLoading = false;
            }
            adapter.showLoading = showLoading;
            // A full redraw makes the loading row appear or disappear wherever it sits in the
            // list.
            adapter.notifyDataSetChanged();
        }
    }
}
