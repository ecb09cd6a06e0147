/*
 * Click handler for a time button in AppointmentDetailsAdapter. It makes its captured row the
 * adapter's selection and rebinds every row so only that button shows selected. It then posts the
 * schedule's start time and sequence number on the "AppointmentDetailsClick" LiveEventBus channel.
 */
package app.medical.ui.adapter;

import androidx.core.os.BundleKt;

import com.garlevio.rebless.models.appointment.WeekReservableSchedule;

import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class AppointmentDetailsClickConsumer<T> implements Consumer {
    public final AppointmentDetailsAdapter.DetailsViewHolder holder;
    /**
     * The position captured at bind time, not re-read when the tap happens.
     */
    public final int position;
    public final WeekReservableSchedule schedule;

    public AppointmentDetailsClickConsumer(AppointmentDetailsAdapter.DetailsViewHolder holder, int position, WeekReservableSchedule schedule) {
        this.holder = holder;
        this.position = position;
        this.schedule = schedule;
    }

    @Override
    public final void accept(Object object) {
        AppointmentDetailsAdapter adapter = this.holder.getAdapter();
        int selected = this.position;
        String scheduleExpectStartDatetime = this.schedule.getScheduleExpectStartDatetime();
        int seqSchedule = this.schedule.getSeqSchedule();
        // Setting the selection must come before notifyDataSetChanged, or the rebind would still
        // highlight the old row.
        adapter.selectedPosition = selected;
        adapter.notifyDataSetChanged();
        LiveEventBus.get("AppointmentDetailsClick").post(BundleKt.bundleOf(new Pair[]{new Pair<>("scheduleExpectStartDatetime", scheduleExpectStartDatetime), new Pair<>("seqSchedule", seqSchedule)}));
    }
}
