/*
 * Dialog callback whose cancel action ends the exercise through the activity's onExerciseFinished;
 * confirming does nothing.
 */
package app.exercise.control;

import app.dialog.MessageDialog;

public class ExerciseDialogListener implements MessageDialog.DialogCallback {
    public final ExerciseController owner;

    public ExerciseDialogListener(ExerciseController owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        owner.activity.onExerciseFinished();
    }

    @Override
    public void onConfirm() {

    }
}
