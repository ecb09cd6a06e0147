/*
 * Hands each throttled click emission, which must be an ImageButton, to
 * MedicalRecordsDetailFragment.handleClicks along with the fragment passed at construction.
 */
package app.medical.ui;

import android.widget.ImageButton;

import io.reactivex.functions.Consumer;

import com.garlevio.rebless.activity.telemedicine.MedicalRecordsDetailFragment;

public final class DetailButtonConsumer<T> implements Consumer<T> {

    public final MedicalRecordsDetailFragment fragment;

    public DetailButtonConsumer(MedicalRecordsDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        ImageButton button = (ImageButton)value;
        MedicalRecordsDetailFragment target = this.fragment;
        // A null emission throws here, before handleClicks is reached.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "btn");
        MedicalRecordsDetailFragment.handleClicks(target, button);
    }
}
