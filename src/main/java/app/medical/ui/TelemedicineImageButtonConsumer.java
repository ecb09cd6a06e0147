/*
 * Rx consumer for ImageButtons that calls the telemedicine fragment's static click handler with 0,
 * two empty strings and the button.
 */
package app.medical.ui;

import android.widget.ImageButton;

import com.garlevio.rebless.activity.telemedicine.TelemedicineFragment;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TelemedicineImageButtonConsumer<T> implements Consumer {
    public final TelemedicineFragment fragment;

    public TelemedicineImageButtonConsumer(TelemedicineFragment telemedicineFragment) {
        this.fragment = telemedicineFragment;
    }

    @Override
    public void accept(Object o) {
        ImageButton btn = (ImageButton) o;
        TelemedicineFragment telemedicineFragment = this.fragment;
        // A null button throws here before the handler runs, so the fragment never receives null.
        Intrinsics.checkExpressionValueIsNotNull(btn, "btn");
        TelemedicineFragment.handleClick(telemedicineFragment, 0, "", "", btn);
    }
}
