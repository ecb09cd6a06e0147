/*
 * Click handler for a continue button. It marks the guide as synced, asks the controller for the
 * device status, updates both frame labels on the ROM exercise screen, then closes the dialog.
 */
package app.exercise.control;

import android.content.DialogInterface;

public class ExerciseContinueClickListener implements DialogInterface.OnClickListener {
    public final ExerciseController owner;

    public ExerciseContinueClickListener(ExerciseController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        owner.activity.isGuideSynced = true;
        owner.requestStatus();

        String exCodeCose = owner.activity.tag;
        String class_name = owner.activity.deviceInfo;
        // The frame labels are updated only when the activity's deviceInfo holds exactly this
        // activity class name; any other value skips both calls.
        if (class_name.equals("com.garlevio.rebless.activity.today.mode.ROMExerciseActivity")) {
            owner.setRomLabelState(owner.activity.frameMin, true);
            owner.setRomLabelState(owner.activity.frameMax, true);
        }
        dialog.cancel();
    }
}
