package app.exercise.click;

/**
 * What the exercise list's rows ask of the screen (BaseExerciseActivity).
 */
public interface ExerciseHandler {
    void showPassiveTutorial();

    void onRomDecrease();

    void onRomIncrease();

    void onItemDown(ExerciseItemType type);

    void onItemUp(ExerciseItemType type);

    void onActiveModeSelected();

    void onPassiveModeSelected();

    void onLeftDirectionSelected();

    void onRightDirectionSelected();

    void showExitConfirm();

    void onResetUi();

    void onPrepareUi();
}
