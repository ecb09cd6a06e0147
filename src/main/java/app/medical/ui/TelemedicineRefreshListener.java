/*
 * Handles a pull to refresh on the telemedicine list by clearing the view model's telemedicine
 * value and requesting it again. A callback passed with the request stops the refresh spinner.
 */
package app.medical.ui;

import android.content.Context;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlevio.rebless.activity.telemedicine.TelemedicineFragment;

import app.schedule.TelemedicineViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class TelemedicineRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TelemedicineFragment fragment;
    public final View view;

    public TelemedicineRefreshListener(TelemedicineFragment telemedicineFragment, View view) {
        this.fragment = telemedicineFragment;
        this.view = view;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // Clearing first makes observers see null. Click observers that read this value therefore
        // ignore taps until new data arrives.
        TelemedicineFragment.getViewModel(this.fragment).telemedicine.setValue(null);
        TelemedicineViewModel viewModel = TelemedicineFragment.getViewModel(this.fragment);
        // The load receives the view's context, not the fragment's.
        Context context = this.view.getContext();
        Intrinsics.checkNotNullExpressionValue((Object) context, "view.context");
        // The spinner is stopped when the request ends, also on failure or after the last retry.
        viewModel.loadTelemedicine(context, () -> this.fragment.swipeRefresh.setRefreshing(false));
    }
}
