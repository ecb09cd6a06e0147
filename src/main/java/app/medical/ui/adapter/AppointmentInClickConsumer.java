/*
 * Click handler for a time button in AppointmentInAdapter. It makes the captured position the
 * adapter's selection, rebinds all rows, and posts "pos" and "appointmentPos" on the
 * "AppointmentInClick" channel.
 */
package app.medical.ui.adapter;

import androidx.core.os.BundleKt;

import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class AppointmentInClickConsumer<T> implements Consumer {
    public final AppointmentInAdapter.AppointmentInViewHolder holder;
    public final int position;

    public AppointmentInClickConsumer(AppointmentInAdapter.AppointmentInViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void accept(Object object) {
        AppointmentInAdapter adapter = this.holder.getAdapter();
        // The chained assignment stores the selection and keeps the same value for the event. For
        // example, tapping the third time in outer row 1 posts pos 2 and appointmentPos 1.
        int selected = adapter.selectedPosition = this.position;
        adapter.notifyDataSetChanged();
        LiveEventBus.get("AppointmentInClick").post(BundleKt.bundleOf(new Pair[]{new Pair<>("pos", selected), new Pair<>("appointmentPos", adapter.appointmentPosition)}));
    }
}
