/*
 * Runnable that sets the exercise activity's isEndClicked flag back to false each time it runs.
 */
package app.exercise.control;

public class ExerciseResumeRunnable implements Runnable {
    public final ExerciseController owner;

    public ExerciseResumeRunnable(ExerciseController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.isEndClicked = false;
    }
}
