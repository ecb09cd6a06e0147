/*
 * LiveData observer that, on every change, navigates the presenter's fragment along the
 * symptoms-to-telemedicine action and ignores the emitted reservation value.
 */
package app.screens;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.FragmentKt;

import com.garlevio.rebless.R;
import com.garlevio.rebless.models.appointment.ReserveScheduleForApp;

public final class ReserveNavigationObserver<T> implements Observer<ReserveScheduleForApp> {
    public final SymptomsPresenter viewModel;

    @Override
    public final void onChanged(ReserveScheduleForApp t) {
        // The fragment must sit inside a NavHost, or findNavController throws.
        FragmentKt.findNavController(this.viewModel.getFragment()).navigate(R.id.action_symptomsFragment_to_telemedicineFragment);
    }

    public ReserveNavigationObserver(SymptomsPresenter symptomsPresenter) {
        this.viewModel = symptomsPresenter;
    }
}
