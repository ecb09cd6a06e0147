package app.device.netsetup;

import io.reactivex.functions.Consumer;

public final class PollTimerConsumer<T> implements Consumer {
    public final EspConfigPresenter screen;
    public final io.reactivex.disposables.b subscription;

    @Override
    public void accept(Object o) {
        // Checked on every tick. Once the target Wi-Fi is joined it starts EspTouch and disposes
        // its own subscription, so later ticks stop.
        if (EspConfigPresenter.isConnectedToTargetWifi(this.screen)) {
            this.screen.startEspTouch();
            this.subscription.dispose();
        }
    }

    public PollTimerConsumer(EspConfigPresenter espConfigPresenter, io.reactivex.disposables.b subscription) {
        this.screen = espConfigPresenter;
        this.subscription = subscription;
    }
}
