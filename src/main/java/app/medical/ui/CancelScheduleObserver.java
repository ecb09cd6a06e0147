package app.medical.ui;

import androidx.lifecycle.Observer;

import app.medical.ui.adapter.TelemedicineAdapter;
import app.common.ApiHeaders;

import com.garlevio.rebless.activity.telemedicine.TelemedicineFragment;
import com.garlevio.rebless.models.telemedicine.CancelScheduleForApp;
import com.garlevio.rebless.models.telemedicine.ScheduleList;
import com.garlevio.rebless.models.telemedicine.Telemedicine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Removes the cancelled schedule from the cached telemedicine list and refreshes the adapter.
 */
public final class CancelScheduleObserver<T> implements Observer<T> {

   public final TelemedicineFragment fragment;

   public CancelScheduleObserver(TelemedicineFragment fragment) {
      this.fragment = fragment;
   }

    @Override
    public final void onChanged(T t) {
        CancelScheduleForApp cancelScheduleForApp = (CancelScheduleForApp) t;
        // Works on the view model's current value, so the list is edited in place and no new value
        // is posted.
        Telemedicine telemedicine = TelemedicineFragment.getViewModel(fragment).telemedicine.getValue();
        if (telemedicine != null) {
            ArrayList scheduleList = telemedicine.getScheduleList();
            if (scheduleList != null) {
                c0.o.c.j_2.c(scheduleList, "$this$withIndex");
                // Each entry is paired with its index in the list as it was before any removal.
                Iterable indexed = new c0.k.p<>(new c0.k.j_2(scheduleList));
                Collection destination = new ArrayList();
                Iterator iterator = indexed.iterator();

                Object element;
                c0.k.o indexedValue;
                boolean matched;

                while (iterator.hasNext()) {
                    element = iterator.next();

                    indexedValue = (c0.k.o) element;
                    // Matches on seqSchedule. Every entry with that seq is collected together with
                    // its original index.
                    boolean sameSchedule = ((ScheduleList) indexedValue.b).getSchedule().getSeqSchedule() == cancelScheduleForApp.getSeqSchedule();
                    if (sameSchedule) {
                        matched = true;
                    } else {
                        matched = false;
                    }

                    if (matched) {
                        destination.add(element);
                    }
                }

                Iterable filtered = (Iterable) destination;
                destination = new ArrayList(ApiHeaders.collectionSizeOrDefault(filtered, 10));


                for (Iterator filteredIterator = filtered.iterator(); filteredIterator.hasNext(); destination.add(c0.i.a)) {
                    element = filteredIterator.next();
                    indexedValue = (c0.k.o) element;
                    int index = indexedValue.a_4;
                    ScheduleList removed = (ScheduleList) indexedValue.b;
                    // Removes by the index recorded in the filter pass and notifies the adapter
                    // after each removal.
                    scheduleList.remove(index);
                    // Assumes the fragment's adapter is already set.
                    TelemedicineAdapter adapter = TelemedicineFragment.getTelemedicineAdapter(fragment);
                    adapter.notifyDataSetChanged();

                }

            }
        }
    }

}
