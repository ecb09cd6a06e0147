/*
 * Lists ScheduleList items in a RecyclerView with two row layouts, chosen by whether an item
 * carries a meeting. getItemViewType returns 0 for items with a non-null meeting and
 * defaultViewType (1) otherwise. onCreateViewHolder turns 0 into a ScheduleHolder over
 * clinic_list_row and every other type into a DefaultHolder over clinic_list_default_row.
 * onBindViewHolder then fills the date, manager name, specialty and photo, and subscribes
 * throttled click streams that hand a code, the position and the holder to ScheduleRowClickAction.
 * telemedicineModel must be assigned before the RecyclerView asks for a count, a type or a bind,
 * because each of those methods throws while it is null.
 */
package app.medical.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.DatePatterns;
import app.net.ApiClient;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Glide;
import com.garlevio.rebless.R;
import com.jakewharton.rxbinding3.view.RxView;
import com.garlevio.rebless.models.telemedicine.Manager;
import com.garlevio.rebless.models.telemedicine.Schedule;
import com.garlevio.rebless.models.telemedicine.ScheduleList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.ScheduleRowClickAction;

public final class TelemedicineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the parent given to the most recent onCreateViewHolder call; it is overwritten each
     * time a holder is created.
     */
    public ViewGroup parentView;
    /**
     * Backing list, where list index equals adapter position; it stays null until a caller assigns
     * it, and a null list is never treated as empty.
     */
    public ArrayList<ScheduleList> telemedicineModel;
    /**
     * View type for rows without a meeting, fixed at 1 by the constructor so it can never collide
     * with the 0 used for meeting rows.
     */
    public final int defaultViewType;

    public TelemedicineAdapter() {
        super();
        defaultViewType = 1;
    }

    /** Clears a row's manager name, specialty and photo, for an item that has no manager. */
    static void clearManager(View row) {
        ((TextView) row.findViewById(R.id.text_name)).setText("");
        ((TextView) row.findViewById(R.id.text_manager_specialist)).setText("");
        ImageView imageManager = row.findViewById(R.id.image_manager);
        // Clearing the Glide target first cancels any load still pending from this recycled row's
        // earlier item, so that item's photo cannot land after the empty picture is set.
        Glide.with(row.getContext()).clear(imageManager);
        imageManager.setImageResource(R.drawable.img_picture_empty_main);
    }

    @Override
    public int getItemCount() {
        // The field is read once into a local so the null check and the size call see the same
        // list.
        final ArrayList<ScheduleList> telemedicineList = this.telemedicineModel;
        if (telemedicineList != null) {
            return telemedicineList.size();
        }
        // Reached only when telemedicineModel was never set. If the Intrinsics call returns, throw null
        // still ends the call with a NullPointerException.
        Intrinsics.throwUninitializedPropertyAccessException("telemedicineModel");
        throw null;
    }

    @Override
    public int getItemViewType(int viewPosition) {
        final ArrayList<ScheduleList> telemedicineList = this.telemedicineModel;
        if (telemedicineList != null) {
            // Example: an item whose getMeeting() is non-null gives 0 and a ScheduleHolder; one
            // with a null meeting gives 1 and a DefaultHolder. A position outside the list makes
            // ArrayList.get throw IndexOutOfBoundsException.
            return telemedicineList.get(viewPosition).getMeeting() != null ? 0 : defaultViewType;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("telemedicineModel");
            throw null;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ArrayList<ScheduleList> telemedicineList = this.telemedicineModel;
        if (telemedicineList != null) {
            // The branch follows the holder's class, which onCreateViewHolder chose from the view
            // type, so the same list item is bound differently in the two row kinds.
            if (holder instanceof ScheduleHolder) {
                ScheduleHolder scheduleHolder = (ScheduleHolder) holder;
                Object item = telemedicineList.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "it[position]");
                final ScheduleList scheduleList = (ScheduleList) item;
                Intrinsics.checkNotNullParameter(scheduleList, "item");
                Button mButton = (Button) scheduleHolder.mBinding.findViewById(R.id.btn_remoto);
                Intrinsics.checkNotNullExpressionValue(mButton, "binding.findViewById<Button>(R.id.btn_remoto)");
                // The remoto label is set from the string resource on every bind, so a recycled
                // row always shows it.
                mButton.setText(scheduleHolder.mBinding.getContext().getString(R.string.telemedicine_remoto));
                Schedule mSchedule = scheduleList.getSchedule();
                // With a null schedule the date view is cleared so no earlier text stays on the
                // row.
                if (mSchedule != null) {
                    TextView mTextView = (TextView) scheduleHolder.mBinding.findViewById(R.id.text_date);
                    Intrinsics.checkNotNullExpressionValue(mTextView, "binding.findViewById<TextView>(R.id.text_date)");
                    CharSequence startDatetime = mSchedule.getScheduleExpectStartDatetime();
                    // Only a non-empty start datetime is converted. Input is read with the pattern
                    // yyyy-MM-dd'T'HH:mm:ssXXX, which expects seconds and a zone offset such as
                    // +09:00 or Z, and output uses DatePatterns.fullDateTime. A null or empty
                    // value shows an empty string.
                    mTextView.setText((startDatetime != null && startDatetime.length() != 0) ? ApiClient.convertDate(mSchedule.getScheduleExpectStartDatetime(), new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX"), new SimpleDateFormat(DatePatterns.fullDateTime)) : "");
                } else {
                    ((TextView) scheduleHolder.mBinding.findViewById(R.id.text_date)).setText("");
                }
                Manager manager2 = scheduleList.getManager();
                // With a null manager the name and specialist views are cleared and the image shows
                // the empty picture.
                if (manager2 != null) {
                    TextView mTextView = (TextView) scheduleHolder.mBinding.findViewById(R.id.text_name);
                    Intrinsics.checkNotNullExpressionValue(mTextView, "binding.findViewById<TextView>(R.id.text_name)");
                    mTextView.setText(manager2.getManagerName());
                    mTextView = (TextView) scheduleHolder.mBinding.findViewById(R.id.text_manager_specialist);
                    Intrinsics.checkNotNullExpressionValue(mTextView, "binding.findViewById<Tex\u2026.text_manager_specialist)");
                    mTextView.setText(manager2.getManagerSpecialist());
                    // Meeting rows set the empty picture only as the placeholder shown while
                    // loading, and the photo is cropped to a circle.
                    Glide.with(scheduleHolder.mBinding.getContext()).load(manager2.getManagerImageUrl()).placeholder(R.drawable.img_picture_empty_main).circleCrop().into((ImageView) scheduleHolder.mBinding.findViewById(R.id.image_manager));
                } else {
                    clearManager(scheduleHolder.mBinding);
                }
                // throttled clicks; the first argument selects which view's action runs
                Button btnRemoto = (Button) scheduleHolder.mBinding.findViewById(R.id.btn_remoto);
                Intrinsics.checkNotNullExpressionValue(btnRemoto, "binding.findViewById<Button>(R.id.btn_remoto)");
                Intrinsics.checkNotNullParameter(btnRemoto, "$this$clicks");
                // throttleFirst(500 ms) lets the first click in each 500 ms window through and
                // drops the rest: taps at 0, 200 and 600 ms fire for 0 and 600 only. Code 0 is
                // used for btn_remoto, and the position is the one captured at this bind.
                RxView.clicks(btnRemoto).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new ScheduleRowClickAction(0, position, scheduleHolder));
                View btnDelete = scheduleHolder.mBinding.findViewById(R.id.btn_del);
                Intrinsics.checkNotNullExpressionValue(btnDelete, "binding.findViewById<ImageButton>(R.id.btn_del)");
                Intrinsics.checkNotNullParameter(btnDelete, "$this$clicks");
                // Code 1 goes with btn_del, under the same 500 ms throttle.
                RxView.clicks(btnDelete).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new ScheduleRowClickAction(1, position, scheduleHolder));
                View mLinearLayout = scheduleHolder.mBinding.findViewById(R.id.container);
                Intrinsics.checkNotNullExpressionValue(mLinearLayout, "binding.findViewById<LinearLayout>(R.id.container)");
                Intrinsics.checkNotNullParameter(mLinearLayout, "$this$clicks");
                // Code 2 goes with the whole row container, so a tap outside the two buttons
                // reaches the action too.
                RxView.clicks(mLinearLayout).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new ScheduleRowClickAction(2, position, scheduleHolder));
            } else if (holder instanceof DefaultHolder) {
                DefaultHolder defaultHolder = (DefaultHolder) holder;
                Object item = telemedicineList.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "it[position]");
                final ScheduleList scheduleList = (ScheduleList) item;
                Intrinsics.checkNotNullParameter(scheduleList, "item");
                Schedule mSchedule = scheduleList.getSchedule();
                if (mSchedule != null) {
                    TextView mTextView = (TextView) defaultHolder.mBinding.findViewById(R.id.text_date);
                    Intrinsics.checkNotNullExpressionValue(mTextView, "binding.findViewById<TextView>(R.id.text_date)");
                    CharSequence startDatetime = mSchedule.getScheduleExpectStartDatetime();
                    mTextView.setText((startDatetime != null && startDatetime.length() != 0) ? ApiClient.convertDate(mSchedule.getScheduleExpectStartDatetime(), new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX"), new SimpleDateFormat(DatePatterns.fullDateTime)) : "");
                } else {
                    ((TextView) defaultHolder.mBinding.findViewById(R.id.text_date)).setText("");
                }
                Manager manager2 = scheduleList.getManager();
                if (manager2 != null) {
                    TextView mTextView = (TextView) defaultHolder.mBinding.findViewById(R.id.text_name);
                    Intrinsics.checkNotNullExpressionValue(mTextView, "binding.findViewById<TextView>(R.id.text_name)");
                    mTextView.setText(manager2.getManagerName());
                    mTextView = (TextView) defaultHolder.mBinding.findViewById(R.id.text_manager_specialist);
                    Intrinsics.checkNotNullExpressionValue(mTextView, "binding.findViewById<Tex\u2026.text_manager_specialist)");
                    mTextView.setText(manager2.getManagerSpecialist());
                    // Unlike meeting rows, the empty picture is set here both as the placeholder
                    // and as the error image.
                    Glide.with(defaultHolder.mBinding.getContext()).load(manager2.getManagerImageUrl()).placeholder(R.drawable.img_picture_empty_main).error(R.drawable.img_picture_empty_main).circleCrop().into((ImageView) defaultHolder.mBinding.findViewById(R.id.image_manager));
                } else {
                    clearManager(defaultHolder.mBinding);
                }
                View btnDelete = defaultHolder.mBinding.findViewById(R.id.btn_del);
                Intrinsics.checkNotNullExpressionValue(btnDelete, "binding.findViewById<ImageButton>(R.id.btn_del)");
                Intrinsics.checkNotNullParameter(btnDelete, "$this$clicks");
                // Code 1 for btn_del, throttled to the first click in each 500 ms window.
                RxView.clicks(btnDelete).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new ScheduleRowClickAction(1, position, defaultHolder));
                View mLinearLayout = defaultHolder.mBinding.findViewById(R.id.container);
                Intrinsics.checkNotNullExpressionValue(mLinearLayout, "binding.findViewById<LinearLayout>(R.id.container)");
                Intrinsics.checkNotNullParameter(mLinearLayout, "$this$clicks");
                // Code 2 for the row container, with the same throttle.
                RxView.clicks(mLinearLayout).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new ScheduleRowClickAction(2, position, defaultHolder));
            }
        } else {
            // Reached when telemedicineModel is null at bind time; the bind fails instead of
            // leaving the row empty.
            Intrinsics.throwUninitializedPropertyAccessException("telemedicineModel");
            throw null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.parentView = parent;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        // Type 0 comes from getItemViewType for items with a meeting and gets the full row layout
        // with the remoto button.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.clinic_list_row, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026_list_row, parent, false)");
            viewHolder = new ScheduleHolder(view);
        } else if (viewType == defaultViewType) {
            View view2 = inflater.inflate(R.layout.clinic_list_default_row, parent, false);
            Intrinsics.checkNotNullExpressionValue(view2, "inflater.inflate(R.layou\u2026fault_row, parent, false)");
            viewHolder = new DefaultHolder(view2);
        } else {
            View view3 = inflater.inflate(R.layout.clinic_list_default_row, parent, false);
            Intrinsics.checkNotNullExpressionValue(view3, "inflater.inflate(R.layou\u2026fault_row, parent, false)");
            viewHolder = new DefaultHolder(view3);
        }
        return viewHolder;
    }

    /**
     * Keeps the inflated clinic_list_row in mBinding; onBindViewHolder looks up child views by id
     * on each bind instead of caching them.
     */
    public final class ScheduleHolder extends RecyclerView.ViewHolder {
        public View mBinding;

        public ScheduleHolder(View binding) {
            super(binding);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.mBinding = binding;
        }
    }

    /**
     * Keeps the inflated clinic_list_default_row in mBinding; as with ScheduleHolder, child views
     * are looked up by id on each bind.
     */
    public final class DefaultHolder extends RecyclerView.ViewHolder {
        public View mBinding;

        public DefaultHolder(View binding) {
            super(binding);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.mBinding = binding;
        }
    }
}
