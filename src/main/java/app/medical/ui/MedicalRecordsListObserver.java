/*
 * Feeds each non-null PagedList emission to the fragment's adapter through submitList, which
 * replaces the list shown. Null emissions are ignored, and a fragment whose adapter is not yet set
 * throws.
 */
package app.medical.ui;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import com.garlevio.rebless.activity.telemedicine.MedicalRecordsFragment;

public final class MedicalRecordsListObserver<T> implements Observer<T> {

   public final MedicalRecordsFragment fragment;

   public MedicalRecordsListObserver(MedicalRecordsFragment fragment) {
      this.fragment = fragment;
   }

    @Override
    public final void onChanged(T t) {
        PagedList pagedList = (PagedList) t;
        String msg = "pagedList";
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter("test", "tag");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(msg, "msg");
        if (pagedList != null) {
            // adapter is late-initialized on the fragment; reaching it before it is assigned
            // throws the uninitialized-property error.
            PagedListAdapter adapter = this.fragment.adapter;
            if (adapter == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("medicalRecordsAdapter");
                throw null;
            }

            adapter.submitList(pagedList);
        }
    }
}
