/*
 * Opens the symptoms screen for a schedule entry when the observed bundle arrives. The bundle's
 * pos indexes the schedule list held by the fragment's view model, and that entry's seqSchedule is
 * passed on as listSeqSchedule. The remaining steps only log.
 */
package app.medical.ui;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.FragmentKt;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.telemedicine.TelemedicineFragment;
import com.garlevio.rebless.models.telemedicine.ScheduleList;
import com.garlevio.rebless.models.telemedicine.Telemedicine;

import java.util.ArrayList;

import app.common.base.DebugLog;

public final class TelemedicineDetailsClickObserver<T> implements Observer<Bundle> {
    public final TelemedicineFragment fragment;

    public TelemedicineDetailsClickObserver(TelemedicineFragment telemedicineFragment) {
        this.fragment = telemedicineFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Bundle bundle) {
        ArrayList<ScheduleList> scheduleList;
        if (bundle != null) {
            // A bundle without pos falls back to entry 0. pos must lie inside the schedule list,
            // or get throws IndexOutOfBoundsException.
            int i = bundle.getInt("pos", 0);
            Telemedicine value = TelemedicineFragment.getViewModel(this.fragment).telemedicine.getValue();
            // While the view model holds no data, for example right after a pull to refresh clears
            // it, the tap is ignored.
            if (!(value == null || (scheduleList = value.getScheduleList()) == null)) {
                DebugLog.logInfo("test", "TelemedicineClickDetails : " + i);
                StringBuilder sb = new StringBuilder();
                sb.append("TelemedicineClickDetails data[pos] : ");
                sb.append(scheduleList.get(i).getSchedule().getSeqSchedule());
                DebugLog.logInfo("test", sb.toString());
                FragmentKt.findNavController(this.fragment).navigate((int) R.id.action_telemedicineFragment_to_symptomsFragment, BundleKt.bundleOf(new kotlin.Pair("listSeqSchedule", scheduleList.get(i).getSchedule().getSeqSchedule())));
            }
        }
    }
}
