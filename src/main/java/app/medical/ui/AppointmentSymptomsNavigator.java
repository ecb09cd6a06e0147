/*
 * Navigates from the appointment details screen to the symptoms screen when the Rx stream it
 * subscribes to emits. The emitted number is not read. The destination arguments come from the
 * fragment's selection state and from the manager parcelable in the fragment's own arguments.
 */
package app.medical.ui;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.telemedicine.AppointmentDetailsFragment;
import com.garlevio.rebless.models.appointment.ManagerX;

import io.reactivex.functions.Consumer;

public final class AppointmentSymptomsNavigator<T> implements Consumer<Long> {
    public final AppointmentDetailsFragment fragment;

    public AppointmentSymptomsNavigator(AppointmentDetailsFragment appointmentDetailsFragment) {
        this.fragment = appointmentDetailsFragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Long l) {
        Bundle arguments = this.fragment.getArguments();
        // Without arguments or a manager entry, nothing happens and the emission is dropped.
        if (arguments != null) {
            ManagerX managerX = (ManagerX) arguments.getParcelable("manager");
            if (managerX != null) {
                NavController findNavController = FragmentKt.findNavController(this.fragment);
                kotlin.Pair[] pairs = new kotlin.Pair[5];
                // datetime is the chosen slot's start string as kept in selectedDate.
                pairs[0] = new kotlin.Pair("datetime", this.fragment.selectedDate);
                pairs[1] = new kotlin.Pair("manager", managerX);
                // seqSchedule carries selectedIndex, which WeekScheduleObserver fills with a
                // slot's seqSchedule rather than its list position.
                pairs[2] = new kotlin.Pair("seqSchedule", this.fragment.selectedIndex);
                // 1 when the cam button is selected, otherwise 2
                Integer num = !AppointmentDetailsFragment.getBtnCam(this.fragment).isSelected() ? 2 : 1;
                pairs[3] = new kotlin.Pair("cam", num);
                pairs[4] = new kotlin.Pair("mode", "input");
                findNavController.navigate((int) R.id.action_appointmentDetailsFragment_to_symptomsFragment, BundleKt.bundleOf(pairs));
            }
        }
    }
}
