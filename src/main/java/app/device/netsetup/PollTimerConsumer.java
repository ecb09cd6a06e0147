/*
 * Handles each polling tick: once the presenter reports that the target Wi-Fi is joined, it calls
 * startEspTouch and disposes the composite it was given, which ends the polling.
 */
package app.device.netsetup;

import io.reactivex.functions.Consumer;

public final class PollTimerConsumer<T> implements Consumer {
    public final EspConfigPresenter screen;
    public final io.reactivex.disposables.CompositeDisposable subscription;

    @Override
    public void accept(Object o) {
        if (this.screen.isConnectedToTargetWifi()) {
            this.screen.startEspTouch();
            // Disposing stops the later ticks, so one poll starts EspTouch at most once.
            this.subscription.dispose();
        }
    }

    public PollTimerConsumer(EspConfigPresenter espConfigPresenter, io.reactivex.disposables.CompositeDisposable subscription) {
        this.screen = espConfigPresenter;
        this.subscription = subscription;
    }
}
