/*
 * Timer task that adds one to the activity's durationSeconds on each run and shows the elapsed
 * time. Each run switches to the UI thread and skips counting while the activity is not running.
 * It then posts an update of the time label and of the list's times row.
 */
package app.exercise.control;

import app.exercise.click.ExerciseItemType;

import java.util.TimerTask;

public class ExerciseTimerTask extends TimerTask {
    public final ExerciseController owner;

    public ExerciseTimerTask(ExerciseController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // While isRunning is false the counter is not advanced, so time spent stopped is
                // not counted.
                if (!owner.activity.isRunning) {
                    return;
                }
                // Because this is a pre-increment, the first counted run shows 00 : 01, not 00 :
                // 00.
                int elapsedSeconds = ++owner.activity.durationSeconds;
                // For example, 125 seconds gives 2 and 5, shown
                // as "02 : 05".
                final int minutes = elapsedSeconds / 60;
                final int seconds = elapsedSeconds % 60;
                final String time = String.format("%02d : %02d", minutes, seconds);
                owner.activity.handler.post(new Runnable() {

                    @Override
                    public void run() {
                        owner.activity.mTimeTextView.setText(time);
                        // The list receives whole minutes only. Its times row therefore changes
                        // once every 60 counted runs, for example from 1 to 2 when 119 becomes
                        // 120.
                        owner.activity.adapter.updateCountText(owner.activity.mBaseRecyclerView,minutes, ExerciseItemType.ITEM_TIMES);
                    }
                });
            }
        });

    }}
