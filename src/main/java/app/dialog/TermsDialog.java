/*
 * Builds a non-cancelable dialog that shows a terms page from the API server in a web view, with
 * confirm and cancel buttons. Mode 0 loads the terms-of-usage page and keeps confirm disabled
 * until the web view reports a scroll to the end. Any other mode loads the personal-usage page
 * with confirm enabled at once. Links tapped inside the page load in the same web view.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.ApiHeaders;
import com.garlevio.rebless.api.BaseRouter;
import com.garlevio.rebless.R;
import com.garlevio.rebless.utils.ObservableWebView;
import com.garlevio.rebless.view.PrimaryButtons;

public class TermsDialog {
    public Dialog dialog;
    public PrimaryButtons confirmButton;
    public PrimaryButtons cancelButton;
    public ObservableWebView webView;

    public TermsDialog(Context context, int mode) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_terms);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        this.confirmButton = dialog.findViewById(R.id.confirm_button);
        this.cancelButton = dialog.findViewById(R.id.cancel_button);
        // Confirm starts disabled; the scroll listener or a non-zero mode turns it on.
        confirmButton.setEnabled(false);

        this.webView = dialog.findViewById(R.id.termsWebView);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.setWebViewClient(new WebViewClient() {
            // Loading the URL here and returning true keeps navigation inside this web view rather
            // than handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        if (mode == 0) {
            // The page is requested with the device time zone from ApiHeaders as a query
            // parameter.
            this.webView.loadUrl(BaseRouter.baseUrl() + "companyInfo/agreement/termsOfUsage/app?tz=" + ApiHeaders.getTimeZone());
        } else {
            this.webView.loadUrl(BaseRouter.baseUrl() + "companyInfo/agreement/personalUsage/app?tz=" + ApiHeaders.getTimeZone());
            confirmButton.setEnabled(true);
        }

        this.webView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        this.webView.setCustomEventListener(new ObservableWebView.OverScrollListener() {
            @Override
            public boolean onScrolledToEnd(boolean result) {
                // Confirm follows every report, so a later false turns it off again, even in the
                // mode that enabled it from the start.
                confirmButton.setEnabled(result);
                return result;
            }
        });


        this.confirmButton = dialog.findViewById(R.id.confirm_button);
        this.cancelButton = dialog.findViewById(R.id.cancel_button);
    }

    public interface TermsCallback {
    }
}
