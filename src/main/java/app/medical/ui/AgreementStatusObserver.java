/*
 * Rebuilds the telemedicine terms panel each time a new AgreementStatus is observed, and picks
 * whether the terms panel or the clinic section is shown. Each emission clears the fragment's
 * agreementViews and the container, inflates one clickable row per agreement plus one send row at
 * the end, and replaces the single TelemedicineTermsClick listener, which is bound to the
 * fragment's view lifecycle. An empty list, or a list with no required agreement, hides the terms
 * panel, shows the clinic section, posts a mainprogress event and asks the view model to load
 * telemedicine data. Any other case, including a null list, keeps the terms panel visible and the
 * clinic section hidden.
 */
package app.medical.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

import app.network.pair.KeyValuePair;
import app.schedule.TelemedicineViewModel;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.telemedicine.TelemedicineFragment;
import com.garlevio.rebless.models.telemedicine.Agreement;
import com.garlevio.rebless.models.telemedicine.AgreementStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import unnamed.AgreementClickConsumer;

public final class AgreementStatusObserver<T> implements Observer<T> {

    /**
     * Receives the agreement rows and the trailing send row; it is emptied at the start of every
     * onChanged, so rows never pile up across emissions.
     */
    public final LinearLayout container;

    /**
     * Searched on each emission for linear_terms and linear_clinic, whose visibility this observer
     * switches.
     */
    public final View rootView;

    public final TelemedicineFragment fragment;

    /**
     * Listener registered on the previous emission; keeping it lets onChanged remove it before
     * registering a new one, so at most one is attached at a time.
     */
    private Observer<Bundle> termsObserver;

    public AgreementStatusObserver(TelemedicineFragment fragment, LinearLayout linearLayout, View view) {
        this.fragment = fragment;
        this.container = linearLayout;
        this.rootView = view;
    }

