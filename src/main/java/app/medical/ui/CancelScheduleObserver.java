/*
 * Removes a cancelled appointment from the telemedicine list on screen. On each
 * CancelScheduleForApp, it reads the current Telemedicine value from the fragment's view model and
 * pairs every schedule entry with its index. It keeps the entries whose seqSchedule equals the
 * cancelled one, then removes each of those by index and tells the fragment's adapter to redraw.
 * If the view model has no value yet, or that value has no schedule list, nothing changes.
 */
package app.medical.ui;

import androidx.lifecycle.Observer;

import app.medical.ui.adapter.TelemedicineAdapter;

import com.garlevio.rebless.activity.telemedicine.TelemedicineFragment;
import com.garlevio.rebless.models.telemedicine.CancelScheduleForApp;
import com.garlevio.rebless.models.telemedicine.ScheduleList;
import com.garlevio.rebless.models.telemedicine.Telemedicine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class CancelScheduleObserver<T> implements Observer<T> {

   public final TelemedicineFragment fragment;

   public CancelScheduleObserver(TelemedicineFragment fragment) {
      this.fragment = fragment;
   }

    @Override
    public final void onChanged(T t) {
        CancelScheduleForApp cancelScheduleForApp = (CancelScheduleForApp) t;
        // Reads the view model's current value and does not wait for a load, so a cancellation
        // that arrives before any telemedicine data is ignored.
        Telemedicine telemedicine = TelemedicineFragment.getViewModel(fragment).telemedicine.getValue();
        if (telemedicine != null) {
            ArrayList scheduleList = telemedicine.getScheduleList();
            if (scheduleList != null) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scheduleList, "$this$withIndex");
                // withIndex pairs every entry with its position, so the entries that match can be
                // removed by index afterwards.
                Iterable indexed = kotlin.collections.CollectionsKt.withIndex(scheduleList);
                Collection destination = new ArrayList();
                Iterator iterator = indexed.iterator();

                Object element;
                kotlin.collections.IndexedValue indexedValue;
                boolean matched;

                while (iterator.hasNext()) {
                    element = iterator.next();

                    indexedValue = (kotlin.collections.IndexedValue) element;
                    // Matching compares only seqSchedule; no other field of the entry or of the
                    // cancel event is checked.
                    boolean sameSchedule = ((ScheduleList) indexedValue.getValue()).getSchedule().getSeqSchedule() == cancelScheduleForApp.getSeqSchedule();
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
                destination = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(filtered, 10));


                // Example: seqSchedule values [5, 7, 9] and a cancel for 7 leave one match at
                // index 1, so the list becomes [5, 9] and the adapter is refreshed once.
                for (Iterator filteredIterator = filtered.iterator(); filteredIterator.hasNext(); destination.add(kotlin.Unit.INSTANCE)) {
                    element = filteredIterator.next();
                    indexedValue = (kotlin.collections.IndexedValue) element;
                    int index = indexedValue.getIndex();
                    ScheduleList removed = (ScheduleList) indexedValue.getValue();
                    scheduleList.remove(index);
                    TelemedicineAdapter adapter = TelemedicineFragment.getTelemedicineAdapter(fragment);
                    adapter.notifyDataSetChanged();

                }

            }
        }
    }

}
