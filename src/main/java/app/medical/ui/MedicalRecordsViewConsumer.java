/*
 * Rx consumer that casts each emitted item to a TextView and passes it, together with the fragment
 * given at construction, to the fragment's static navigateBack method. Any item that is not a
 * TextView fails the cast.
 */
package app.medical.ui;

import android.widget.TextView;

import com.garlevio.rebless.activity.telemedicine.MedicalRecordsFragment;

import io.reactivex.functions.Consumer;

public final class MedicalRecordsViewConsumer<T> implements Consumer {
    public final MedicalRecordsFragment fragment;

    public MedicalRecordsViewConsumer(MedicalRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        TextView textView = (TextView)object;
        MedicalRecordsFragment.navigateBack(this.fragment, textView);
    }
}