    @Override
    public final void onChanged(T t)
    {
        // The observed value must be an AgreementStatus, or this cast throws a ClassCastException.
        AgreementStatus agreementStatus = (AgreementStatus)t;

        boolean viewsEmpty;
        Collection collection = fragment.agreementViews;
        if(collection != null && !collection.isEmpty())
            viewsEmpty = false;
        else
            viewsEmpty = true;
        // Old rows are dropped first, so agreementViews and container hold only the rows built for
        // the latest status.
        if(!viewsEmpty && fragment.agreementViews.size() > 0)
            fragment.agreementViews.clear();
        container.removeAllViews();
        Iterable iterable = agreementStatus.getAgreementList();
        if(iterable != null)
        {
            Collection collection2 = (Collection)new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            // index runs in step with the loop and is handed to each click consumer as the row's
            // position; the negative check throws if it ever wraps past Integer.MAX_VALUE.
            int index = 0;
            for (Object object : iterable)
            {
                int nextIndex = index + 1;
                if(index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Agreement agreement = (Agreement)object;
                // With a null parent the row's root layout attributes are not applied when it is
                // inflated; the row is attached to container a few lines below.
                final View row = LayoutInflater.from(fragment.getContext()).inflate(R.layout.telemedicine_terms_row, null);
                fragment.agreementViews.add(row);
                final TextView textView = (TextView) row.findViewById(R.id.terms);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "textView");
                // The title is parsed as HTML in legacy mode (flag 0), so markup in it shows as
                // styled text.
                textView.setText(Html.fromHtml(agreement.getTitle(), 0));
                // Title clicks are throttled: after one click, further clicks within 500 ms are
                // dropped, and the ones kept go to AgreementClickConsumer with kind 0, this row's
                // index and its agreement.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "$this$clicks");
                (com.jakewharton.rxbinding3.view.RxView.clicks(textView)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new AgreementClickConsumer(0, index, agreement, textView, this));
                final ImageButton btnView = (ImageButton) row.findViewById(R.id.terms_btn);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(btnView, "btnView");
                // The row's image button uses the same 500 ms throttle but passes kind 1, so the
                // consumer can tell the two sources apart.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(btnView, "$this$clicks");
                (com.jakewharton.rxbinding3.view.RxView.clicks(btnView)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new AgreementClickConsumer(1, index, agreement, btnView, this));
                // Rows are added in list order, so the container's child order matches the
                // agreement indexes given to the consumers.
                container.addView(row);
                collection2.add(kotlin.Unit.INSTANCE);
                index = nextIndex;
            }
        }
        // One send row is always appended after the agreement rows, even for a null or empty list.
        // Its clicks are throttled the same way, mapped through SendButtonFinder with this row,
        // and handled by TelemedicineHolderButtonConsumer.
        View row1 = LayoutInflater.from(fragment.getContext()).inflate(R.layout.telemedicine_terms_btn_row, null);
        View btnSend = row1.findViewById(R.id.btn_send);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(btnSend, "row.findViewById<Button>(R.id.btn_send)");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(btnSend, "$this$clicks");
        (com.jakewharton.rxbinding3.view.RxView.clicks(btnSend)).throttleFirst(500L, TimeUnit.MILLISECONDS).map(new SendButtonFinder(row1)).subscribe(new TelemedicineHolderButtonConsumer(this));
        container.addView(row1);
        // Terms click events from the event bus are handled against the latest agreementStatus,
        // for as long as the fragment's view lives.
        if (termsObserver != null)
            LiveEventBus.get("TelemedicineTermsClick", Bundle.class).removeObserver(termsObserver);
        termsObserver = new TelemedicineTermsObserver<>(this, agreementStatus);
        LiveEventBus.get("TelemedicineTermsClick", Bundle.class).observe(fragment.getViewLifecycleOwner(), termsObserver);
        StringBuilder builder = new StringBuilder();
        ArrayList agreementList = agreementStatus.getAgreementList();
        String msg = builder.append("agreementStatus.agreementList.size : ").append(agreementList != null ? agreementList.size() : 0).toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter("test", "tag");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(msg, "msg");
        Collection agreementList2 = (Collection)agreementStatus.getAgreementList();
        msg = (new StringBuilder()).append("agreementStatus.agreementList.isNullOrEmpty() : ").append(agreementList2 == null || agreementList2.isEmpty()).toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter("test", "tag");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(msg, "msg");
        // Four cases follow: empty list, no required agreement, at least one required agreement,
        // and null list. Only the first two skip the terms panel.
        boolean hasList = false;

        if((ArrayList<Agreement>)agreementStatus.getAgreementList() != null) {
            hasList = true;
        }
        if(hasList && ((ArrayList<Agreement>)agreementStatus.getAgreementList()).size() == 0) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter("test", "tag");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter("agreementStatus.agreementList.size", "msg");
            LinearLayout linearTerms = rootView.findViewById(R.id.linear_terms);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearTerms, "view.findViewById<LinearLayout>(R.id.linear_terms)");
            linearTerms.setVisibility(View.GONE);
            LinearLayout linearClinic = rootView.findViewById(R.id.linear_clinic);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearClinic, "view.findViewById<Linear…yout>(R.id.linear_clinic)");
            linearClinic.setVisibility(View.VISIBLE);
            // The mainprogress event is posted on the default EventBus before the reload is
            // requested.
            org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValuePair("mainprogress", true));
            TelemedicineViewModel vm = TelemedicineFragment.getViewModel(fragment);
            Context context = rootView.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "view.context");
            // Uses the root view's context for the reload.
            vm.loadTelemedicine(context);

        } else {

            boolean hasItems = ((ArrayList<Agreement>) agreementStatus.getAgreementList()) != null ? true : false;
            if (hasItems && ((ArrayList<Agreement>) agreementStatus.getAgreementList()).size() > 0) {
                Iterable iterable2 = ((Iterable) agreementStatus.getAgreementList());
                Collection collection3 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                int requiredCount = 0;

                // Counts the agreements whose isRequired is true. For example, three agreements
                // with one required give requiredCount 1, so the else branch below shows the terms
                // panel.
                for (Object item : iterable2) {
                    if (((Agreement) item).isRequired()) {
                        ++requiredCount;
                    }

                    collection3.add(kotlin.Unit.INSTANCE);
                }

                // With no required agreement, the terms panel is skipped exactly as it is for an
                // empty list.
                if (requiredCount == 0) {
                    LinearLayout linearTerms1 = rootView.findViewById(R.id.linear_terms);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearTerms1, "view.findViewById<LinearLayout>(R.id.linear_terms)");
                    linearTerms1.setVisibility(View.GONE);
                    linearTerms1 = rootView.findViewById(R.id.linear_clinic);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearTerms1, "view.findViewById<Linear…yout>(R.id.linear_clinic)");
                    linearTerms1.setVisibility(View.VISIBLE);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValuePair("mainprogress", true));
                    TelemedicineViewModel vm2 = TelemedicineFragment.getViewModel(fragment);
                    Context context2 = rootView.getContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context2, "view.context");
                    vm2.loadTelemedicine(context2);
                } else {
                    LinearLayout linearTerms2 = rootView.findViewById(R.id.linear_terms);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearTerms2, "view.findViewById<LinearLayout>(R.id.linear_terms)");
                    linearTerms2.setVisibility(View.VISIBLE);
                    linearTerms2 = rootView.findViewById(R.id.linear_clinic);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearTerms2, "view.findViewById<Linear…yout>(R.id.linear_clinic)");
                    linearTerms2.setVisibility(View.GONE);
                }
            }else{
                // A null list also leaves the terms panel visible; it then holds only the send
                // row.
                LinearLayout linearTerms2 = this.rootView.findViewById(R.id.linear_terms);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearTerms2, "view.findViewById<LinearLayout>(R.id.linear_terms)");
                linearTerms2.setVisibility(View.VISIBLE);
                linearTerms2 = this.rootView.findViewById(R.id.linear_clinic);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearTerms2, "view.findViewById<Linear…yout>(R.id.linear_clinic)");
                linearTerms2.setVisibility(View.GONE);
            }
        }
    }
}
