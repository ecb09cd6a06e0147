/*
 * Wraps a non-cancelable, title-less dialog behind the DialogController interface; its image plays
 * a frame animation while the dialog is shown. show() starts the animation before the dialog
 * appears, and dismiss() stops it before closing. The only interactive element is the cancel
 * button, and the caller sets its listener and visibility.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import com.garlevio.rebless.R

class WifiAnimationDialog(private val mContext: Context) :
        DialogController {
    /**
     * This is created at its declaration, so it exists before the init block below configures it;
     * property initializers and init blocks run in file order.
     */
    var dialog: Dialog = Dialog(mContext)

    override fun setOnClickListener(listener: View.OnClickListener) {
        this.cancelButton.setOnClickListener(listener)
    }

    var animationDrawable: AnimationDrawable
    private val imageView: ImageView
    var cancelButton: ImageButton
    override fun dismiss() {
        animationDrawable?.stop()
        dialog.dismiss()
    }

    override fun show() {
        animationDrawable?.start()
        dialog.show()
    }

    /**
     * The button is clickable only for View.VISIBLE, so INVISIBLE and GONE both leave it unable to
     * take clicks.
     */
    override fun setMessageResId(visibleOrInvisible: Int) {
        cancelButton.visibility = visibleOrInvisible
        cancelButton.isClickable = visibleOrInvisible == View.VISIBLE
    }

    override fun isShowing(): Boolean {
        return dialog.isShowing
    }

    init {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_wifi_animation)
        dialog.setCancelable(false)

        // set dialog size
        val lp = dialog.window!!.attributes
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp

        imageView = dialog.findViewById<ImageView>(R.id.imageView)
        cancelButton = dialog.findViewById<ImageButton>(R.id.btn_cancel)
        // The layout's image must carry an AnimationDrawable; any other drawable makes this cast
        // throw.
        animationDrawable = imageView.drawable as AnimationDrawable
    }
}
