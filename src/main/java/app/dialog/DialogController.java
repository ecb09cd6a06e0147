/*
 * Contract for showing, dismissing and checking a dialog, and for setting its message and click
 * handler.
 */
package app.dialog;

import android.view.View;

public interface DialogController {
    void setMessageResId(int resId);

    void setOnClickListener(View.OnClickListener callback);

    boolean isShowing();

    void dismiss();

    void show();
}
