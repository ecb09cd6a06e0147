/*
 * Pages the user's schedule list into a RecyclerView. Each row shows the expected start time, the
 * assigned manager, and a click stream. When showLoading is set and the list is not empty, one
 * extra loading row is appended after the last item. getItemCount and getItemViewType must agree
 * on where that row is. onCreateViewHolder chooses the row layout from the view type, and
 * onBindViewHolder fills schedule rows while leaving the loading row untouched. DIFF_CALLBACK lets
 * the paged list diff items by their schedule.
 */
package app.medical.ui.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.DatePatterns
import app.net.ApiClient
import com.bumptech.glide.Glide
import com.garlevio.rebless.R
import com.garlevio.rebless.models.medicalRecords.ScheduleList
import com.jakewharton.rxbinding3.view.clicks
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

/**
 * 내 예약 목록 리스트 어댑터
 */
class ScheduleAdapter : PagedListAdapter<ScheduleList, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * View type for the trailing loading row; schedule rows use 0.
     */
    private val loadingViewType = 1

    /**
     * Read by getItemCount and getItemViewType on each call, so the loading row only shows or
     * hides after the adapter is notified of a change.
     */
    @JvmField
    var showLoading: Boolean = false

    /**
     * Holds the parent from the most recent onCreateViewHolder call and stays null until the first
     * view holder is created.
     */
    var recyclerParent: ViewGroup? = null

    class ScheduleViewHolder(val root: View): RecyclerView.ViewHolder(root)

    class LoadingViewHolder(val root: View): RecyclerView.ViewHolder(root)

    /**
     * Example: with 5 paged items and showLoading true, the count is 6. With 0 items it stays 0
     * even when showLoading is true, so an empty list never shows a lone loading row.
     */
    override fun getItemCount(): Int {
        return super.getItemCount() + if (super.getItemCount() != 0)
            if (showLoading) 1 else 0
        else
            0
    }

    /**
     * The loading type is given only to the last position while showLoading is true. With 5 items
     * plus loading, position 5 gets loadingViewType and positions 0 to 4 get 0.
     */
    override fun getItemViewType(position: Int): Int {
        val howmany = itemCount - 1

        return if (showLoading && position == howmany) {
            loadingViewType
        }
        else {
            0
        }
    }

    /**
     * Unknown view types fall back to the schedule row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        recyclerParent = parent
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            0 -> ScheduleViewHolder(inflater.inflate(R.layout.clinic_list_records_row, parent,false))
            loadingViewType -> LoadingViewHolder(inflater.inflate(R.layout.layout_loading_item, parent, false))
            else -> ScheduleViewHolder(inflater.inflate(R.layout.clinic_list_records_row, parent,false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is ScheduleViewHolder -> {

                // Loading rows never reach this line, so position always falls within the paged
                // items. getItem can still return null for a page that has not loaded yet, and let
                // then skips binding.
                val item = getItem(position)

                item?.let {                                                         //contact: 일정, manager: 담당의
                    //1-1.  예약 정보
                    val contact = item.schedule

                    if (contact != null) {
                        //1-2. 예약 날짜 및 시간 구하기
                        holder.root.findViewById<TextView>(R.id.text_date).apply {

                            // The date text stays empty when scheduleExpectStartDatetime is null
                            // or empty.
                            var willPlayAt = ""
                            if (!contact.scheduleExpectStartDatetime.isNullOrEmpty()){

                                // The start time is parsed as an ISO-8601 timestamp with offset
                                // and reformatted with DatePatterns.fullDateTime. A positive
                                // scheduleProgressSec appends the duration, giving "<date>
                                // (<duration>)".
                                willPlayAt = if (contact.scheduleProgressSec > 0){
                                    val staticTime = ApiClient.formatDuration(contact.scheduleProgressSec, holder.root.context).trim()

                                    // When the formatted duration trims to empty, the date is
                                    // shown alone without empty parentheses.
                                    if (staticTime.isEmpty()){
                                        "${ApiClient.convertDate(contact.scheduleExpectStartDatetime,
                                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX"),
                                            SimpleDateFormat(DatePatterns.fullDateTime))}"
                                    }
                                    else{
                                        "${
                                        ApiClient.convertDate(contact.scheduleExpectStartDatetime,
                                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX"),
                                            SimpleDateFormat(DatePatterns.fullDateTime)
                                        )
                                        } (${ApiClient.formatDuration(contact.scheduleProgressSec, holder.root.context).trim()})"
                                    }
                                }else{
                                    ApiClient.convertDate(contact.scheduleExpectStartDatetime,
                                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX"),
                                        SimpleDateFormat(DatePatterns.fullDateTime)
                                    )
                                }
                            }

                            //1-3. 취소된 예약은 취소선으로 표시
                            if (contact.scheduleStatus == ReservationStatus.CANCEL.code){
                                // Canceled schedules get this color plus the strikethrough flag,
                                // which is OR-ed in so the other paint flags are kept.
                                setTextColor(Color.parseColor("#bb4a31"))
                                val flag = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                                paintFlags = flag
                            }else{
                                setTextColor(Color.parseColor("#317cbb"))
                                // Clears the strikethrough flag, which removes a strikethrough left on a
                                // recycled row that showed a canceled schedule.
                                paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                            }

                            // The text is set after the styling, so an empty willPlayAt still
                            // clears the old text of a recycled row.
                            text = willPlayAt
                        }
                    } else {
                        // Without schedule info only the text is cleared; the color and
                        // strikethrough from an earlier bind stay as they were.
                        holder.root.findViewById<TextView>(R.id.text_date).text = ""
                    }

                    //1-4. 담당의 리스트
                    val manager = item.manager
                    // Without a manager, name and specialty are cleared and the image shows the
                    // empty picture.
                    if (manager != null) {
                        holder.root.findViewById<TextView>(R.id.text_name).apply {
                            text = manager.managerName
                        }

                        holder.root.findViewById<TextView>(R.id.text_manager_specialist).apply {
                            text = manager.managerSpecialist
                        }

                        // The same empty picture is used while loading and on error, and
                        // circleCrop gives a round image.
                        Glide.with(holder.root.context).load(manager.managerImageUrl)
                            .placeholder(R.drawable.img_picture_empty_main)
                            .error(R.drawable.img_picture_empty_main)
                            .circleCrop()
                            .into(holder.root.findViewById(R.id.image_manager) as ImageView)
                    } else {
                        TelemedicineAdapter.clearManager(holder.root)
                    }

                    //3. 내 예약 목록 클릭 이벤트
                    val root = holder.root.findViewById<View>(R.id.container)
                    // MedicalRecordsClickConsumer reads the holder's position when the row is tapped.
                    root.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(MedicalRecordsClickConsumer<Any>(holder))
                }
            }

            // The loading row's layout needs no binding.
            holder is LoadingViewHolder -> {}
        }
    }

    companion object {
        /**
         * Shared by every adapter instance through the superclass constructor.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ScheduleList> = object :
            DiffUtil.ItemCallback<ScheduleList>() {
            override fun areItemsTheSame(oldItem: ScheduleList, newItem: ScheduleList): Boolean {
                // Two items count as the same entry when their schedule objects are equal by ==.
                return oldItem.schedule == newItem.schedule
            }

            override fun areContentsTheSame(oldItem: ScheduleList, newItem: ScheduleList): Boolean {
                // Contents count as unchanged only when the whole ScheduleList is equal, so a
                // change to the manager alone also triggers a rebind.
                return oldItem == newItem
            }
        }
    }
}
