package app.medical.ui.adapter;

import androidx.core.os.BundleKt;

import app.common.analytics.ImageLoaderHolder;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class AppointmentClickConsumer<T> implements Consumer {
    public final AppointmentListAdapter.AppointmentViewHolder holder;
    public final int position;

    public AppointmentClickConsumer(AppointmentListAdapter.AppointmentViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void accept(Object object) {
        // Logs an AppointmentClick event with the row position captured at bind time. That can
        // differ from the row's current position after the list changes.
        AppointmentListAdapter adapter = this.holder.getAdapter();
        int pos = this.position;
        ImageLoaderHolder analytics = adapter.analytics;
        Pair[] pairArray = new Pair[]{new Pair<>("pos", pos)};
        analytics.logEvent("AppointmentClick", BundleKt.bundleOf(pairArray));
    }
}
