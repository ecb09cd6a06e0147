package app.medical.ui;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.garlevio.rebless.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.garlevio.rebless.activity.telemedicine.TelemedicineFragment;

import kotlin.Pair;

/**
 * Opens the symptoms screen from the telemedicine screen when a notification id is emitted.
 */
public final class SymptomsNavigationObserver<T> implements Observer<String> {
    public final TelemedicineFragment fragment;

    public SymptomsNavigationObserver(TelemedicineFragment telemedicineFragment) {
        this.fragment = telemedicineFragment;
    }

    @Override
    public void onChanged(String notificationId) {
        // The id is posted sticky before this screen exists; once handled it is cleared to null so
        // a later view of this screen does not open the symptoms screen again.
        if (notificationId == null) {
            return;
        }
        // The fragment must be attached to a navigation host for findNavController to succeed.
        NavController findNavController = FragmentKt.findNavController(this.fragment);
        int i = R.id.action_telemedicineFragment_to_symptomsFragment;
        Pair[] pairs = new Pair[1];
        // The symptoms screen reads the id under the "notificationMeeting" key. Both sides must
        // use the same name.
        pairs[0] = new Pair("notificationMeeting", notificationId);
        findNavController.navigate(i, BundleKt.bundleOf(pairs));
        LiveEventBus.get("notificationMeeting").post(null);
    }
}
