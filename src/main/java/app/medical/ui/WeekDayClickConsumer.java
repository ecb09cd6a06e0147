/*
 * Forwards a throttled click on one date number view to the fragment's selectDay. The column index
 * is fixed when WeekScheduleObserver subscribes it.
 */
package app.medical.ui;

import com.garlevio.rebless.activity.telemedicine.AppointmentDetailsFragment;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

public final class WeekDayClickConsumer<T> implements Consumer<kotlin.Unit> {
    public final int index;
    public final WeekScheduleObserver owner;

    public WeekDayClickConsumer(int index, ArrayList arrayList, WeekScheduleObserver weekScheduleObserver) {
        this.index = index;
        this.owner = weekScheduleObserver;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(kotlin.Unit unit) {
        // The fragment is reached through the observer, so it is whichever fragment that observer
        // was built with.
        AppointmentDetailsFragment.selectDay(this.owner.fragment, this.index);
    }
}
