/*
 * Handles taps on the child buttons of exercise settings rows, branching first on the row's type
 * and then on the tapped view id. Mode rows swap whole groups of rows in the activity's
 * measureItems. Direction rows record left or right. Numeric rows step a value within fixed
 * bounds, and most accepted steps post a KeyValueEntry on the default EventBus. Each accepted
 * change is written back into measureItems at the tapped position, the affected row or whole list
 * is refreshed, and the shared handler is notified. The adapter's static upDownFlag and
 * upDownSelectPos link the ROM up/down row with the ROM selection row, so the selection row's step
 * and refresh depend on the direction state held there.
 */
package app.exercise.click

import android.view.View
import app.common.base.DebugLog
import app.network.pair.KeyValueEntry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garlevio.rebless.R
import com.garlevio.rebless.activity.today.mode.BaseExerciseActivity
import com.garlevio.rebless.activity.today.mode.adapter.ExcerciseMultipleItemQuickAdapter
import com.garlevio.rebless.models.common.DirectionType
import com.garlevio.rebless.models.common.ExcerciseMode
import org.greenrobot.eventbus.EventBus

/**
 * Listener built per exercise screen; isROMMode only changes how passive mode is applied on
 * measure screens, and all callbacks go through the adapter's static handler rather than through
 * the activity field.
 */
class ExerciseItemClickListener(val activity: BaseExerciseActivity, val isROMMode : Boolean) : BaseQuickAdapter.OnItemChildClickListener {


