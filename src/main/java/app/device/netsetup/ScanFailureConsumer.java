/*
 * Ignores the value it is given and only hides the presenter's progress indicator.
 */
package app.device.netsetup;

import io.reactivex.functions.Consumer;

public final class ScanFailureConsumer<T> implements Consumer {
    public final EspConfigPresenter screen;

    @Override
    public void accept(Object o) {
        this.screen.activity.showProgress(Boolean.valueOf(false));
    }

    public ScanFailureConsumer(EspConfigPresenter espConfigPresenter) {
        this.screen = espConfigPresenter;
    }
}
