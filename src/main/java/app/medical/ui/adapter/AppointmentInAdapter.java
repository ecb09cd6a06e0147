/*
 * Horizontal list of reservable time buttons that sits inside one row of AppointmentListAdapter.
 * Binding formats each ReservableSchedule start time as a 12-hour label and selects the button
 * whose position matches selectedPosition. Clicks pass a 500 ms throttle to
 * AppointmentInClickConsumer, which updates the selection. The consumer then reports both the
 * button position and this adapter's appointmentPosition.
 */
package app.medical.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.models.appointment.ReservableSchedule;
import com.jakewharton.rxbinding3.view.RxView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class AppointmentInAdapter
extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Index of the outer list row that owns this adapter. It is fixed at construction and posted
     * with every click so listeners can tell which row the time belongs to.
     */
    public int appointmentPosition;
    /**
     * Starts empty and is replaced by AppointmentListAdapter with the manager's list. Null counts
     * as zero rows.
     */
    public ArrayList<ReservableSchedule> schedules;
    public int selectedPosition;

    public AppointmentInAdapter(int appointmentPosition) {
        this.schedules = new ArrayList<>();
        // -1 means no time is selected yet.
        this.selectedPosition = -1;
        this.appointmentPosition = appointmentPosition;
    }

    @Override
    public final int getItemCount() {
        ArrayList<ReservableSchedule> arrayList = this.schedules;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only AppointmentInViewHolder rows are bound, and other holders are ignored.
        if (viewHolder instanceof AppointmentInViewHolder) {
            ArrayList<ReservableSchedule> arrayList = this.schedules;
            if (arrayList != null) {
                AppointmentInViewHolder holder = (AppointmentInViewHolder)viewHolder;
                ReservableSchedule reservableSchedule = arrayList.get(position);
                Button button = (Button)holder.binding.findViewById(R.id.btn_time);
                // Only the selected state is set here, and the text color is not changed.
                button.setSelected(holder.getAdapter().selectedPosition == position);
                String date = reservableSchedule.getScheduleExpectStartDatetime();
                // The XXX pattern letter expects an ISO-8601 zone offset such as +09:00 or Z after
                // the seconds.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault());
                String time;
                // An empty start time skips parsing and shows a blank label.
                if (date.length() > 0) {
                    try {
                        Date parsed = format.parse(date);
                        // Output is 12-hour time with an AM/PM marker, e.g. "09:05 AM".
                        time = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(parsed);
                    }
                    catch (ParseException parseException) {
                        // Unparseable text is logged, and the label falls back to blank so the
                        // bind still completes.
                        parseException.printStackTrace();
                        time = "";
                    }
                } else {
                    time = "";
                }
                button.setText(time);
                // A new throttled subscription is made on each bind, and it carries the position
                // being bound.
                RxView.clicks(button)
                        .throttleFirst(500L, TimeUnit.MILLISECONDS)
                        .subscribe(new AppointmentInClickConsumer(holder, position));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated without attaching, since RecyclerView attaches it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.appointment_list_in_row, viewGroup, false);
        return new AppointmentInViewHolder(view);
    }

    public final class AppointmentInViewHolder
    extends RecyclerView.ViewHolder {
        public View binding;

        public AppointmentInViewHolder(View view) {
            super(view);
            this.binding = view;
        }

        // The adapter that created this holder.
        public final AppointmentInAdapter getAdapter() {
            return AppointmentInAdapter.this;
        }
    }

}
