/*
 * Passes each emission, cast to ImageButton, to MedicalRecordsFragment.navigateBack along with the
 * stored fragment. This is the consumer end of a click chain whose mapper produces that button.
 */
package app.medical.ui;

import android.widget.ImageButton;

import io.reactivex.functions.Consumer;

import com.garlevio.rebless.activity.telemedicine.MedicalRecordsFragment;

public final class MedicalRecordsButtonConsumer<T> implements Consumer<T> {

   public final MedicalRecordsFragment fragment;

   public MedicalRecordsButtonConsumer(MedicalRecordsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void accept(Object value) {
      ImageButton button = (ImageButton)value;
      MedicalRecordsFragment target = this.fragment;
      // A null emission throws here, before navigation is attempted.
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "btn");
      MedicalRecordsFragment.navigateBack(target, button);
   }
}
