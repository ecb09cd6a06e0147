/*
 * Rebuilds the telemedicine list each time a non-null Telemedicine value is observed. Each time,
 * it gives the recycler view a new LinearLayoutManager and a new TelemedicineAdapter, stores that
 * adapter on the fragment, and passes it the schedule list when there is one. It then stops the
 * swipe-refresh spinner. A null value changes nothing, so the spinner keeps running.
 */
package app.medical.ui;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.base.DebugLog;
import app.medical.ui.adapter.TelemedicineAdapter;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.telemedicine.TelemedicineFragment;
import com.garlevio.rebless.models.telemedicine.ScheduleList;
import com.garlevio.rebless.models.telemedicine.Telemedicine;

import java.util.ArrayList;

public final class TelemedicineObserver<T> implements Observer<T> {

    public final View rootView;
    public final TelemedicineFragment fragment;


    public TelemedicineObserver(final TelemedicineFragment fragment, final View rootView)
    {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public final void onChanged(T t)
    {
        Telemedicine telemedicineModel = (Telemedicine)t;
        if(telemedicineModel != null)
        {
            DebugLog.logInfo("test", "telemedicineModel : " + telemedicineModel);
            // The recycler view is looked up on every emission, so the root view passed in must
            // stay the fragment's current view.
            RecyclerView recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recycler_view);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "this");
            Context context = recyclerView.getContext();

            recyclerView.setLayoutManager(new LinearLayoutManager(context));

            // The fragment's adapter is replaced on every emission, so any other code that reads
            // it through getTelemedicineAdapter afterwards uses this new instance.
            fragment.telemedicineAdapter = new TelemedicineAdapter();
            recyclerView.setAdapter(TelemedicineFragment.getTelemedicineAdapter(fragment));
            ArrayList<ScheduleList> scheduleListModel = telemedicineModel.getScheduleList();
            if(scheduleListModel != null)
            {
                TelemedicineAdapter adapter = TelemedicineFragment.getTelemedicineAdapter(fragment);
                if (adapter == null) {
                    throw null;
                }
                // update
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scheduleListModel, "telemedicineModel");
                // When the schedule list is null this step is skipped, and the new adapter starts
                // with no data set by this observer.
                adapter.telemedicineModel=scheduleListModel;
                adapter.notifyDataSetChanged();
            }

            // swipeRefresh is late-initialized on the fragment; if it is not set yet this throws,
            // after the list has already been rebound.
            SwipeRefreshLayout swipe = fragment.swipeRefresh;
            if(swipe == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("swipe");
                throw null;
            }

            swipe.setRefreshing(false);
        }
    }
}
