/*
 * ViewModel base that collects RxJava subscriptions in one CompositeDisposable and disposes all of
 * them when the ViewModel is cleared.
 */
package app.common.base;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public class DisposableViewModel extends ViewModel {

    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * ViewModel이 정리될 때 등록된 구독을 모두 해제하는 메서드
     */
    @Override
    public void onCleared() {
        // Disposes before calling super.onCleared; after this, RxJava's CompositeDisposable
        // disposes any Disposable later passed to add at once instead of holding it.
        disposables.dispose();
        super.onCleared();
    }


    public final void addDisposable(io.reactivex.disposables.Disposable disposable) {

        Intrinsics.checkParameterIsNotNull(disposable, "disposable");

        disposables.add(disposable);

    }

}
