package util.text.format

import android.content.Context
import com.garlevio.rebless.R

/** An extension or flexion level, -10..10: 3 gives "Assistance\n3 level", -3 "Resistance\n3 level", 0 "0". */
fun getRomStringText(value: Int, context: Context): String = when (value) {
    in 1..10 -> String.format("%s\n%d level", context.getString(R.string.text_assistance), value)
    in -10..-1 -> String.format("%s\n%d level", context.getString(R.string.text_resistance), -value)
    else -> value.toString()
}

/** A gravity up/down level, 0..10, e.g. "3 level". */
fun getRomUpDownStringText(value: Int, context: Context): String =
    String.format("%d %s", value, context.getString(R.string.recent_history_lv))
