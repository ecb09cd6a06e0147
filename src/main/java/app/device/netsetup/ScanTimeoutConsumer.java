/*
 * On each value, checks whether the target Wi-Fi is joined and, if so, calls startEspTouch and
 * clears every disposable the activity holds.
 */
package app.device.netsetup;

import io.reactivex.functions.Consumer;

public final class ScanTimeoutConsumer<T> implements Consumer {
    public final EspConfigPresenter screen;

    @Override
    public void accept(Object o) {
        if (this.screen.isConnectedToTargetWifi()) {
            this.screen.startEspTouch();
            this.screen.activity.disposables.clear();
        }
    }

    public ScanTimeoutConsumer(EspConfigPresenter espConfigPresenter) {
        this.screen = espConfigPresenter;
    }
}
