/*
 * Wraps a non-cancelable dialog with no title, built from dialog_common, that offers a one-button
 * and a two-button layout over the same views. The constructor looks up the text views, buttons
 * and divider once. Each show method then sets the texts, sets the visibility of the cancel button
 * and divider, attaches the caller's listener and shows the dialog. Since both show methods set
 * that visibility, one instance can switch between the layouts.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.garlevio.rebless.R;

public class MessageDialog {
    public Dialog dialog;

    public AppCompatTextView messageTextView;
    public AppCompatTextView messageSubTextView;

    public AppCompatButton confirmButton;
    public AppCompatButton cancelButton;
    public LinearLayout dividerLayout;

    public MessageDialog(Context context) {
        this.dialog = new Dialog(context);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the layout's own drawing show.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.setContentView(R.layout.dialog_common);
        // Back presses and outside touches do not close the dialog, so it closes only through
        // dismiss, as the constructor's cancel handler does.
        this.dialog.setCancelable(false);
        this.messageTextView = this.dialog.findViewById(R.id.message_text_view);
        this.messageSubTextView = this.dialog.findViewById(R.id.message_sub_text_view);
        this.confirmButton = this.dialog.findViewById(R.id.confirm_button);
        this.cancelButton = this.dialog.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        this.dividerLayout = this.dialog.findViewById(R.id.divide_layout);
    }

    public void showConfirm(String message, String confirm, View.OnClickListener callback) {
        messageTextView.setText(message);
        confirmButton.setText(confirm);
        // Hiding the cancel button and divider leaves only confirm, so closing the dialog is left
        // to callback.
        cancelButton.setVisibility(View.GONE);
        dividerLayout.setVisibility(View.GONE);
        confirmButton.setOnClickListener(callback);
        this.dialog.show();
    }

    /**
     * Show with Ok and Cancel buttons
     */
    public void showTwoButtons(String message, String confirm, String cancel, View.OnClickListener callback) {
        messageTextView.setText(message);
        confirmButton.setText(confirm);
        cancelButton.setText(cancel);
        cancelButton.setVisibility(View.VISIBLE);
        dividerLayout.setVisibility(View.VISIBLE);

        confirmButton.setOnClickListener(callback);
        // Both buttons share callback, which replaces the dismiss-only cancel listener set in the
        // constructor. Callback can tell the buttons apart by the clicked view and has to dismiss
        // the dialog itself.
        cancelButton.setOnClickListener(callback);

        this.dialog.show();
    }

    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }
}
