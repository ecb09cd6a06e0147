package app.device.netsetup;

import app.dialog.DialogController;

/**
 * Passes code to the set-up screen's progress dialog (setMessageResId); nothing happens without one.
 */
public final class ProgressUpdater implements Runnable {
    public final EspConfigPresenter screen;
    public final int code;

    public ProgressUpdater(EspConfigPresenter screen, int code) {
        this.screen = screen;
        this.code = code;
    }

    @Override
    public final void run() {
        DialogController dialogController = this.screen.activity.progressDialog;
        if (dialogController != null) {
            dialogController.setMessageResId(this.code);
        }
    }
}
