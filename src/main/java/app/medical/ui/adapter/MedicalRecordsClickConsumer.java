package app.medical.ui.adapter;

import androidx.core.os.BundleKt;

import app.common.analytics.ImageLoaderHolder;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class MedicalRecordsClickConsumer<T> implements Consumer {
    public final ScheduleAdapter.ScheduleViewHolder holder;
    public final int position;

    public MedicalRecordsClickConsumer(ScheduleAdapter.ScheduleViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void accept(Object object) {
        // Logs a MedicalRecordsClick event with the position captured at bind time. That may be
        // stale after the list changes.
        ScheduleAdapter adapter = this.holder.getAdapter();
        int pos = this.position;
        ImageLoaderHolder analytics = adapter.analytics;
        Pair[] pairArray = new Pair[]{new Pair<>("pos", pos)};
        analytics.logEvent("MedicalRecordsClick", BundleKt.bundleOf(pairArray));
    }
}
