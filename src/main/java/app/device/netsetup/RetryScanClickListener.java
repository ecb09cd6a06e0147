/*
 * On click, hides progress, hands a ProgressUpdater with argument 4 to the UI thread, then
 * disposes the presenter's running tasks.
 */
package app.device.netsetup;

import android.view.View;

public final class RetryScanClickListener implements View.OnClickListener {
    public final EspConfigPresenter screen;

    @Override
    public final void onClick(View view) {
        this.screen.activity.showProgress(Boolean.valueOf(false));
        EspConfigPresenter espConfigPresenter = this.screen;
        // A click already runs on the UI thread, so runOnUiThread runs the update at once, before
        // disposeTasks.
        espConfigPresenter.activity.runOnUiThread(new ProgressUpdater(espConfigPresenter, 4));
        this.screen.disposeTasks();
    }

    public RetryScanClickListener(EspConfigPresenter espConfigPresenter) {
        this.screen = espConfigPresenter;
    }
}
