package app.medical.ui;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.b;

public class DisposableFragment extends Fragment {
    public final b disposables = new b();

    /**
     * Runs before super.onDestroy(), so the fragment's own teardown comes after this step.
     */
    @Override
    public void onDestroy() {
        disposables.a();
        super.onDestroy();
    }
}
