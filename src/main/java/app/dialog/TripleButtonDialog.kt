/*
 * Builds a title-less, non-cancelable dialog from dialog_symptom_change with a message and up to
 * three labelled buttons, each paired with a bar view. The constructor sets the texts and
 * collapses every button and bar. It then shows a button together with its bar only when that
 * label is non-empty. Each button gets a TripleButtonListener with index 0, 1 or 2, which reads
 * the matching callback at click time and dismisses the dialog. setCallbacks stores the three
 * actions, and a null third action also removes the third button. The class has no show method, so
 * callers display it through the dialog field.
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

class TripleButtonDialog(
    val context: Context,
    var message: String,
    var button1Text: String,
    var button2Text: String,
    var button3Text: String
) {

    var dialog = Dialog(context)
    var button1: Button? = null
    var button2: Button? = null
    var button3: Button? = null

    var bar1: View? = null
    var bar2: View? = null
    var bar3: View? = null
    var bar3Extra: View? = null

    var messageView: TextView? = null

    var firstCallback: (() -> Unit)? = null
    var secondCallback: (() -> Unit)? = null
    var thirdCallback: (() -> Unit)? = null

    init {

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.setContentView(R.layout.dialog_symptom_change)
        dialog.setCancelable(false)

        val params: WindowManager.LayoutParams = dialog.window!!.attributes
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = params

        button1 = dialog.findViewById<View>(R.id.btn_01) as Button
        button2 = dialog.findViewById<View>(R.id.btn_02) as Button
        button3 = dialog.findViewById<View>(R.id.btn_03) as Button

        bar1 = dialog.findViewById<View>(R.id.bar_01) as View
        bar2 = dialog.findViewById<View>(R.id.bar_02) as View
        bar3 = dialog.findViewById<View>(R.id.bar_03) as View
        // Looked up with the same id as bar3, so setCallbacks hides the very view that bar3 refers
        // to.
        bar3Extra = dialog.findViewById<View>(R.id.bar_03) as View

        messageView = dialog.findViewById<View>(R.id.tvMessage) as TextView

        hideButtons()
        messageView?.text = message
        button1?.text = button1Text
        button2?.text = button2Text
        button3?.text = button3Text
        hideButtons()

        // Example: labels "Yes", "No", "" show the first two buttons with bars 1 and 2 and leave
        // the third collapsed.
        if (button1Text != "") {
            button1?.visibility = View.VISIBLE
            bar1?.visibility = View.VISIBLE
        }
        if (button2Text != "") {
            button2?.visibility = View.VISIBLE
            bar2?.visibility = View.VISIBLE
        }
        if (button3Text != "") {
            button3?.visibility = View.VISIBLE
            bar3?.visibility = View.VISIBLE
        }

        button1?.setOnClickListener(TripleButtonListener(
            0, this))
        button2?.setOnClickListener(TripleButtonListener(
            1, this))
        button3?.setOnClickListener(TripleButtonListener(
            2, this))
    }

    fun setCallbacks(firstCallback: (() -> Unit)?, secondCallback: (() -> Unit)?, thirdCallback: (() -> Unit)?) {
        this.firstCallback = firstCallback
        this.secondCallback = secondCallback
        this.thirdCallback = thirdCallback
        // A null third callback hides button3 and its bar even if button3Text was non-empty. A
        // later call with a non-null callback does not make them visible again.
        if (thirdCallback == null) {
            button3?.visibility = View.GONE
            bar3Extra?.visibility = View.GONE
        }
    }

    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * GONE, not INVISIBLE, so hidden buttons and bars take no layout space.
     */
    fun hideButtons() {
        button1?.visibility = View.GONE
        button2?.visibility = View.GONE
        button3?.visibility = View.GONE
        bar1?.visibility = View.GONE
        bar2?.visibility = View.GONE
        bar3?.visibility = View.GONE
    }

}
