/*
 * Rx consumer for a tap on a ScheduleAdapter row. It sends the position under "pos" in a Bundle on
 * the "MedicalRecordsClick" LiveEventBus channel.
 */
package app.medical.ui.adapter;

import androidx.core.os.BundleKt;

import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class MedicalRecordsClickConsumer<T> implements Consumer {
    public final ScheduleAdapter.ScheduleViewHolder holder;

    public MedicalRecordsClickConsumer(ScheduleAdapter.ScheduleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(Object object) {
        // Posts a MedicalRecordsClick event with the row's position at the time of the tap.
        int pos = this.holder.getAdapterPosition();
        // getAdapterPosition returns -1 (NO_POSITION) if the row is not bound when tapped. That
        // value would be posted as is.
        Pair[] pairArray = new Pair[]{new Pair<>("pos", pos)};
        LiveEventBus.get("MedicalRecordsClick").post(BundleKt.bundleOf(pairArray));
    }
}
