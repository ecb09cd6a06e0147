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
        // Posts an AppointmentClick event with the row's position at the time of the tap.
        int pos = this.holder.getAdapterPosition();
        Pair[] pairArray = new Pair[]{new Pair<>("pos", pos)};
        LiveEventBus.get("AppointmentClick").post(BundleKt.bundleOf(pairArray));
    }
}
