/*
 * Turns load-status changes into the adapter's loading indicator. Only when the view model's paged
 * list already holds items does it set showLoading: true for status ordinal 1, false for any other
 * ordinal or a null status. It then redraws the whole adapter.
 */
package app.medical.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import app.schedule.ScheduleListViewModel;
import app.medical.ui.adapter.ScheduleAdapter;

import com.garlevio.rebless.activity.telemedicine.MedicalRecordsFragment;

public final class MedicalRecordsStateObserver<T> implements Observer<T> {

   public final MedicalRecordsFragment fragment;

   public MedicalRecordsStateObserver(MedicalRecordsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(T t) {
      ScheduleListViewModel.LoadStatus loadStatus = (ScheduleListViewModel.LoadStatus) t;
      ScheduleListViewModel vm = this.fragment.viewModel;
      if (vm == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      }

      boolean listEmpty;
      LiveData pagedList;

      if (vm != null && (pagedList = vm.pagedList) != null) {
         // A null paged-list value counts as empty, so the indicator is left unchanged until real
         // items exist.
         listEmpty = ((PagedList) pagedList.getValue() == null || ((PagedList) pagedList.getValue()).isEmpty());
      } else {
         listEmpty = false;
      }

      if (!listEmpty) {
         ScheduleAdapter adapter = this.fragment.adapter;
         if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("medicalRecordsAdapter");
            throw null;
         }

         boolean loading;

         if (loadStatus != null) {
            int ordinal = loadStatus.ordinal();
            // Depends on the declaration order of LoadStatus: moving its constants changes which
            // status turns loading on.
            switch (ordinal) {
               case 1:
                  loading = true;
                  break;
               case 2:
               default:
                  loading = false;
            }
         } else {
            loading = false;
         }

         adapter.showLoading = loading;
         // A full redraw is used so the loading flag is picked up by every bound row.
         adapter.notifyDataSetChanged();
      }
   }
}
