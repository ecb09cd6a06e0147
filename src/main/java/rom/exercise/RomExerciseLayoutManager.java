/*
 * Vertical linear layout for the rom exercise list that disables vertical scrolling, so the user
 * cannot drag the list.
 */
package rom.exercise;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garlevio.rebless.activity.today.mode.ROMExerciseActivity;

public class RomExerciseLayoutManager extends LinearLayoutManager {

    public final ROMExerciseActivity activity;

    public RomExerciseLayoutManager(ROMExerciseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Returning false stops vertical touch drags and flings.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
