/*
 * Builds a non-cancelable end-of-exercise dialog with a message, the recent ROM and ROM values,
 * and a sub-message chosen by the preset flag. It has three buttons, and each one runs an optional
 * callback and then closes the dialog. All views are inflated and bound in init, so the caller
 * only needs setCallbacks and then a call to show on the public dialog field. Each button gets a
 * ButtonClickListener that holds an index and a reference to this dialog. The callback is read
 * when the button is clicked, so callbacks set after construction still take effect.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import app.common.base.DebugLog
import com.garlevio.rebless.R

class CustomExerciseDialog(
    private val mContext: Context,
    private var presetEnabled: Boolean,
    strRecentRom: String,
    strRom: String,
    strMessage: String
) {
    private val TAG: String = "CustomExcerciseAlertDialog"
    @JvmField var dialog: Dialog
    private var okButton: Button? = null
    private var retryButton: Button? = null
    private var retryRomButton : Button? = null
    private var message: String = ""
    private val recentRom: String
    private val rom: String
    private var progressBar : View? = null

    /**
     * These stay null until setCallbacks runs; clicking a button whose callback is null only
     * dismisses the dialog.
     */
    private var onOkClick: (() -> Unit)? = null
    private var onRetryClick: (() -> Unit)? = null
    private var onRetryRomClick: (() -> Unit)? = null

    fun dismiss() {
        dialog.dismiss()
    }

    fun isShowing() = dialog.isShowing

    init {
        this.message = strMessage
        this.recentRom = strRecentRom
        this.rom = strRom

        dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background hides the default dialog frame, so only the layout's own
        // backgrounds show.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_custom_exercise)
        // Back presses and outside touches do not close the dialog; only the buttons or dismiss()
        // do.
        dialog.setCancelable(false)

        // set dialog size
        val lp = dialog.window!!.attributes
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp


        // The layout must contain each of these ids with the cast type; a missing or different
        // view makes the cast throw during construction.
        okButton = dialog.findViewById<View>(R.id.btnOK) as Button
        retryButton = dialog.findViewById<View>(R.id.btnRetryExercise) as Button
        retryRomButton = dialog.findViewById<View>(R.id.btnRetryROMExercise) as Button
        progressBar = dialog.findViewById<View>(R.id.bar_03) as View
        val tvMessage = dialog.findViewById<View>(R.id.tvMessage) as TextView
        val tvSubMessage = dialog.findViewById<View>(R.id.tvSubMessage) as TextView
        val tvValueRecentRom = dialog.findViewById<View>(R.id.tv_value_recent_rom) as TextView
        val tvValueRom = dialog.findViewById<View>(R.id.tv_value_rom) as TextView

        DebugLog.logDebug(TAG, "init presetEnableFlag ${presetEnabled}")
        // The preset flag only chooses which explanation string fills the sub-message.
        if (presetEnabled){
            tvSubMessage.text = mContext.getString(R.string.end_excercise_preset_explan)
        } else {
            tvSubMessage.text = mContext.getString(R.string.end_excercise_explan)
        }
        tvMessage.text = this.message
        tvValueRecentRom.text = this.recentRom
        tvValueRom.text = this.rom

        // Indexes 0, 1 and 2 map to the OK, retry and retry-ROM callbacks in
        // ButtonClickListener.onClick.
        okButton?.setOnClickListener(ButtonClickListener(0, this))
        retryButton?.setOnClickListener(ButtonClickListener(1, this))
        retryRomButton?.setOnClickListener(ButtonClickListener(2, this))
    }

    /// call back method setting
    fun setCallbacks(
        onOkClick: (() -> Unit)?,
        onRetryClick: (() -> Unit)?,
        onRetryRomClick: (() -> Unit)?,
    ) {
        this.onOkClick = onOkClick
        this.onRetryClick = onRetryClick
        this.onRetryRomClick = onRetryRomClick

        // A null ROM retry callback hides its button and the progress bar. Nothing here sets them
        // back to VISIBLE, so a later non-null callback does not bring them back.
        if(onRetryRomClick == null) {
            retryRomButton?.visibility = View.GONE
            progressBar?.visibility = View.GONE
        }
    }

    class ButtonClickListener(private val index: Int, private val owner: CustomExerciseDialog) :
        View.OnClickListener {

        override fun onClick(view: View) {
            when (index) {
                0 -> owner.onOkClick?.invoke()
                1 -> owner.onRetryClick?.invoke()
                2 -> owner.onRetryRomClick?.invoke()
            }
            // Dismissal follows every click, even when the matching callback is null.
            owner.dismiss()
        }
    }
}
