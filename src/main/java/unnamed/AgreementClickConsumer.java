package unnamed;

import android.view.View;

import app.medical.ui.AgreementStatusObserver;

import com.garlevio.rebless.activity.telemedicine.TelemedicineFragment;
import com.garlevio.rebless.models.telemedicine.Agreement;

import io.reactivex.functions.Consumer;

/**
 * Tap on an agreement row's text (kind 0) or arrow (kind 1): opens that agreement's page through
 * TelemedicineFragment.handleClick with the row index, url and popup title.
 */
public final class AgreementClickConsumer<T> implements Consumer {
    public final int kind;
    public final int index;
    public final Agreement agreement;
    public final View view;
    public final AgreementStatusObserver owner;

    @Override
    public final void accept(Object object) {
        TelemedicineFragment.handleClick(this.owner.fragment, this.index, this.agreement.getUrl(), this.agreement.getPopupTitle(), this.view);
    }

    public AgreementClickConsumer(int n, int index, Agreement agreement, View view, AgreementStatusObserver owner) {
        this.kind = n;
        this.index = index;
        this.agreement = agreement;
        this.view = view;
        this.owner = owner;
    }
}
