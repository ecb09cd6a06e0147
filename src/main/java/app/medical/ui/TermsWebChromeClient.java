/*
 * Tracks page loading for the terms web view: it moves a seek bar to the load progress, hides the
 * bar when loading reaches 100, and at that point enables the send button if the whole page
 * already fits within the visible area. It reads the web view through the fragment each time, and
 * nothing happens at all when the root view has no progress_seek.
 */
package app.medical.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.SeekBar;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.telemedicine.TelemedicineTermsFragment;

public final class TermsWebChromeClient extends WebChromeClient {
    public final TelemedicineTermsFragment fragment;
    public final View rootView;

    public final Button sendButton;

    @Override
    public void onProgressChanged(WebView view, int progress) {
        SeekBar progressSeek = (SeekBar) rootView.findViewById(R.id.progress_seek);
        if (progressSeek != null) {
            progressSeek.setProgress(progress);
            if (progress < 100) {
                progressSeek.setVisibility(View.VISIBLE);
            } else if (progress == 100) {
                progressSeek.setVisibility(View.GONE);
                // getContentHeight is in CSS pixels, so it is scaled by the display density and
                // floored to get device pixels. For example, 800 at density 2.0 gives 1600.
                float contentHeight = (float) Math.floor(TelemedicineTermsFragment.getWebView(fragment).getContentHeight() * ((float) TelemedicineTermsFragment.getWebView(fragment).getResources().getDisplayMetrics().density));
                int disHeight = (int) contentHeight;
                int height = TelemedicineTermsFragment.getWebView(fragment).getMeasuredHeight();

                // With 10 pixels of slack, a measured height of 1500 and a scrollY of 95 give
                // 1605, which is at least 1600, so the button is enabled. Pages longer than that
                // leave the button as it is.
                if (height + TelemedicineTermsFragment.getWebView(fragment).getScrollY() + 10 >= disHeight) {
                    // check btnSend
                    Button btnSend = sendButton;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(btnSend, "btnSend");
                    btnSend.setEnabled(true);
                }
            }
            // The base class is notified only when the seek bar exists, since this call sits
            // inside that check.
            super.onProgressChanged(view, progress);
        }
    }

    public TermsWebChromeClient(TelemedicineTermsFragment fragment, View view, Button sendButton) {
        super();
        this.fragment = fragment;
        this.rootView = view;
        this.sendButton = sendButton;
    }
}
