/*
 * Click listener for TripleButtonDialog: the index picks the stored callback, which may be null,
 * and the dialog is dismissed after it runs.
 */
package app.dialog

import android.view.View

class TripleButtonListener (val index: Int, val owner: Any) : View.OnClickListener {

    // index 0: first button, 1: second button, 2: third button
    override fun onClick(v: View?) {
        // The owner must be a TripleButtonDialog or the cast throws, and an index outside 0..2
        // throws.
        when (index) {
            0 -> {
                (owner as TripleButtonDialog).firstCallback?.invoke()
                owner.dismiss()
            }
            1 -> {
                (owner as TripleButtonDialog).secondCallback?.invoke()
                owner.dismiss()
            }
            2 -> {
                (owner as TripleButtonDialog).thirdCallback?.invoke()
                owner.dismiss()
            }
            else -> throw NullPointerException()
        }
    }

}