    init {
        // The handler is a static on the adapter class, so constructing a listener redirects every
        // handler callback, including those from other listeners, to this activity.
        ExcerciseMultipleItemQuickAdapter.handler = activity
    }
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The adapter must be an ExcerciseMultipleItemQuickAdapter holding ExerciseListItem rows;
        // a different adapter or item class fails the cast, and a null item fails the non-null
        // assertion.
        val excerciseAdapter = adapter as ExcerciseMultipleItemQuickAdapter
        val item = excerciseAdapter.getItem(position)!!
        val exerciseItem = item as ExerciseListItem
        when (exerciseItem.type) {


            ExerciseItemType.ITEM_MODE -> {
                when (view.id) {
                    R.id.mode_layout_active_button -> {
                        // Active mode removes every passive row, then appends each active row not
                        // already present, so repeated taps never duplicate rows.
                        exerciseItem.value = ExcerciseMode.ACTIVE.value
                        for (e in activity.passiveItems) {
                            activity.measureItems.remove(e)
                        }

                        for (e in activity.activeItems) {
                            if (activity.measureItems.contains(e).not())
                                activity.measureItems.add(e)
                        }

                        // Clears the ROM direction state; until it is set again, ROM selection
                        // taps only post the gravity error event.
                        ExcerciseMultipleItemQuickAdapter.upDownFlag = -1

                        ExcerciseMultipleItemQuickAdapter.handler.onActiveModeSelected()
                    }
                    R.id.mode_layout_passive_button -> {
                        exerciseItem.value = ExcerciseMode.PASSIVE.value
                        DebugLog.logInfo("test", "isROMMode : ${isROMMode}")
                        // Swaps the active rows out and the passive rows (the ROM target row on the
                        // measure screens) in.
                            for (e in activity.activeItems) {
                                activity.measureItems.remove(e)
                            }

                            for (e in activity.passiveItems) {
                                if (activity.measureItems.contains(e).not())
                                    activity.measureItems.add(e)
                            }
                        // Runs after passive rows are added, so on ROM measure screens any row
                        // that appears in both the active and passive lists is removed again.
                        if(activity.exerciseMode == ExcerciseMode.MEASURE && isROMMode) {
                            for (e in activity.activeItems) {
                                activity.measureItems.remove(e)
                            }
                        }

                        ExcerciseMultipleItemQuickAdapter.handler.onPassiveModeSelected()
                        ExcerciseMultipleItemQuickAdapter.handler.showPassiveTutorial()

                    }
                }

                // Rows may have been added or removed above, so the whole list is refreshed rather
                // than a single row.
                activity.measureItems.set(position, exerciseItem)
                activity.adapter.notifyDataSetChanged()
            }

            ExerciseItemType.ITEM_DIRECTION -> {
                when (view.id) {
                    R.id.direction_layout_left_button -> {
                        // The row stores the direction's index, not the enum itself.
                        exerciseItem.value = DirectionType.LEFT.index

                        ExcerciseMultipleItemQuickAdapter.handler.onLeftDirectionSelected()
                    }
                    R.id.direction_layout_right_button -> {
                        exerciseItem.value = DirectionType.RIGHT.index

                        ExcerciseMultipleItemQuickAdapter.handler.onRightDirectionSelected()
                    }
                }

                activity.measureItems.set(position, exerciseItem)
                // Only this row's content changed, so only its position is refreshed.
                activity.adapter.notifyItemChanged(position)
            }

            // Bounds per row type: speed stays in 1..10, while flexion and extension stay in
            // -10..10, all in steps of 1; the value must be an Int or the cast throws.
            ExerciseItemType.ITEM_SPEED, ExerciseItemType.ITEM_FLEXION, ExerciseItemType.ITEM_EXTENSION -> {
                var isChanged = true
                var newValue = exerciseItem.value as Int

                when (view.id) {
                    R.id.select_limit_layout_increase_button -> {
                        if (exerciseItem.type == ExerciseItemType.ITEM_EXTENSION || exerciseItem.type == ExerciseItemType.ITEM_FLEXION) {
                            // At the upper bound the tap is ignored: for example, flexion at 10
                            // plus an increase leaves 10, posts nothing and skips the refresh and
                            // handler call.
                            if (newValue < 10) {
                                newValue += 1
                                if(exerciseItem.type == ExerciseItemType.ITEM_EXTENSION) {
                                    EventBus.getDefault().post(KeyValueEntry("item_extension_increase", newValue))
                                } else {
                                    EventBus.getDefault().post(KeyValueEntry("item_flexion_increase", newValue))
                                }
                            } else {
                                isChanged = false
                            }

                        } else {
                            if (newValue < 10 ) {
                                newValue += 1
                                EventBus.getDefault().post(KeyValueEntry("item_speed_increase", newValue))
                            } else {
                                isChanged = false
                            }
                        }
                    }
                    R.id.select_limit_layout_decrease_button -> {
                        if (exerciseItem.type == ExerciseItemType.ITEM_EXTENSION || exerciseItem.type == ExerciseItemType.ITEM_FLEXION) {

                            if (newValue > -10) {
                                newValue -= 1
                                if(exerciseItem.type == ExerciseItemType.ITEM_EXTENSION) {
                                    EventBus.getDefault().post(KeyValueEntry("item_extension_decrease", newValue))
                                } else {
                                    EventBus.getDefault().post(KeyValueEntry("item_flexion_decrease", newValue))
                                }
                            } else {
                                isChanged = false
                            }
                        } else {

                            // Speed has a floor of 1 rather than the -10 used for flexion and
                            // extension, so speed 1 plus a decrease is ignored.
                            if (newValue > 1) {
                                newValue -= 1
                                EventBus.getDefault().post(KeyValueEntry("item_speed_decrease", newValue))
                            } else {
                                isChanged = false
                            }
                        }
                    }
                    else -> {
                        // Taps on any other view inside the row change nothing.
                        isChanged = false
                    }
                }

                // Written back even when unchanged, in which case it is the same value read above.
                exerciseItem.value = newValue

                if (isChanged) {
                    activity.measureItems.set(position, exerciseItem)
                    activity.adapter.notifyItemChanged(position)

                    // The handler hears which way the value moved only when a step was accepted.
                    when (view.id) {
                        R.id.select_limit_layout_decrease_button -> {
                            ExcerciseMultipleItemQuickAdapter.handler.onItemDown(exerciseItem.type)
                        }
                        R.id.select_limit_layout_increase_button -> {
                            ExcerciseMultipleItemQuickAdapter.handler.onItemUp(exerciseItem.type)
                        }
                    }
                }
            }

            ExerciseItemType.ITEM_ROM_UP_DOWN -> {
                when (view.id) {
                    // Down stores 1 in this row, and up stores 0.
                    R.id.row_down -> {
                        DebugLog.logInfo("test", "row_down : ${ExcerciseMultipleItemQuickAdapter.upDownSelectPos}")
                        exerciseItem.value = 1
                        // A negative upDownSelectPos means no selection row is tracked, so only
                        // this row is updated; otherwise the selection row's stored pair supplies
                        // the number to show, its second element for down and its first for up.
                        if(ExcerciseMultipleItemQuickAdapter.upDownSelectPos > -1) {
                            val item = excerciseAdapter.getItem(ExcerciseMultipleItemQuickAdapter.upDownSelectPos)!!
                            val selectedItem = item as ExerciseListItem
                            val value = selectedItem.value as Pair<Int, Int>
                            excerciseAdapter.updateRomUpDownSelect(activity.mBaseRecyclerView, value.second)
                        }
                    }
                    R.id.row_up -> {
                        DebugLog.logInfo("test", "row_up : ${ExcerciseMultipleItemQuickAdapter.upDownSelectPos}")
                        exerciseItem.value = 0
                        if(ExcerciseMultipleItemQuickAdapter.upDownSelectPos > -1) {
                            val item = excerciseAdapter.getItem(ExcerciseMultipleItemQuickAdapter.upDownSelectPos)!!
                            val selectedItem = item as ExerciseListItem
                            val value = selectedItem.value as Pair<Int, Int>
                            excerciseAdapter.updateRomUpDownSelect(activity.mBaseRecyclerView, value.first)
                        }
                    }
                }

                activity.measureItems.set(position, exerciseItem)
                // Both the activity's list and the adapter's data are written, because the refresh
                // below goes through updateItemValue on the recycler view rather than a notify
                // call.
                excerciseAdapter.data[position] = exerciseItem
                excerciseAdapter.updateItemValue(activity.mBaseRecyclerView, exerciseItem.value as Int, ExerciseItemType.ITEM_ROM_UP_DOWN)

            }

            ExerciseItemType.ITEM_TIMES -> {
                var isChanged = true
                // The pair's first element is stepped in units of 60, and the second is carried
                // over untouched.
                val value = exerciseItem.value as Pair<Int, Int>
                var newValue = value.first
                when (view.id) {
                    R.id.select_limit_layout_increase_button -> {
                        // The increase is allowed while the value is below 15240, so from 15180
                        // one tap reaches 15240 and further taps are ignored.
                        if (newValue < 15240 ) {
                            newValue += 60
                            EventBus.getDefault().post(KeyValueEntry("item_times_increase", newValue))
                        } else {
                            isChanged = false
                        }
                    }
                    R.id.select_limit_layout_decrease_button -> {
                        // The decrease is allowed while the value is above zero, so a value that
                        // is not a multiple of 60 can step below zero before the clamp.
                        if (newValue > 0) {
                            newValue -= 60
                            EventBus.getDefault().post(KeyValueEntry("item_times_decrease", newValue))
                        } else {
                            isChanged = false
                        }
                    }
                    else -> {
                        isChanged = false
                    }
                }

                // Clamps the stored value, for example 30 minus 60 gives -30, which is stored as
                // 0.
                if(newValue < 0)
                    newValue = 0

                exerciseItem.value = Pair(newValue, value.second)

                if (isChanged) {
                    activity.measureItems.set(position, exerciseItem)
                    activity.adapter.notifyItemChanged(position)

                    when (view.id) {
                        R.id.select_limit_layout_decrease_button -> {
                            ExcerciseMultipleItemQuickAdapter.handler.onItemDown(exerciseItem.type)
                        }
                        R.id.select_limit_layout_increase_button -> {
                            ExcerciseMultipleItemQuickAdapter.handler.onItemUp(exerciseItem.type)
                        }
                    }
                }
            }


            ExerciseItemType.ITEM_COUNTS -> {
                var isChanged = true
                val value = exerciseItem.value as Pair<Int, Int>
                var newValue = value.first
                when (view.id) {
                    R.id.select_limit_layout_increase_button -> {
                        // Counts stay within 0..254 in steps of 1, and the pair's second element
                        // is preserved.
                        if (newValue < 254 ) {
                            newValue += 1
                            EventBus.getDefault().post(KeyValueEntry("item_counts_increase", newValue))
                        } else {
                            isChanged = false
                        }
                    }
                    R.id.select_limit_layout_decrease_button -> {
                        if (newValue > 0) {
                            newValue -= 1
                            EventBus.getDefault().post(KeyValueEntry("item_counts_decrease", newValue))
                        } else {
                            isChanged = false
                        }
                    }
                    else -> {
                        isChanged = false
                    }
                }

                exerciseItem.value = Pair(newValue, value.second)

                if (isChanged) {
                    activity.measureItems.set(position, exerciseItem)
                    excerciseAdapter.data[position] = exerciseItem
                    // Refreshes through updateItemValue with the new count instead of
                    // notifyItemChanged, so the adapter's data is written first.
                    excerciseAdapter.updateItemValue(activity.mBaseRecyclerView, newValue, ExerciseItemType.ITEM_COUNTS)

                    when (view.id) {
                        R.id.select_limit_layout_decrease_button -> {
                            ExcerciseMultipleItemQuickAdapter.handler.onItemDown(exerciseItem.type)
                        }
                        R.id.select_limit_layout_increase_button -> {
                            ExcerciseMultipleItemQuickAdapter.handler.onItemUp(exerciseItem.type)
                        }
                    }
                }
            }

            ExerciseItemType.ITEM_ROM_UP_DOWN_SELECT -> {
                // upDownFlag: 0 uses the first (up) value, otherwise the second (down); negative means no direction chosen
                val value = exerciseItem.value as Pair<Int, Int>
                var newValue : Int

                DebugLog.logDebug("test", "onItemChildClick newValue ${value}")

                // Picks the component selected by upDownFlag: 0 uses first, and any other flag
                // uses second.
                newValue = when(ExcerciseMultipleItemQuickAdapter.upDownFlag) {
                    0 -> {
                        value.first
                    }
                    else -> {
                        value.second
                    }
                }

                // Fallback display value for taps that do not step: a component of 10 or more
                // shows as 10, anything lower as 0. For example, (10, 3) with flag 0 and a plus
                // tap stays at 10, so 10 is shown.
                newValue = if(newValue >= 10) 10 else 0

                // The check comes after the reads above, so they run but their result is
                // discarded; on a negative flag nothing is written back or refreshed.
                if(ExcerciseMultipleItemQuickAdapter.upDownFlag < 0) {
                    EventBus.getDefault().post(KeyValueEntry("item_rom_gravity_error", null))
                    return
                }

                when(view.id) {
                    R.id.btn_plus -> {
                        val localValue = when(ExcerciseMultipleItemQuickAdapter.upDownFlag) {
                            0 -> {
                                value.first
                            }
                            else -> {
                                value.second
                            }
                        }
                        // Each component stays in 0..10: plus is accepted below 10, and minus
                        // above 0.
                        if(localValue < 10) {
                            if(ExcerciseMultipleItemQuickAdapter.upDownFlag == 0) {
                                exerciseItem.value = Pair(value.first + 1, value.second)
                            } else {
                                exerciseItem.value = Pair(value.first, value.second + 1)
                            }

                            DebugLog.logDebug("test", "onItemChildClick R.id.btn_plus upDownFlag ${ExcerciseMultipleItemQuickAdapter.upDownFlag}")
                            // Re-reads the stepped pair so newValue is the post-step component:
                            // for example, (7, 3) with flag 0 becomes (8, 3), and 8 is posted as
                            // the up value.
                            val value = exerciseItem.value as Pair<Int, Int>
                            newValue = when(ExcerciseMultipleItemQuickAdapter.upDownFlag) {
                                0 -> {
                                    value.first
                                }
                                else -> {
                                    value.second
                                }
                            }
                            // Only flags 0 and 1 post an event; any other non-negative flag still
                            // steps the second component but posts nothing.
                            when(ExcerciseMultipleItemQuickAdapter.upDownFlag) {
                                0 -> {
                                    EventBus.getDefault().post(KeyValueEntry("item_rom_gravity_up", newValue))
                                }

                                1 -> {
                                    EventBus.getDefault().post(KeyValueEntry("item_rom_gravity_down", newValue))
                                }
                            }
                        }
                    }

                    R.id.btn_minus -> {
                        val localValue = when(ExcerciseMultipleItemQuickAdapter.upDownFlag) {
                            0 -> {
                                value.first
                            }
                            else -> {
                                value.second
                            }
                        }
                        if(localValue > 0) {
                            if(ExcerciseMultipleItemQuickAdapter.upDownFlag == 0) {
                                exerciseItem.value = Pair(value.first - 1, value.second)
                            } else {
                                exerciseItem.value = Pair(value.first, value.second - 1)
                            }

                            val value = exerciseItem.value as Pair<Int, Int>
                            newValue = when(ExcerciseMultipleItemQuickAdapter.upDownFlag) {
                                0 -> {
                                    value.first
                                }
                                else -> {
                                    value.second
                                }
                            }

                            when(ExcerciseMultipleItemQuickAdapter.upDownFlag) {
                                0 -> {
                                    EventBus.getDefault().post(KeyValueEntry("item_rom_gravity_up", newValue))
                                }

                                1 -> {
                                    EventBus.getDefault().post(KeyValueEntry("item_rom_gravity_down", newValue))
                                }
                            }
                        }
                    }
                }

                DebugLog.logDebug("test", "onItemChildClick itemValue ${newValue}")

                // Tested against the pair read before the tap, so a component already above 10,
                // for example 12, skips the write-back and refresh even though the fallback value
                // would be 10.
                val localValue = when(ExcerciseMultipleItemQuickAdapter.upDownFlag) {
                    0 -> {
                        value.first
                    }
                    else -> {
                        value.second
                    }
                }
                if(localValue <= 10) {
                    activity.measureItems.set(position, exerciseItem)
                    excerciseAdapter.data[position] = exerciseItem
                    // Shows either the stepped component or the 0/10 fallback from above,
                    // depending on whether a step happened.
                    excerciseAdapter.updateRomUpDownSelect(activity.mBaseRecyclerView, newValue)
                }
            }

            // Taps inside plain ROM rows are accepted but change nothing, and row types with no
            // branch here are ignored the same way.
            ExerciseItemType.ITEM_ROM -> {

            }
        }
    }
}
