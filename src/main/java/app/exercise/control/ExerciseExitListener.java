package app.exercise.control;

import com.garlevio.rebless.ReblessApplication;

import app.dialog.MessageDialog;

/**
 * onConfirm disconnects the store before finishing the exercise. onCancel does nothing.
 */
public class ExerciseExitListener implements MessageDialog.DialogCallback {

    public final ExerciseController owner;

    public ExerciseExitListener(ExerciseController owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        ReblessApplication.store.disconnect();
        owner.activity.finishExercise();
    }
}
