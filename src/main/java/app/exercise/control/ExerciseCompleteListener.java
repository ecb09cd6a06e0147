package app.exercise.control;

import app.common.ConfirmCallback;

/**
 * Confirming calls increaseRom on the controller and nothing else.
 */
public class ExerciseCompleteListener implements ConfirmCallback {
    public final ExerciseController controller;

    public ExerciseCompleteListener(ExerciseController owner) {
        controller = owner;
    }

    @Override
    public void onConfirm() {
        controller.increaseRom();
    }
}
