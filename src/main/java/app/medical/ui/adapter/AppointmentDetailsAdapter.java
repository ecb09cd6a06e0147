/*
 * RecyclerView adapter that shows WeekReservableSchedule entries as time buttons and keeps at most
 * one of them selected. Each bind parses the schedule's start time into a 12-hour label and
 * highlights the button when its position equals selectedPosition. Each bind also subscribes a
 * throttled click stream to AppointmentDetailsClickConsumer. That consumer writes its position
 * into selectedPosition and rebinds every row, so the highlight moves to the tapped button and the
 * tap is reported on LiveEventBus.
 */
package app.medical.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.models.appointment.WeekReservableSchedule;
import com.jakewharton.rxbinding3.view.RxView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class AppointmentDetailsAdapter
extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, read directly by getItemCount and onBindViewHolder. Replacing it needs a
     * notify call before the change shows, and null counts as zero rows.
     */
    public ArrayList<WeekReservableSchedule> schedules = new ArrayList<>();
    public int selectedPosition;

    public AppointmentDetailsAdapter() {
        // -1 means nothing is selected, because no bound position can equal it.
        this.selectedPosition = -1;
    }

    @Override
    public final int getItemCount() {
        ArrayList<WeekReservableSchedule> arrayList = this.schedules;
        // A null list yields zero rows instead of failing.
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only DetailsViewHolder rows are bound, and any other holder is left untouched.
        if (viewHolder instanceof DetailsViewHolder) {
            ArrayList<WeekReservableSchedule> content = this.schedules;
            if (content != null) {
                DetailsViewHolder detailsViewHolder = (DetailsViewHolder)viewHolder;
                WeekReservableSchedule schedule = content.get(position);
                Button button = (Button)detailsViewHolder.binding.findViewById(R.id.btn_time);
                String date = schedule.getScheduleExpectStartDatetime();
                // XXX accepts an ISO-8601 offset such as +09:00 or Z, so a value ending in
                // T14:30:00+09:00 parses.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault());
                String time;
                // An empty start time skips parsing and leaves the button label blank.
                if (date.length() > 0) {
                    try {
                        Date parsed = format.parse(date);
                        // The pattern is 12-hour time with a marker, so 14:30 shows as "02:30 PM".
                        time = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(parsed);
                    }
                    catch (ParseException parseException) {
                        // Text that does not match the pattern is logged, and the label falls back
                        // to blank instead of failing the bind.
                        parseException.printStackTrace();
                        time = "";
                    }
                } else {
                    time = "";
                }
                button.setText(time);
                // The highlight depends only on selectedPosition, so after the click consumer
                // rebinds, exactly the tapped row shows as selected.
                button.setSelected(detailsViewHolder.getAdapter().selectedPosition == position);
                // The selected row gets white text and every other row gets black.
                button.setTextColor(detailsViewHolder.getAdapter().selectedPosition == position ? Color.parseColor("#ffffff") : Color.parseColor("#000000"));
                // throttleFirst passes the first click and drops further clicks for 500 ms, so a
                // quick double tap selects and posts once.
                RxView.clicks(button)
                        .throttleFirst(500L, TimeUnit.MILLISECONDS)
                        .subscribe(new AppointmentDetailsClickConsumer(detailsViewHolder, position, schedule));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.appointment_details_list_row, viewGroup, false);
        return new DetailsViewHolder(view);
    }

    public final class DetailsViewHolder
    extends RecyclerView.ViewHolder {
        /**
         * The inflated row root, used for findViewById lookups during binding.
         */
        public View binding;

        public DetailsViewHolder(View view) {
            super(view);
            this.binding = view;
        }

        // The adapter that created this holder.
        public final AppointmentDetailsAdapter getAdapter() {
            return AppointmentDetailsAdapter.this;
        }
    }

}
