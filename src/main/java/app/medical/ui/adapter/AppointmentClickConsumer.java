package app.medical.ui.adapter;

import androidx.core.os.BundleKt;

import com.jeremyliao.liveeventbus.LiveEventBus;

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
        int pos = this.position;
        Pair[] pairArray = new Pair[]{new Pair<>("pos", pos)};
        LiveEventBus.get("AppointmentClick").post(BundleKt.bundleOf(pairArray));
    }
}
