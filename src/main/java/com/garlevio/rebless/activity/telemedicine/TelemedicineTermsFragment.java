/*
 * Presents a terms page as a full-screen dialog. onCreateView inflates the layout, and
 * onViewCreated sizes the window, configures the web view, loads the page named in the fragment
 * arguments and routes the send and cancel buttons through throttled click streams. The web view
 * is held in a field that the static getWebView reads, throwing while it is unset. Without
 * arguments, the page is configured but nothing is loaded and neither button gets a handler.
 */
package com.garlevio.rebless.activity.telemedicine;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

import com.garlevio.rebless.R;
import com.garlevio.rebless.utils.ObservableWebView;

import app.common.ActivityWebViewClient;
import app.common.ApiHeaders;
import app.medical.ui.SendButtonEnabler;
import app.medical.ui.TermsWebChromeClient;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import unnamed.ClickAction;

public final class TelemedicineTermsFragment extends DialogFragment {
    /**
     * Null until onViewCreated assigns it; each later read in that method rechecks it and throws
     * when it is null.
     */
    public ObservableWebView webView;

    public TelemedicineTermsFragment() {
    }

    /**
     * Takes the fragment explicitly and returns its web view. Before onViewCreated has run, it
     * throws an UninitializedPropertyAccessException instead of returning null.
     */
    public static final ObservableWebView getWebView(TelemedicineTermsFragment $this) {
        ObservableWebView webView = $this.webView;
        if (webView != null) {
            return webView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mWebView");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container may be null; with attachToRoot false it only supplies layout parameters.
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_telemedicine_terms, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // getDialog is null when the fragment is shown embedded rather than as a dialog, and
        // window styling is then skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            ColorDrawable colorDrawable = new ColorDrawable(0);
            // A transparent color drawn with a 100-pixel inset on every side, which leaves a
            // see-through margin around the content.
            InsetDrawable insetDrawable = new InsetDrawable(colorDrawable, 100);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // Replaces the transparent resource set on the line before, so the inset drawable
                // is the background that takes effect.
                window.setBackgroundDrawable(insetDrawable);
                // -1 is MATCH_PARENT for both width and height, so the window fills the screen.
                window.setLayout(-1, -1);
            }
        }
        // This same button object is handed to SendButtonEnabler, to TermsWebChromeClient and to
        // both ClickAction instances.
        final Button btnSend = (Button) view.findViewById(R.id.btn_send);
        View findViewById = view.findViewById(R.id.web_view);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.web_view)");
        this.webView = (ObservableWebView) findViewById;
        ObservableWebView observableWebView = this.webView;
        if (observableWebView != null) {
            // 0 is OVER_SCROLL_ALWAYS, so the overscroll effect shows even when the page fits.
            observableWebView.setOverScrollMode(0);
            ObservableWebView observableWebView2 = this.webView;
            if (observableWebView2 != null) {
                observableWebView2.setCustomEventListener(new SendButtonEnabler(btnSend));
                ObservableWebView observableWebView3 = this.webView;
                if (observableWebView3 != null) {
                    observableWebView3.setWebChromeClient(new TermsWebChromeClient(this, view, btnSend));
                    ObservableWebView observableWebView4 = this.webView;
                    if (observableWebView4 != null) {
                        WebSettings settings = observableWebView4.getSettings();
                        Intrinsics.checkExpressionValueIsNotNull(settings, "mWebView.settings");
                        settings.setDefaultTextEncodingName("utf-8");
                        // 2 is LOAD_NO_CACHE, so each load goes to the network instead of the
                        // cache.
                        settings.setCacheMode(2);
                        settings.setUseWideViewPort(true);
                        settings.setJavaScriptEnabled(true);
                        // With the wide viewport on, overview mode zooms out so that a page wider
                        // than the screen starts fully visible.
                        settings.setLoadWithOverviewMode(true);
                        ObservableWebView observableWebView5 = this.webView;
                        if (observableWebView5 != null) {
                            observableWebView5.setWebViewClient(new ActivityWebViewClient(getActivity()));
                            // Plain HTTP resources inside an HTTPS page are blocked.
                            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                            CookieManager instance = CookieManager.getInstance();
                            instance.setAcceptCookie(true);
                            ObservableWebView observableWebView6 = this.webView;
                            if (observableWebView6 != null) {
                                // Third-party cookies are enabled for this web view only; the
                                // accept flag above applies to the whole CookieManager singleton.
                                instance.setAcceptThirdPartyCookies(observableWebView6, true);
                                // With no arguments, the method returns here and leaves the title,
                                // the page and both buttons untouched.
                                Bundle arguments = getArguments();
                                if (arguments != null) {
                                    String msg = new StringBuilder("data.getStringExtra(\"pos\") : ").append(arguments.getString("pos")).toString();
                                    Intrinsics.checkParameterIsNotNull("test", "tag");
                                    Intrinsics.checkParameterIsNotNull(msg, "msg");
                                    // The title comes from the title argument; a missing key sets
                                    // null text, which a TextView shows as empty.
                                    View findViewById2 = view.findViewById(R.id.text_title);
                                    Intrinsics.checkExpressionValueIsNotNull(findViewById2, "view.findViewById<TextView>(R.id.text_title)");
                                    ((TextView) findViewById2).setText(arguments.getString("title"));
                                    HashMap<String, String> hashMap = new HashMap<>();
                                    String tz = ApiHeaders.getTimeZone();
                                    Intrinsics.checkExpressionValueIsNotNull(tz, "UtilPrefs.getTz()");
                                    hashMap.put("tz", tz);
                                    ObservableWebView observableWebView7 = this.webView;
                                    if (observableWebView7 != null) {
                                        observableWebView7.loadUrl(arguments.getString("url"), hashMap);
                                        Intrinsics.checkExpressionValueIsNotNull(btnSend, "btnSend");
                                        Intrinsics.checkParameterIsNotNull(btnSend, "$this$clicks");
                                        // Only the first click in each 500 ms window gets through
                                        // throttleFirst, so a quick double tap on send runs
                                        // ClickAction once; index 0 tells this action apart from
                                        // cancel.
                                        com.jakewharton.rxbinding3.view.RxView.clicks(btnSend).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new ClickAction(0, arguments, this, view, btnSend));
                                        View findViewById3 = view.findViewById(R.id.btn_cancel);
                                        Intrinsics.checkExpressionValueIsNotNull(findViewById3, "view.findViewById<Button>(R.id.btn_cancel)");
                                        Intrinsics.checkParameterIsNotNull(findViewById3, "$this$clicks");
                                        // Cancel gets the same 500 ms throttle and the same
                                        // arguments, view and send button; only the index, 1,
                                        // differs.
                                        com.jakewharton.rxbinding3.view.RxView.clicks(findViewById3).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new ClickAction(1, arguments, this, view, btnSend));
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("mWebView");
                                    throw null;
                                }
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mWebView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mWebView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mWebView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mWebView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mWebView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mWebView");
        throw null;
    }
}
