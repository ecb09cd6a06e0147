/*
 * Dialog click handler that does nothing, for a button that needs a listener but no action of its
 * own.
 */
package app.exercise.control;

import android.content.DialogInterface;

public class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener(ExerciseController owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
