package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.os.BundleKt;

import com.garlevio.rebless.activity.telemedicine.TelemedicineTermsFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

/**
 * Send (kind 0) or cancel (kind 1) on the terms dialog: posts "TelemedicineTermsClick" with the
 * agreement's "pos" and state "send" or "cancel", then closes the dialog.
 */
public final class ClickAction<T> implements Consumer {
    public final int kind;
    public final Bundle arguments;
    public final TelemedicineTermsFragment fragment;
    public final View view;
    public final Button btnSend;

    @Override
    public final void accept(Object object) {
        String state = this.kind == 0 ? "send" : "cancel";
        LiveEventBus.get("TelemedicineTermsClick").post(BundleKt.bundleOf(new Pair<>("pos", this.arguments.getString("pos")), new Pair<>("state", state)));
        this.fragment.dismiss();
    }

    public ClickAction(int n, Bundle arguments, TelemedicineTermsFragment fragment, View view, Button btnSend) {
        this.kind = n;
        this.arguments = arguments;
        this.fragment = fragment;
        this.view = view;
        this.btnSend = btnSend;
    }
}
