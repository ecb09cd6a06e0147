package app.screen.setup;

import android.app.Activity;
import android.view.WindowManager;

/** Per-screen window set-up: the forms resize above the soft keyboard. */
public final class ScreenSetup {
    private ScreenSetup() {
    }

    public static void apply(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
