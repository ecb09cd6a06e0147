/*
 * Maps each click emission (a kotlin Unit) to the btn_back ImageButton under the given view. The
 * lookup runs again for every emission, and a null or non-Unit emission throws.
 */
package app.medical.ui;

import android.view.View;
import android.widget.ImageButton;

import io.reactivex.functions.Function;

public final class BackButtonMapper<T, R> implements Function<T, R> {

   public final View view;

   public BackButtonMapper(View view) {
      this.view = view;
   }

    @Override
    public Object apply(Object it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((kotlin.Unit) it, "it");
        return (ImageButton) this.view.findViewById(com.garlevio.rebless.R.id.btn_back);
    }
}
