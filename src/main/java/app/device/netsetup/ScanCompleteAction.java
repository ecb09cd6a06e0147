/*
 * Completion action for the Wi-Fi polling. Because a successful tick disposes the subscription,
 * completion only comes after all five polls pass without the target network being joined; it then
 * hides progress and calls checkLocationState with 3.
 */
package app.device.netsetup;

import io.reactivex.functions.Action;

public final class ScanCompleteAction implements Action {
    public final EspConfigPresenter screen;

    @Override
    public final void run() {
        this.screen.activity.showProgress(Boolean.valueOf(false));
        this.screen.checkLocationState(3);
    }

    public ScanCompleteAction(EspConfigPresenter espConfigPresenter) {
        this.screen = espConfigPresenter;
    }
}
