package app.exercise.control;

import android.content.DialogInterface;

/**
 * Click listener for exercise dialogs that does nothing.
 */
public class DismissClickListener implements DialogInterface.OnClickListener {

    /**
     * The controller argument is accepted but never stored.
     */
    public DismissClickListener(ExerciseController controller) {
        // no-op
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no-op
    }
}
