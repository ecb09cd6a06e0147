package app.device.netsetup;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class ScanStartRunnable implements Runnable {
    public final EspConfigPresenter screen;

    @Override
    public final void run() {
        EspConfigPresenter espConfigPresenter = this.screen;
        // A null presenter throws before anything is subscribed.
        if (espConfigPresenter == null) {
            throw null;
        }
        // polls the Wi-Fi state up to five times until the target network is joined
        io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
        // Held by the activity too, so leaving the screen ends the polling.
        espConfigPresenter.activity.disposables.add(disposables);
        // The same object receives the poll and is handed to PollTimerConsumer, which disposes it
        // once the target network is joined.
        disposables.add(Observable.interval(3L, TimeUnit.SECONDS).take(5L).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new PollTimerConsumer(espConfigPresenter, disposables), new ScanErrorConsumer(espConfigPresenter), new ScanCompleteAction(espConfigPresenter)));
    }

    public ScanStartRunnable(EspConfigPresenter espConfigPresenter) {
        this.screen = espConfigPresenter;
    }
}
