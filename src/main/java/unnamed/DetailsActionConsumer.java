package unnamed;

import android.view.View;

import io.reactivex.functions.Consumer;

import com.garlevio.rebless.activity.telemedicine.AppointmentDetailsFragment;

/**
 * Hands each emitted details-screen view to the fragment's click handling. The kind (0 close, 1
 * cam, 2 chat, 3 before, 4 after, 5 back) only tells the click streams apart.
 */
public final class DetailsActionConsumer<T> implements Consumer {
    public final int kind;
    public final AppointmentDetailsFragment fragment;

    @Override
    public final void accept(Object view) {
        AppointmentDetailsFragment.handleClick(this.fragment, (View) view);
    }

    public DetailsActionConsumer(int n, AppointmentDetailsFragment fragment) {
        this.kind = n;
        this.fragment = fragment;
    }
}
