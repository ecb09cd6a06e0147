/*
 * Routes Handler messages to the decrease or increase action on
 * ExcerciseMultipleItemQuickAdapter.handler, chosen by the button view id carried in msg.what; one
 * shared instance serves every sender.
 */
package app.exercise.click;

import android.os.Handler;
import android.os.Message;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.today.mode.adapter.ExcerciseMultipleItemQuickAdapter;

public final class ExerciseCounterCallback implements Handler.Callback {
    public static final ExerciseCounterCallback instance = new ExerciseCounterCallback();
    public final boolean handleMessage(Message msg) {
        switch(msg.what) {
            case R.id.rom_layout_decrease_button:
                ExcerciseMultipleItemQuickAdapter.handler.onRomDecrease();
                return true;
            case R.id.rom_layout_increase_button:
                ExcerciseMultipleItemQuickAdapter.handler.onRomIncrease();
                return true;
        }
        // Any other what value is reported as unhandled, so the Handler falls back to its own
        // handleMessage.
        return false;
    }
}
