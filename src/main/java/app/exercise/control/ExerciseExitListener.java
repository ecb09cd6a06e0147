/*
 * Dialog callback whose cancel action leaves the exercise: it disconnects the application-wide
 * store first, then finishes the exercise. Confirming does nothing.
 */
package app.exercise.control;

import com.garlevio.rebless.ReblessApplication;

import app.dialog.MessageDialog;

public class ExerciseExitListener implements MessageDialog.DialogCallback {

    public final ExerciseController owner;

    public ExerciseExitListener(ExerciseController owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        ReblessApplication.store.disconnect();
        owner.activity.finishExercise();
    }

    @Override
    public void onConfirm() {

    }
}
