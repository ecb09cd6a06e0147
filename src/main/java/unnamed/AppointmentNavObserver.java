/*
 * Reacts to position bundles emitted by an appointment list by navigating from the
 * AppointmentFragment held in target to the appointment details screen. Both kinds look up a
 * Manager in the current value of the fragment view model's paged list, and return without
 * navigating when the bundle, list or item is missing. Kind 1 also picks one ReservableSchedule
 * from that manager and passes it on. Kind 0 instead passes a timestamp string built from the view
 * model's dayOffset.
 */
package unnamed;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.paging.PagedList;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.telemedicine.AppointmentFragment;
import com.garlevio.rebless.models.appointment.Manager;
import com.garlevio.rebless.models.appointment.ManagerX;
import com.garlevio.rebless.models.appointment.ReservableSchedule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class AppointmentNavObserver<T> implements Observer<Bundle> {
    // 1 opens the details for a chosen reservable schedule, 0 opens them for a date shifted by the day offset
    public final int kind;
    /**
     * Must be an AppointmentFragment, since onChanged casts it without a check and any other
     * object throws ClassCastException.
     */
    public final Object target;

    @Override
    public final void onChanged(Bundle object) {
        Bundle bundle;
        // Any kind other than 0 or 1 reaches throw null, which raises a NullPointerException; case
        // 0 leaves the switch and runs the code below it.
        switch (this.kind) {
            default:
                throw null;
            case 1:
                bundle = (Bundle) object;
                if (bundle == null) return;
                // appointmentPos picks the Manager in the paged list and pos picks the schedule
                // within that manager; Bundle.getInt yields 0 for an absent key.
                int n = bundle.getInt("appointmentPos");
                int n2 = bundle.getInt("pos");
                LiveData<PagedList<Manager>> liveData = AppointmentFragment.getViewModel((AppointmentFragment) this.target).pagedList;
                if (liveData == null) return;
                PagedList<Manager> pagedList = liveData.getValue();
                if (pagedList == null) return;
                // A PagedList can hold null for items not loaded yet, so an event for such a
                // position does nothing.
                Manager manager = pagedList.get(n);
                if (manager == null) return;
                ArrayList<ReservableSchedule> scheduleList = manager.getReservableScheduleList();
                if (scheduleList == null) return;
                // n2 must lie inside the manager's schedule list, otherwise ArrayList.get throws
                // IndexOutOfBoundsException before any navigation.
                FragmentKt.findNavController((AppointmentFragment) this.target).navigate(R.id.action_appointmentFragment_to_appointmentDetailsFragment, BundleKt.bundleOf(new Pair<String, ManagerX>("manager", manager.getManager()), new Pair<String, ReservableSchedule>("reservableScheduleList", scheduleList.get(n2))));
                return;
            case 0:
        }
        bundle = (Bundle) object;
        if (bundle == null) return;
        // Here pos indexes the Manager itself, whereas kind 1 uses pos to index a schedule.
        int n = bundle.getInt("pos");
        LiveData<PagedList<Manager>> liveData = AppointmentFragment.getViewModel((AppointmentFragment) this.target).pagedList;
        if (liveData == null) return;
        PagedList<Manager> pagedList = liveData.getValue();
        if (pagedList == null) return;
        Manager manager = pagedList.get(n);
        if (manager == null) return;
        NavController navController = FragmentKt.findNavController((AppointmentFragment) this.target);
        ManagerX managerX = manager.getManager();
        // dayOffset is read when each event arrives, not when the observer is built.
        int n3 = AppointmentFragment.getViewModel((AppointmentFragment) this.target).dayOffset;
        Intrinsics.checkParameterIsNotNull("yyyy-MM-dd'T'HH:mm:ssXXX", "type");
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(calendar, "cal");
        calendar.setTime(new Date());
        // Calendar field 5 is DAY_OF_MONTH, so the current moment moves by dayOffset days and
        // rolls over month and year ends; an offset of -1 gives the same time of day yesterday.
        calendar.add(5, n3);
        calendar.add(2, 0);
        // The pattern gives local date and time plus an ISO zone offset such as +09:00, using the
        // device's default locale and time zone.
        String date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).format(calendar.getTime());
        Intrinsics.checkExpressionValueIsNotNull(date, "df.format(cal.time)");
        // The details destination receives the manager under "manager" and this string under
        // "date", in place of the "reservableScheduleList" entry kind 1 sends.
        navController.navigate(R.id.action_appointmentFragment_to_appointmentDetailsFragment, BundleKt.bundleOf(new Pair<String, ManagerX>("manager", managerX), new Pair<String, String>("date", date)));
    }

    public AppointmentNavObserver(int n, Object object) {
        this.kind = n;
        this.target = object;
    }
}
