/*
 * Dialog callback tied to an ExerciseController: cancelling the dialog ends the exercise through
 * the controller's activity, while confirming does nothing.
 */
package app.exercise.control;

import com.garlevio.rebless.activity.today.mode.BaseExerciseActivity;

import app.dialog.MessageDialog;

/**
 * Default callbacks for exercise action.
 */
public class ExerciseCallbacks implements MessageDialog.DialogCallback {
    public final ExerciseController controller;

    public ExerciseCallbacks(ExerciseController controller) {
        this.controller = controller;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        BaseExerciseActivity activity = controller.activity;
        activity.finishExercise();
    }
}
