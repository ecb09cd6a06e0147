/*
 * Error handler for the Wi-Fi polling that hides the presenter's progress indicator; the error
 * leads to no other action.
 */
package app.device.netsetup;

import io.reactivex.functions.Consumer;

public final class ScanErrorConsumer<T> implements Consumer {
    public final EspConfigPresenter screen;

    @Override
    public void accept(Object o) {
        ((Throwable) o).getMessage();
        this.screen.activity.showProgress(Boolean.valueOf(false));
    }

    public ScanErrorConsumer(EspConfigPresenter espConfigPresenter) {
        this.screen = espConfigPresenter;
    }
}
