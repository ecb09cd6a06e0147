/*
 * Paged list of managers for booking appointments. Each row shows the manager's name, specialty
 * and circular photo, and hosts a horizontal AppointmentInAdapter holding that manager's
 * reservable times. Row taps go to AppointmentClickConsumer and time taps go to
 * AppointmentInClickConsumer, and both post on LiveEventBus. When showLoading is true and the list
 * is not empty, getItemCount adds one extra position after the paged items. getItemViewType maps
 * that last position to the loading row type.
 */
package app.medical.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garlevio.rebless.R;
import com.garlevio.rebless.models.appointment.Manager;
import com.garlevio.rebless.models.appointment.ManagerX;
import com.garlevio.rebless.models.appointment.ReservableSchedule;
import com.jakewharton.rxbinding3.view.RxView;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class AppointmentListAdapter extends PagedListAdapter<Manager, RecyclerView.ViewHolder> {
    // Items are the same when their managers share a sequence number.
    public static final DiffUtil.ItemCallback<Manager> DIFF_CALLBACK = new DiffUtil.ItemCallback<Manager>() {
        @Override
        public boolean areContentsTheSame(Manager oldItem, Manager newItem) {
            // Contents are compared with Manager's own equals, so any difference it detects causes
            // a rebind of the row.
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Manager oldItem, Manager newItem) {
            ManagerX oldManager = oldItem.getManager();
            ManagerX newManager = newItem.getManager();
            // If either side has no manager, the check falls back to whole-object equality, which
            // avoids calling getSeqManager on null.
            if (oldManager == null || newManager == null) {
                return Objects.equals(oldItem, newItem);
            }
            return oldManager.getSeqManager() == newManager.getSeqManager();
        }
    };
    /**
     * Set again on every bind of a manager row, so it refers only to the inner adapter of the most
     * recently bound row.
     */
    public AppointmentInAdapter appointmentInAdapter;
    /**
     * View type of the trailing loading row. Manager rows use 0.
     */
    public final int loadingViewType;
    /**
     * The last parent passed to onCreateViewHolder.
     */
    public ViewGroup parentView;
    /**
     * When true and there is at least one item, one loading row is counted after the paged items.
     */
    public boolean showLoading;

    public AppointmentListAdapter() {
        super(AppointmentListAdapter.DIFF_CALLBACK);
        this.loadingViewType = 1;
    }

    @Override
    public final int getItemCount() {
        int i;
        // For example, 10 loaded items with showLoading gives 11. An empty list gives 0 even with
        // showLoading, so a loading row never appears on its own.
        i = super.getItemCount() != 0 && this.showLoading ? 1 : 0;
        return super.getItemCount() + i;
    }

    @Override
    public final int getItemViewType(int position) {
        // With showLoading set, only the final position uses the loading type, and every earlier
        // position is a manager row.
        if (this.showLoading && position == this.getItemCount() - 1) {
            return this.loadingViewType;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AppointmentViewHolder) {
            // getItem can return null for a paged placeholder that is not loaded yet. In that case
            // the row is left as it is.
            Manager manager = this.getItem(position);
            if (manager != null) {
                AppointmentViewHolder appointmentViewHolder = (AppointmentViewHolder)holder;
                ManagerX managerX = manager.getManager();
                // Without a manager the name and specialty are cleared and the photo shows the
                // empty picture.
                if (managerX != null) {
                    ((TextView)appointmentViewHolder.binding.findViewById(R.id.text_name)).setText(managerX.getManagerName());
                    ((TextView)appointmentViewHolder.binding.findViewById(R.id.text_manager_specialist)).setText(managerX.getManagerSpecialty());
                    Glide.with(appointmentViewHolder.binding.getContext())
                            .load(managerX.getManagerImageUrl())
                            .placeholder(R.drawable.img_picture_empty_main)
                            .error(R.drawable.img_picture_empty_main)
                            .circleCrop()
                            .into((ImageView)appointmentViewHolder.binding.findViewById(R.id.image_manager));
                } else {
                    TelemedicineAdapter.clearManager(appointmentViewHolder.binding);
                }
                RecyclerView recyclerView = (RecyclerView)appointmentViewHolder.binding.findViewById(R.id.recycler_view);
                Context context = recyclerView.getContext();
                // The inner list scrolls sideways and is not reversed.
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // A fresh inner adapter is made for each bind, built with this row's position so
                // its click events name the row.
                appointmentViewHolder.getAdapter().appointmentInAdapter = new AppointmentInAdapter(position);
                AppointmentInAdapter inAdapter = appointmentViewHolder.getAdapter().appointmentInAdapter;
                recyclerView.setAdapter(inAdapter);
                // Row taps are throttled so only the first within 500 ms posts an event.
                RxView.clicks(appointmentViewHolder.binding)
                        .throttleFirst(500L, TimeUnit.MILLISECONDS)
                        .subscribe(new AppointmentClickConsumer(appointmentViewHolder));
                ArrayList<ReservableSchedule> reservableScheduleList = manager.getReservableScheduleList();
                // Without a schedule list, the new inner adapter keeps the empty list its
                // constructor gave it.
                if (reservableScheduleList != null) {
                    AppointmentInAdapter scheduleAdapter = appointmentViewHolder.getAdapter().appointmentInAdapter;
                    // The inner adapter uses the manager's list directly. notifyDataSetChanged
                    // then makes it draw the times.
                    scheduleAdapter.schedules = reservableScheduleList;
                    scheduleAdapter.notifyDataSetChanged();
                }
            }
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder)holder;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Remembers the parent of the latest holder creation.
        this.parentView = parent;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Type 0 and any unknown type inflate a manager row. Only loadingViewType gets the loading
        // layout.
        if (viewType == 0) {
            View view = layoutInflater.inflate(R.layout.appointment_list_row, parent, false);
            return new AppointmentViewHolder(view);
        }
        if (viewType == this.loadingViewType) {
            View view = layoutInflater.inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        }
        View view = layoutInflater.inflate(R.layout.appointment_list_row, parent, false);
        return new AppointmentViewHolder(view);
    }

    public final class LoadingViewHolder
    extends RecyclerView.ViewHolder {
        public View binding;

        public LoadingViewHolder(View view) {
            super(view);
            this.binding = view;
        }
    }

    public final class AppointmentViewHolder
    extends RecyclerView.ViewHolder {
        /**
         * The inflated row root, used for findViewById lookups during binding.
         */
        public View binding;

        public AppointmentViewHolder(View view) {
            super(view);
            this.binding = view;
        }

        // The adapter that created this holder.
        public final AppointmentListAdapter getAdapter() {
            return AppointmentListAdapter.this;
        }
    }

}
