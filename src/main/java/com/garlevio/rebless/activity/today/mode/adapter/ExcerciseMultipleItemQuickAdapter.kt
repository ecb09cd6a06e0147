/*
 * Binds a RecyclerView list of exercise setting rows. Each row's view type picks its layout, and
 * the item's value is cast per type: an Int for mode, direction, speed, extension and flexion, and
 * a Pair for counts, times and the up/down select row. convert draws each row from the data list.
 * The update and enable methods instead change the views of holders currently on screen and leave
 * the data untouched, so a later rebind draws the stored values again. Child button clicks are
 * registered in onCreateViewHolder for the host to handle, and the companion fields hold up/down
 * state shared with other code.
 */
package com.garlevio.rebless.activity.today.mode.adapter

import android.os.Handler
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.net.ApiClient
import app.common.base.DebugLog
import app.exercise.click.ExerciseItemType as ExcerciseItemType
import app.exercise.click.ExerciseCounterCallback
import app.exercise.click.ExerciseHandler
import app.exercise.click.ExerciseListItem
import app.network.pair.KeyValueEntry
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garlevio.rebless.R
import com.garlevio.rebless.models.common.DirectionType
import com.garlevio.rebless.models.common.ExcerciseMode
import org.greenrobot.eventbus.EventBus
import util.text.format.getRomStringText
import util.text.format.getRomUpDownStringText

class ExcerciseMultipleItemQuickAdapter(data: MutableList<ExerciseListItem>) : BaseMultiItemQuickAdapter<ExerciseListItem, BaseViewHolder>(data) {

    companion object {
        /**
         * Stays -1 until updateItemValue handles an ITEM_ROM_UP_DOWN row. It then becomes 0 when
         * that row's stored value is 0 and 1 otherwise. Because it lives in the companion, it is
         * shared by every instance of this adapter.
         */
        var upDownFlag: Int = -1
        /**
         * As a lateinit property, reading it before something assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var handler: ExerciseHandler
        /**
         * Adapter position of the most recently bound up/down select row, overwritten on each bind
         * of that type; -1 before any such bind.
         */
        var upDownSelectPos: Int = -1
    }

    init {
        // 각각의 아이템 타입 / 레이아웃을 추가한다.
        addItemType(ExcerciseItemType.ITEM_MODE.value, R.layout.excercise_item_layout_mode)
        addItemType(ExcerciseItemType.ITEM_DIRECTION.value, R.layout.excercise_item_layout_directions)
        addItemType(ExcerciseItemType.ITEM_ROM.value, R.layout.excercise_item_layout_rom)
        // Five item types share the select_limit layout, so convert tells them apart by
        // itemViewType and sets the title and visibilities itself.
        addItemType(ExcerciseItemType.ITEM_COUNTS.value, R.layout.excercise_item_layout_select_limit)
        addItemType(ExcerciseItemType.ITEM_TIMES.value, R.layout.excercise_item_layout_select_limit)
        addItemType(ExcerciseItemType.ITEM_SPEED.value, R.layout.excercise_item_layout_select_limit)
        addItemType(ExcerciseItemType.ITEM_FLEXION.value, R.layout.excercise_item_layout_select_limit)
        addItemType(ExcerciseItemType.ITEM_EXTENSION.value, R.layout.excercise_item_layout_select_limit)
        addItemType(ExcerciseItemType.ITEM_ROM_UP_DOWN.value, R.layout.excercise_item_layout_rom_up_down)
        addItemType(ExcerciseItemType.ITEM_ROM_UP_DOWN_SELECT.value, R.layout.excercise_item_layout_up_down_select_limit)
    }

