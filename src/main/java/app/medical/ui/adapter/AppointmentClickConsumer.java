/*
 * Rx consumer for a tap on a manager row in AppointmentListAdapter. It sends the position under
 * the key "pos" in a Bundle on the "AppointmentClick" LiveEventBus channel.
 */
package app.medical.ui.adapter;

import androidx.core.os.BundleKt;

import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class AppointmentClickConsumer<T> implements Consumer {
    public final AppointmentListAdapter.AppointmentViewHolder holder;

    public AppointmentClickConsumer(AppointmentListAdapter.AppointmentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(Object object) {
        // Posts an AppointmentClick event with the row's position at the time of the tap.
        int pos = this.holder.getAdapterPosition();
        // bundleOf turns the single pair into a one-entry Bundle. getAdapterPosition gives -1
        // (NO_POSITION) if the row is not bound when the tap arrives.
        Pair[] pairArray = new Pair[]{new Pair<>("pos", pos)};
        LiveEventBus.get("AppointmentClick").post(BundleKt.bundleOf(pairArray));
    }
}
