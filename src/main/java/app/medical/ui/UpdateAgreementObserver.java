/*
 * Switches the telemedicine screen to the clinic section whenever an UpdateAgreement value is
 * observed: it hides linear_terms, shows linear_clinic and asks the fragment's view model to load
 * telemedicine data with the root view's context. The content of the observed value is never read,
 * so any emission, null included, triggers the switch.
 */
package app.medical.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.schedule.TelemedicineViewModel;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.telemedicine.TelemedicineFragment;
import com.garlevio.rebless.models.telemedicine.UpdateAgreement;

   public final class UpdateAgreementObserver<T> implements Observer<T> {

      public final View rootView;

      public final TelemedicineFragment fragment;

      public UpdateAgreementObserver(final TelemedicineFragment fragment, final View rootView){
         this.fragment = fragment;
         this.rootView = rootView;
      }

      @Override
      public final void onChanged(T t) {
         UpdateAgreement updateAgreementModel = (UpdateAgreement) t;
         // A missing layout makes this throw before any visibility changes.
         LinearLayout layout = (LinearLayout) this.rootView.findViewById(R.id.linear_terms);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(layout, "view.findViewById<LinearLayout>(R.id.linear_terms)");
         layout.setVisibility(View.GONE);
         layout = (LinearLayout) this.rootView.findViewById(R.id.linear_clinic);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(layout, "view.findViewById<Linear…yout>(R.id.linear_clinic)");
         layout.setVisibility(View.VISIBLE);
         // Unlike the agreement-status path, no mainprogress event is posted before this reload.
         TelemedicineViewModel vm = TelemedicineFragment.getViewModel(this.fragment);
         Context context = this.rootView.getContext();
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "view.context");
         vm.loadTelemedicine(context);
      }
   }