    /**
     * Each branch casts item.value to the type its row expects. A wrong Int value throws
     * ClassCastException at once, while the Pair casts are unchecked and fail only when first or
     * second is read as Int.
     */
    override fun convert(holder: BaseViewHolder, item: ExerciseListItem) {

        when (holder.itemViewType) {

            ExcerciseItemType.ITEM_MODE.value -> {
                // 선택한 아이템 데이터 (Int) 를 받아온다. (전달한 데이터 ExcerciseMode)
                val modeVal = item.value as Int

                val activeButton: Button = holder.getView(R.id.mode_layout_active_button)
                val passiveButton: Button = holder.getView(R.id.mode_layout_passive_button)

                // 액티브 / 패시브 버튼을 선택한 아이템이 각각의 타입이라면 활성화해준다.
                activeButton.isSelected = modeVal == ExcerciseMode.ACTIVE.value
                // If modeVal matches neither constant, both buttons end up unselected and both are
                // painted grey by the next call.
                passiveButton.isSelected = modeVal == ExcerciseMode.PASSIVE.value

                // Colors follow isSelected, so this must run after both flags are set above.
                updateButtonColorsWithResources(activeButton, passiveButton)
            }

            ExcerciseItemType.ITEM_DIRECTION.value -> {
                val directionVal = item.value as Int
                val leftButton: Button = holder.getView(R.id.direction_layout_left_button)
                val rightButton: Button = holder.getView(R.id.direction_layout_right_button)

                // 왼쪽 / 오른쪽 버튼을 선택한 아이템이 각각의 타입이라면 활성화 해준다.
                leftButton.isSelected = directionVal == DirectionType.LEFT.index
                // Same rule as the mode row: exactly one button is selected when the value equals
                // LEFT.index or RIGHT.index, and neither otherwise.
                rightButton.isSelected = directionVal == DirectionType.RIGHT.index

                updateButtonColorsWithResources(leftButton, rightButton)
            }

            ExcerciseItemType.ITEM_ROM.value -> {

            }


            ExcerciseItemType.ITEM_ROM_UP_DOWN.value -> {
                val up: Button = holder.getView<Button>(R.id.row_up)
                val down: Button = holder.getView<Button>(R.id.row_down)

                // Every bind clears both buttons. An up or down selection drawn by updateItemValue
                // therefore lasts only until this row is rebound.
                up.isSelected = false
                down.isSelected = false
                updateButtonColors(up, down)

            }

            ExcerciseItemType.ITEM_COUNTS.value, ExcerciseItemType.ITEM_TIMES.value -> {

                //Set Visibility of count and limit textview
                holder.setVisible(R.id.select_limit_layout_count_textview, true)
                holder.setVisible(R.id.select_limit_layout_seperator_textview, true)
                holder.setVisible(R.id.select_limit_layout_limit_textview, true)

                // Start empty; the outer case admits only ITEM_COUNTS and ITEM_TIMES, so one of
                // the two branches below always fills them.
                var title = String()
                var countText = String()
                var limitText = String()

                // first is the goal and second the current value; for example Pair(10, 3) shows
                // "3 / 10". For ITEM_TIMES both halves go through formatTime.
                val countTimePair: Pair<Int, Int> = item.value as Pair<Int, Int>

                if (holder.itemViewType == ExcerciseItemType.ITEM_COUNTS.value) {
                    title = mContext.getString(R.string.count_key)

                    countText = countTimePair.second.toString()
                    limitText = countTimePair.first.toString()

                } else if (holder.itemViewType == ExcerciseItemType.ITEM_TIMES.value) {
                    title = mContext.getString(R.string.time_key)

                    // Both pair values go to formatDuration as stored. updateCountText, by
                    // contrast, multiplies its value by 60 before formatting.
                    countText = ApiClient.formatDuration(countTimePair.second, mContext)
                    limitText = ApiClient.formatDuration(countTimePair.first, mContext)
                }

                holder.setText(R.id.select_limit_layout_title_button, title)
                holder.setText(R.id.select_limit_layout_count_textview, countText)
                holder.setText(R.id.select_limit_layout_limit_textview, limitText)
                // The separator view holds a literal slash here, while the speed, extension and
                // flexion rows reuse the same view to show their value.
                holder.setText(R.id.select_limit_layout_seperator_textview, "/")
            }

            ExcerciseItemType.ITEM_ROM_UP_DOWN_SELECT.value -> {
                val position = holder.adapterPosition
                // Recorded at bind time, so it reflects the position when this row was last drawn,
                // not after later list moves.
                upDownSelectPos = position

                val limitValue: Pair<Int, Int> = item.value as Pair<Int, Int>
                val plusButton: Button = holder.getView<Button>(R.id.btn_plus)

                // The text follows whatever selected state the plus button view holds at bind
                // time. For example, with Pair(30, 90) a selected plus shows the text for 90, and
                // otherwise the text for 30.
                val upDownText: String = if (plusButton.isSelected) {
                    String.format("%s", getRomUpDownStringText(limitValue.second, mContext))
                } else {
                    String.format("%s", getRomUpDownStringText(limitValue.first, mContext))
                }

                holder.setText(R.id.text_sub_title, upDownText)


            }

            ExcerciseItemType.ITEM_SPEED.value, ExcerciseItemType.ITEM_EXTENSION.value, ExcerciseItemType.ITEM_FLEXION.value -> {
                //Set Visibility of count and limit textview
                holder.setVisible(R.id.select_limit_layout_count_textview, false)
                // Only the separator stays visible for these single-value rows, and it carries the
                // value text set at the end of this branch.
                holder.setVisible(R.id.select_limit_layout_seperator_textview, true)
                holder.setVisible(R.id.select_limit_layout_limit_textview, false)

                val newValue: Int = item.value as Int
                DebugLog.logDebug("test", "convert newValue ${newValue}")
                var title = String()
                // Speed shows the raw integer, so 5 is shown as "5". Extension and flexion replace
                // it with the range-of-motion text from getRomStringText.
                var text: String = newValue.toString()

                if (holder.itemViewType == ExcerciseItemType.ITEM_SPEED.value) {
                    title = mContext.getString(R.string.speed_key)
                } else if (holder.itemViewType == ExcerciseItemType.ITEM_EXTENSION.value) {
                    title = mContext.getString(R.string.expand_key)

                    text = String.format("%s", getRomStringText(newValue, mContext))
                } else if (holder.itemViewType == ExcerciseItemType.ITEM_FLEXION.value) {
                    title = mContext.getString(R.string.collapse_key)

                    text = String.format("%s", getRomStringText(newValue, mContext))
                }

                holder.setText(R.id.select_limit_layout_title_button, title)
                holder.setText(R.id.select_limit_layout_seperator_textview, text)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        // The same id list is attached to the holder of every view type. Clicks on these children
        // reach the adapter's item-child click listener rather than being handled here.
        viewHolder.addOnClickListener(
            R.id.mode_layout_active_button,
            R.id.mode_layout_passive_button,
            R.id.direction_layout_left_button,
            R.id.direction_layout_right_button,
            R.id.select_limit_layout_decrease_button,
            R.id.select_limit_layout_increase_button,
            R.id.btn_minus,
            R.id.btn_plus,
            R.id.row_down,
            R.id.row_up
        );


        when (viewType) {
            // ROM item: touches on the increase / decrease buttons are forwarded to the counter handler
            2 -> {
                // Handler(Callback) binds to the looper of the calling thread. Each holder created
                // for this view type gets its own Handler feeding the shared
                // ExerciseCounterCallback instance.
                val handler = Handler(ExerciseCounterCallback.instance)

                val increaseButton = viewHolder.getView<Button>(R.id.rom_layout_increase_button)
                val decreaseButton = viewHolder.getView<Button>(R.id.rom_layout_decrease_button)

                // Every touch event, whether down, move or up, posts one message whose what is the
                // touched button's id, with zero delay. Returning false leaves the event
                // unconsumed, so the button's normal press and click handling still runs.
                increaseButton.setOnTouchListener { v, _ ->
                    handler.sendEmptyMessageDelayed(v.id, 0)
                    false
                }
                decreaseButton.setOnTouchListener { v, _ ->
                    handler.sendEmptyMessageDelayed(v.id, 0)
                    false
                }
            }
        }


        return viewHolder
    }

    /**
     * Selected buttons get colorPrimary and all others color_D2D2D2, resolved through
     * ContextCompat. updateButtonColorsWithResources produces the same mapping through Resources.
     */
    fun updateButtonColors(vararg buttons: Button) {
        for (button in buttons) {
            button.setBackgroundColor(
                if (button.isSelected) ContextCompat.getColor(mContext, R.color.colorPrimary) else ContextCompat.getColor(
                    mContext, R.color.color_D2D2D2
                )
            )
        }
    }

    /**
     * Acts only on the first item of itemType. It changes the on-screen views directly and never
     * writes newValue into data, so convert later redraws from the old stored value.
     */
    fun updateItemValue(recyclerView: RecyclerView, newValue: Int, itemType: ExcerciseItemType) {
        val position = data.indexOfFirst { it.type == itemType }

        if (position == -1) return

        val itFind = data[position]

        // The holder is null when the row is off screen or not yet laid out, and the method then
        // returns without any change or event.
        val viewHolder: BaseViewHolder = recyclerView.findViewHolderForAdapterPosition(position) as? BaseViewHolder
            ?: return

        when (itFind.type) {
            ExcerciseItemType.ITEM_COUNTS -> {
                // Writes the limit (goal) view; updateCountText writes the count view of the same
                // row.
                val textView: AppCompatTextView = viewHolder.getView(R.id.select_limit_layout_limit_textview)
                textView.text = newValue.toString()
            }

            // Writes the limit view with the same duration format used in convert.
            ExcerciseItemType.ITEM_TIMES -> {
                val textView: AppCompatTextView = viewHolder.getView(R.id.select_limit_layout_limit_textview)
                // newValue goes to formatDuration unchanged here, unlike updateCountText.
                textView.text = ApiClient.formatDuration(newValue, mContext)
            }
            ExcerciseItemType.ITEM_ROM_UP_DOWN_SELECT -> {
                DebugLog.logDebug("test", "ITEM_ROM_UP_DOWN_SELECT value $newValue")

                val text: String = String.format("%s", getRomUpDownStringText(newValue, mContext))
                val romUpDownSelectTextText = viewHolder.getView<TextView>(R.id.text_sub_title)
                romUpDownSelectTextText.text = text

            }
            ExcerciseItemType.ITEM_ROM_UP_DOWN -> {
                val up: Button = viewHolder.getView<Button>(R.id.row_up)
                val down: Button = viewHolder.getView<Button>(R.id.row_down)

                // The choice uses the item's stored value, not newValue. A stored 0 selects up,
                // sets upDownFlag to 0 and posts "item_rom_up" with 0; any other value selects
                // down, sets the flag to 1 and posts "item_rom_down". The Int cast throws if the
                // stored value is not an Int.
                if (itFind.value == 0) {//up
                    up.isSelected = true
                    down.isSelected = false
                    upDownFlag = 0
                    EventBus.getDefault().post(KeyValueEntry("item_rom_up", itFind.value as Int))
                } else {//down
                    up.isSelected = false
                    down.isSelected = true
                    upDownFlag = 1
                    EventBus.getDefault().post(KeyValueEntry("item_rom_down", itFind.value as Int))
                }
                // Repaints after both flags are set so that the selected button shows
                // colorPrimary.
                updateButtonColors(up, down)
            }
            else -> {}
        }
    }

    /**
     * position serves both as the index into data and as the RecyclerView adapter position.
     * data.get throws for an out-of-range index, so the callers below pass only indexOfFirst
     * results they have checked against -1.
     */
    fun enableButtonsByPositon(recyclerView: RecyclerView, position: Int, isEnable: Boolean) {
        val it = data.get(position)
        DebugLog.logInfo("test", "enableButtonsByPositon item.type : ${it}")
        // Rows without a current holder are skipped, and convert never sets isEnabled, so the
        // enabled state exists only on views already created.
        val viewHolder: BaseViewHolder = recyclerView.findViewHolderForAdapterPosition(position) as? BaseViewHolder
            ?: return

        when (it.type) {
            ExcerciseItemType.ITEM_MODE -> {
                val activeButton = viewHolder.getView<Button>(R.id.mode_layout_active_button)
                val passiveButton = viewHolder.getView<Button>(R.id.mode_layout_passive_button)

                activeButton.isEnabled = isEnable
                passiveButton.isEnabled = isEnable
            }
            ExcerciseItemType.ITEM_DIRECTION -> {
                val leftButton = viewHolder.getView<Button>(R.id.direction_layout_left_button)
                val rightButton = viewHolder.getView<Button>(R.id.direction_layout_right_button)

                leftButton.isEnabled = isEnable
                rightButton.isEnabled = isEnable
            }
            ExcerciseItemType.ITEM_ROM -> {
                val increaseButton = viewHolder.getView<Button>(R.id.rom_layout_increase_button)
                val decreaseButton = viewHolder.getView<Button>(R.id.rom_layout_decrease_button)

                increaseButton.isEnabled = isEnable
                decreaseButton.isEnabled = isEnable
            }
            // These five types share the select_limit layout, so the same increase and decrease
            // ids apply to all of them.
            ExcerciseItemType.ITEM_COUNTS, ExcerciseItemType.ITEM_TIMES, ExcerciseItemType.ITEM_SPEED, ExcerciseItemType.ITEM_EXTENSION, ExcerciseItemType.ITEM_FLEXION -> {
                val increaseButton = viewHolder.getView<Button>(R.id.select_limit_layout_increase_button)
                val decreaseButton = viewHolder.getView<Button>(R.id.select_limit_layout_decrease_button)

                increaseButton.isEnabled = isEnable
                decreaseButton.isEnabled = isEnable
            }
            ExcerciseItemType.ITEM_ROM_UP_DOWN -> {
                val rowUp: Button = viewHolder.getView<Button>(R.id.row_up)
                val rowDown: Button = viewHolder.getView<Button>(R.id.row_down)
                rowUp.isEnabled = isEnable
                rowDown.isEnabled = isEnable
            }
            ExcerciseItemType.ITEM_ROM_UP_DOWN_SELECT -> {
                val btnMinus: Button = viewHolder.getView<Button>(R.id.btn_minus)
                val btnPlus: Button = viewHolder.getView<Button>(R.id.btn_plus)
                btnMinus.isEnabled = isEnable
                btnPlus.isEnabled = isEnable
            }
        }
    }

    /**
     * Uses Resources.getColor without a theme and gives the same colors as updateButtonColors; the
     * mode and direction rows are painted through this variant.
     */
    fun updateButtonColorsWithResources(vararg buttons: Button) {
        val resources = mContext.resources

        for (button in buttons) {
            button.setBackgroundColor(
                if (button.isSelected) resources.getColor(R.color.colorPrimary) else resources.getColor(R.color.color_D2D2D2)
            )
        }
    }

    /**
     * Covers mode, direction, ROM, counts, times, speed, extension and flexion rows, in that
     * order. The two up/down row types are not touched by this method.
     */
    fun setItemsEnabled(recyclerView: RecyclerView, isEnable: Boolean) {
        //mode
        enableMode(recyclerView, isEnable)

        //direction
        val directionIndex = data.indexOfFirst { it.type == ExcerciseItemType.ITEM_DIRECTION }
        if (directionIndex != -1) {
            enableButtonsByPositon(recyclerView, directionIndex, isEnable)
        }

        //rom
        enableRom(recyclerView, isEnable)

        //counts
        enableCounts(recyclerView, isEnable)

        //times
        enableTimes(recyclerView, isEnable)

        //speed
        enableSpeed(recyclerView, isEnable)

        //Expand-extension
        enableExtension(recyclerView, isEnable)
        enableFlexion(recyclerView, isEnable)
    }

    /**
     * Same pattern as the other enable methods: find the first row of one type and, if present,
     * delegate to enableButtonsByPositon. A missing type does nothing.
     */
    fun enableMode(recyclerView: RecyclerView, isEnable: Boolean) {
        val modeIndex = data.indexOfFirst { it.type == ExcerciseItemType.ITEM_MODE }
        if (modeIndex != -1) {
            enableButtonsByPositon(recyclerView, modeIndex, isEnable)
        }
    }

    fun enableFlexion(recyclerView: RecyclerView, isEnable: Boolean) {
        val collapseIndex = data.indexOfFirst { it.type == ExcerciseItemType.ITEM_FLEXION }
        if (collapseIndex != -1) {
            enableButtonsByPositon(recyclerView, collapseIndex, isEnable)
        }
    }

    fun enableExtension(recyclerView: RecyclerView, isEnable: Boolean) {
        val expandIndex = data.indexOfFirst { it.type == ExcerciseItemType.ITEM_EXTENSION }
        if (expandIndex != -1) {
            enableButtonsByPositon(recyclerView, expandIndex, isEnable)
        }
    }

    fun enableCounts(recyclerView: RecyclerView, isEnable: Boolean) {
        val countsIndex = data.indexOfFirst { it.type == ExcerciseItemType.ITEM_COUNTS }
        if (countsIndex != -1) {
            enableButtonsByPositon(recyclerView, countsIndex, isEnable)
        }
    }

    fun enableTimes(recyclerView: RecyclerView, isEnable: Boolean) {
        val timesIndex = data.indexOfFirst { it.type == ExcerciseItemType.ITEM_TIMES }
        if (timesIndex != -1) {
            enableButtonsByPositon(recyclerView, timesIndex, isEnable)
        }
    }

    fun enableSpeed(recyclerView: RecyclerView, isEnable: Boolean) {
        val timesSpeed = data.indexOfFirst { it.type == ExcerciseItemType.ITEM_SPEED }
        if (timesSpeed != -1) {
            enableButtonsByPositon(recyclerView, timesSpeed, isEnable)
        }
    }

    fun enableRom(recyclerView: RecyclerView, isEnable: Boolean) {
        //rom
        val romIndex = data.indexOfFirst { it.type == ExcerciseItemType.ITEM_ROM }
        if (romIndex != -1) {
            enableButtonsByPositon(recyclerView, romIndex, isEnable)
        }
    }

    /**
     * Writes the count (current) view of the first row of itemType and leaves the limit view
     * alone. For ITEM_TIMES, a newValue of 5 is passed to formatDuration as 300.
     */
    fun updateCountText(recyclerView: RecyclerView, newValue: Int, itemType: ExcerciseItemType) {
        val position = data.indexOfFirst { it.type == itemType }

        if (position == -1) return

        val itFind = data[position]

        val viewHolder: BaseViewHolder = recyclerView.findViewHolderForAdapterPosition(position) as? BaseViewHolder
            ?: return

        when (itFind.type) {
            ExcerciseItemType.ITEM_COUNTS -> {
                val textView: AppCompatTextView = viewHolder.getView(R.id.select_limit_layout_count_textview)
                textView.text = newValue.toString()
            }
            ExcerciseItemType.ITEM_TIMES -> {
                val textView: AppCompatTextView = viewHolder.getView(R.id.select_limit_layout_count_textview)
                // newValue is whole minutes; shown in the duration format used in convert.
                textView.text = ApiClient.formatDuration(newValue * 60, mContext)
            }
            else -> {}
        }
    }

    /**
     * Delegates to updateItemValue, so it changes only the sub-title text, and only while the
     * up/down select row has a holder on screen.
     */
    fun updateRomUpDownSelect(recyclerView: RecyclerView, newValue: Int) {

        updateItemValue(recyclerView, newValue, ExcerciseItemType.ITEM_ROM_UP_DOWN_SELECT)
    }
}
