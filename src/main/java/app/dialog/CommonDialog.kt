/*
 * Builds a title-less, non-cancelable dialog from dialog_common_horizon with a message, up to two
 * labelled buttons and an optional close button. The constructor fills in the texts and shows each
 * text button only when its label is non-empty, and the close button only when requested. It gives
 * every button a CommonButtonListener with index 0, 1 or 2. Callbacks are read from the fields at
 * click time, so setCallbacks can be called any time before a click. show displays the dialog, and
 * any button click runs its callback and then dismisses it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.garlevio.rebless.R

class CommonDialog(
    val context: Context,
    var message: String,
    var button1Text: String,
    var button2Text: String,
    var showCloseButton: Boolean
) {

    var dialog = Dialog(context)
    var button1: Button? = null
    var button2: Button? = null
    var closeButton: Button? = null
    var messageView: TextView? = null

    var firstCallback: (() -> Unit)? = null
    var secondCallback: (() -> Unit)? = null
    var closeCallback: (() -> Unit)? = null

    init {

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.setContentView(R.layout.dialog_common_horizon)
        // Back presses cannot close the dialog, so only a button or dismiss ends it.
        dialog.setCancelable(false)
        val params: WindowManager.LayoutParams = dialog.window!!.attributes
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = params

        button1 = dialog.findViewById<View>(R.id.btn_01) as Button
        button2 = dialog.findViewById<View>(R.id.btn_02) as Button
        closeButton = dialog.findViewById<View>(R.id.btn_pop_close) as Button
        messageView = dialog.findViewById<View>(R.id.tvMessage) as TextView

        hideButtons()
        messageView?.text = message
        button1?.text = button1Text
        button2?.text = button2Text

        hideButtons()

        // Example: labels "OK" and "" show only button1, while button2 stays hidden.
        if (button1Text != "") {
            button1?.visibility = View.VISIBLE
        }
        if (button2Text != "") {
            button2?.visibility = View.VISIBLE
        }
        if (showCloseButton) {
            closeButton?.visibility = View.VISIBLE
        }

        button1?.setOnClickListener(CommonButtonListener(
            0, this))
        button2?.setOnClickListener(CommonButtonListener(
            1, this))
        closeButton?.setOnClickListener(CommonButtonListener(
            2, this))
    }

    /**
     * Null arguments are allowed, and the matching button then only dismisses the dialog.
     */
    fun setCallbacks(firstCallback: (() -> Unit)?, secondCallback: (() -> Unit)?, closeCallback: (() -> Unit)?) {
        this.firstCallback = firstCallback
        this.secondCallback = secondCallback
        this.closeCallback = closeCallback
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun show() {
        dialog.show()
    }

    /**
     * INVISIBLE keeps hidden buttons' space in the layout, unlike the GONE used by
     * TripleButtonDialog.
     */
    fun hideButtons() {
        button1?.visibility = View.INVISIBLE
        button2?.visibility = View.INVISIBLE
        closeButton?.visibility = View.INVISIBLE
    }

}
