/*
 * Rx consumer that forwards each emitted Button to the telemedicine fragment's static click
 * handler, along with fixed arguments of 0 and two empty strings.
 */
package app.medical.ui;

import android.widget.Button;

import com.garlevio.rebless.activity.telemedicine.TelemedicineFragment;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TelemedicineButtonConsumer<T> implements Consumer {
    public final TelemedicineFragment fragment;

    public TelemedicineButtonConsumer(TelemedicineFragment telemedicineFragment) {
        this.fragment = telemedicineFragment;
    }

    @Override
    public void accept(Object o) {
        Button view = (Button) o;
        TelemedicineFragment telemedicineFragment = this.fragment;
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        // The 0 and the empty strings are the same on every click; only the button differs between
        // calls.
        TelemedicineFragment.handleClick(telemedicineFragment, 0, "", "", view);
    }
}
