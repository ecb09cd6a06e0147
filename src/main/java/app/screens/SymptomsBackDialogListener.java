/*
 * Two-argument Kotlin callback for the back dialog on the symptoms screen. It receives the dialog
 * and an integer choice, and when the choice is 1 it pops the navigation back stack of the
 * presenter's SymptomsFragment. It returns Unit in every case.
 */
package app.screens;

import android.content.DialogInterface;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.garlevio.rebless.activity.telemedicine.SymptomsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SymptomsBackDialogListener extends Lambda implements Function2 {
    public final SymptomsPresenter viewModel;

    public SymptomsBackDialogListener(SymptomsPresenter symptomsPresenter) {
        super(2);
        this.viewModel = symptomsPresenter;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj2).intValue();
        Intrinsics.checkParameterIsNotNull((DialogInterface) obj, "dialog");
        // Any choice other than 1 leaves the screen in place; a null fragment or a null
        // NavController also skips the pop.
        if (intValue == 1) {
            SymptomsFragment fragment = viewModel.getFragment();
            if (fragment != null) {
                NavController findNavController = FragmentKt.findNavController(fragment);
                if (findNavController != null) {
                    findNavController.popBackStack();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
