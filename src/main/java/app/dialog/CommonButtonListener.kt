/*
 * Click listener shared by CommonDialog's buttons: the index picks which stored callback runs,
 * then the dialog is dismissed whether or not a callback was set.
 */
package app.dialog

import android.view.View

class CommonButtonListener (val index: Int, val owner: Any) : View.OnClickListener {

    // index 0: first button, 1: second button, 2: close button
    override fun onClick(v: View?) {
        // The owner must be a CommonDialog or the cast throws, and an index outside 0..2 throws
        // NullPointerException.
        when (index) {
            0 -> {
                (owner as CommonDialog).firstCallback?.invoke()
                owner.dismiss()
            }
            1 -> {
                (owner as CommonDialog).secondCallback?.invoke()
                owner.dismiss()
            }
            2 -> {
                (owner as CommonDialog).closeCallback?.invoke()
                owner.dismiss()
            }
            else -> throw NullPointerException()
        }
    }
}
