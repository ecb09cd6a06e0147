/*
 * Mirrors the web view's scrolled-to-end state onto the send button: onScrolledToEnd enables or
 * disables the button to match its argument and returns that same value.
 */
package app.medical.ui;

import android.widget.Button;

import com.garlevio.rebless.utils.ObservableWebView;

public final class SendButtonEnabler implements ObservableWebView.OverScrollListener {
    public final Button sendButton;

    @Override
    public final boolean onScrolledToEnd(boolean enabled) {

        Button btnSend = sendButton;
        // A null button throws here instead of being skipped.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(btnSend, "btnSend");
        btnSend.setEnabled(enabled);
        return enabled;
    }

    public SendButtonEnabler(Button button) {
        this.sendButton = button;
    }
}
