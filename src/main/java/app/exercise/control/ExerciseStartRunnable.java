/*
 * Runnable that calls requestStatus on the exercise controller each time it runs.
 */
package app.exercise.control;

public class ExerciseStartRunnable implements Runnable {
    public final ExerciseController owner;

    public ExerciseStartRunnable(ExerciseController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.requestStatus();
    }
}
