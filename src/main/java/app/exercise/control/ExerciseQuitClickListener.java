/*
 * Dialog click handler that ends the exercise and returns to the main screen.
 */
package app.exercise.control;

import android.content.DialogInterface;
import android.content.Intent;

import com.garlevio.rebless.activity.main.MainActivity;
import com.garlevio.rebless.models.common.ExcerciseStatus;

public class ExerciseQuitClickListener implements DialogInterface.OnClickListener {
    public final ExerciseController owner;

    public ExerciseQuitClickListener(ExerciseController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // endExercise runs and the status becomes END before the main activity is started.
        owner.activity.endExercise();
        owner.activity.exerciseStatus = ExcerciseStatus.END;
        Intent intent = new Intent(owner.activity.getApplicationContext(), MainActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if the main activity is already in the task, the
        // activities above it, including this exercise screen, are closed instead of a new copy
        // being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.activity.startActivity(intent);
    }
}
