/*
 * Opens the ROM tutorial screen and works on the ROM exercise list by reading and clicking views
 * inside specific RecyclerView rows. Row 0 holds the active and passive mode buttons, which pick
 * the tutorial type. The launched intent is kept in tutorialIntent.
 */
package app.exercise.control;

import android.content.Intent;
import android.view.View;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.today.mode.ROMExerciseActivity;
import com.garlevio.rebless.activity.tutorial.RomTutorialActivity;

import tutorial.ui.RomTutorialGuideType;

/**
 * Launcher for ROM tutorial flow.
 */
public class RomTutorialLauncher {

    public ROMExerciseActivity activity;
    public Intent tutorialIntent;

    public RomTutorialLauncher(ROMExerciseActivity activity) {
        this.activity = activity;
    }

    public void launchTutorial(RomTutorialGuideType type) {
        tutorialIntent = new Intent(activity, RomTutorialActivity.class);
        tutorialIntent.putExtra("RomTutorialGuideType", type);
        activity.startActivityWithTransition(tutorialIntent, BaseCompatActivity.TransitionType.PUSH);
    }

    /**
     * Row 0 must currently have a bound view holder. Active is checked before passive, and if
     * neither button is selected no tutorial is started.
     */
    public void onTutorialClick(View v) {
        if (activity.mBaseRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mode_layout_active_button).isSelected()) {
            launchTutorial(RomTutorialGuideType.ROM_ACTIVE_TUTORIAL);
        } else if (activity.mBaseRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mode_layout_passive_button).isSelected()) {
            launchTutorial(RomTutorialGuideType.ROM_PASSIVE_TUTORIAL);
        }
    }

    /**
     * Clicks row_up in row 2 first, then sets the passive button's enabled state: true disables it
     * and false enables it.
     */
    public void setPassiveEnabled(Boolean isEnable, Long toneId) throws Exception {
        activity.mBaseRecyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.row_up).performClick();

        if (isEnable) {
            activity.mBaseRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mode_layout_passive_button).setEnabled(false);
        } else {
            activity.mBaseRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mode_layout_passive_button).setEnabled(true);
        }
    }
}
