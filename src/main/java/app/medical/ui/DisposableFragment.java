/*
 * Base fragment owning one CompositeDisposable, which is disposed when the fragment is destroyed,
 * before the superclass teardown.
 */
package app.medical.ui;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

public class DisposableFragment extends Fragment {
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
