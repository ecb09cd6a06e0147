/*
 * Shows a non-cancelable dialog with no title that holds a spinner from dialog_spin. show, dismiss
 * and isShowing delegate to that dialog. The constructor builds and configures the dialog, and the
 * other methods check the dialog field for null before using it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.github.ybq.android.spinkit.SpinKitView;
import com.garlevio.rebless.R;

import kotlin.NotImplementedError;

public final class SpinnerDialog implements DialogController {
    public final Context context;
    public Dialog dialog;
    public SpinKitView spinKitView;

    public void dismiss() {
        // Any exception thrown while dismissing is caught and dropped, so dismiss never throws to
        // the caller.
        try {
            // Copying the field to a local means the null check and the call use the same
            // reference.
            Dialog dialog = this.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ignore) {
        }
    }

    public void show() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    public void setMessageResId(int resId) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    public void setOnClickListener(View.OnClickListener listener) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    public boolean isShowing() {
        boolean showing;
        Dialog dialog = this.dialog;
        // With no dialog, the spinner counts as not showing.
        if (dialog != null) {
            showing = dialog.isShowing();
        } else {
            showing = false;
        }

        return showing;
    }

    public SpinnerDialog(Context mContext) {
        super();
        this.context = mContext;
        Dialog newDialog = new Dialog(this.context);
        this.dialog = newDialog;
        if (newDialog != null) {
            newDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = newDialog.getWindow();
            // Content and window setup run only when the dialog has a window; otherwise
            // spinKitView stays null.
            if (window != null) {
                // Colour 0 is fully transparent, so only the layout's own drawing appears.
                window.setBackgroundDrawable(new ColorDrawable(0));
                newDialog.setContentView(R.layout.dialog_spin);
                newDialog.setCancelable(false);

                WindowManager.LayoutParams lp = newDialog.getWindow().getAttributes();
                // -2 is WRAP_CONTENT, so the window is sized to the spinner rather than to the
                // default dialog width.
                lp.width = -2;
                lp.height = -2;
                newDialog.getWindow().setAttributes(lp);
                View view = newDialog.findViewById(R.id.spin_kit);
                this.spinKitView = (SpinKitView) view;
            }
        }

    }
}
