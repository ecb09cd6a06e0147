/*
 * Dialog click handler that marks the exercise as ended and finishes it.
 */
package app.exercise.control;

import android.content.DialogInterface;

import com.garlevio.rebless.models.common.ExcerciseStatus;

public class ExerciseEndClickListener implements DialogInterface.OnClickListener {
    public final ExerciseController owner;

    public ExerciseEndClickListener(ExerciseController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The status is set to END before finishExercise is called, so the new value is already in
        // place when that method runs.
        owner.activity.exerciseStatus = ExcerciseStatus.END;
        owner.activity.finishExercise();
    }
}
