/*
 * Action that hides progress and then calls checkLocationState on the presenter with 3, the same
 * steps that ScanCompleteAction takes.
 */
package app.device.netsetup;

import io.reactivex.functions.Action;

public final class ScanTimeoutAction implements Action {
    public final EspConfigPresenter screen;

    @Override
    public final void run() {
        this.screen.activity.showProgress(Boolean.valueOf(false));
        this.screen.checkLocationState(3);
    }

    public ScanTimeoutAction(EspConfigPresenter espConfigPresenter) {
        this.screen = espConfigPresenter;
    }
}
