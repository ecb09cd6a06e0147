package app.schedule

import android.content.Context
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class RetryFunction<T, R>(@JvmField val context: Context) :
    Function<Observable<T>, ObservableSource<R>> {
    /**
     * Only the first two errors are paired with attempt numbers 0 and 1. A third error is passed
     * on to the subscriber.
     */
    override fun apply(t: Observable<T>): ObservableSource<R> {
        return t.zipWith(
            Observable.rangeLong(0, 2),
            ConfirmErrorZipperTwo<T, Long, T>()
        )
            .flatMap(ConfirmRetryDelay<T, R>(this))
            .mergeWith(t.skip(2).flatMap { Observable.error<R>(it as Throwable) })
    }
}
