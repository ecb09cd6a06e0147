/*
 * Dialog callback that calls increaseRom on the owning exercise controller when the dialog is
 * confirmed; cancelling does nothing.
 */
package app.exercise.control;

import app.dialog.MessageDialog;

public class ExerciseCompleteListener implements MessageDialog.DialogCallback {
    public final ExerciseController controller;

    public ExerciseCompleteListener(ExerciseController owner) {
        controller = owner;
    }

    @Override
    public void onConfirm() {
        controller.increaseRom();
    }

    @Override
    public void onCancel() {
    }
}
