/*
 * Forwards a throttled click on one weekday name view to the fragment's selectDay. It uses the
 * same column index as the date number view of that column.
 */
package app.medical.ui;

import com.garlevio.rebless.activity.telemedicine.AppointmentDetailsFragment;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

public final class WeekDayTextClickConsumer<T> implements Consumer<kotlin.Unit> {
    public final int index;
    public final WeekScheduleObserver owner;

    public WeekDayTextClickConsumer(int index, ArrayList arrayList, WeekScheduleObserver weekScheduleObserver) {
        this.index = index;
        this.owner = weekScheduleObserver;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(kotlin.Unit unit) {
        // A tap on either text of a column therefore selects the same day.
        AppointmentDetailsFragment.selectDay(this.owner.fragment, this.index);
    }
}
