/*
 * Hands each click emission, which must be a TextView, to
 * MedicalRecordsDetailFragment.handleClicks along with the fragment passed at construction.
 */
package app.medical.ui;

import android.widget.TextView;

import io.reactivex.functions.Consumer;

import com.garlevio.rebless.activity.telemedicine.MedicalRecordsDetailFragment;

public final class DetailTextConsumer<T> implements Consumer<T> {

   public final MedicalRecordsDetailFragment fragment;

   public DetailTextConsumer(MedicalRecordsDetailFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void accept(Object value) {
      TextView view = (TextView)value;
      MedicalRecordsDetailFragment target = this.fragment;
      // A null emission throws here, before handleClicks runs.
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "view");
      MedicalRecordsDetailFragment.handleClicks(target, view);
   }
}
