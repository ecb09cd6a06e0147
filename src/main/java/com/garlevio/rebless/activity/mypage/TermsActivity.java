package com.garlevio.rebless.activity.mypage;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.api.BaseRouter;

import app.common.ActivityWebViewClient;
import app.common.ApiHeaders;

import java.util.HashMap;

public class TermsActivity extends BaseCompatActivity {

  @BindView(R.id.web_view)
  public WebView mWebView;

  public enum TermsType {
    SERVICE, PRIVACY, MEMBER
  }

  /**
   * The type lives in this static field and in the Intent extras, which a screen recreated after a
   * process restart reads back. SERVICE is used until a call is made.
   */
  public static TermsType currentType = TermsType.SERVICE;

  public static Intent newIntent(Context context, TermsType type) {
    Intent intent = new Intent(context, TermsActivity.class);
    // The type is set when the intent is built, even if the intent is never started.
    currentType = type;
    intent.putExtra("type", type);
    return intent;
  }

  public final void loadTerms(String url) {
    // WebView 설정
    WebSettings settings = mWebView.getSettings();

    // Encoding
    settings.setDefaultTextEncodingName("utf-8");

    // The terms page is fetched from the network on every load, never from cache.
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

    // 웹페이지 자동 크기조절
    settings.setUseWideViewPort(true);

    // JS 활성화
    settings.setJavaScriptEnabled(true);

    // set up the web client listener
    mWebView.setWebChromeClient(new WebChromeClient());

    // set up the web view client
    mWebView.setWebViewClient(new ActivityWebViewClient(this));
    mWebView.setVerticalScrollbarOverlay(true);
    // Refuses plain HTTP content inside an HTTPS page.
    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    CookieManager instance = CookieManager.getInstance();
    instance.setAcceptCookie(true);
    // Third-party cookies are enabled per WebView, separately from the global setAcceptCookie.
    instance.setAcceptThirdPartyCookies(mWebView, true);

    HashMap<String, String> headers = new HashMap<>();
    // The time zone goes out as a "tz" header on every load. For SERVICE and PRIVACY it is also a
    // query parameter in the URL.
    headers.put("tz", ApiHeaders.getTimeZone());
    mWebView.loadUrl(url, headers);
  }

  @Override
  public void initViews() {
    if (getIntent().hasExtra("type")) currentType = (TermsType) getIntent().getSerializableExtra("type");
    // A null type matches no branch, which leaves the title unset and nothing loaded.
    if (currentType == TermsType.SERVICE) {
      mToolbarTitle.setText(getString(R.string.terms_service));
      loadTerms(BaseRouter.baseUrl() + "companyInfo/agreement/termsOfUsage/app?tz="+ApiHeaders.getTimeZone());
    } else if (currentType == TermsType.PRIVACY) {
      mToolbarTitle.setText(getString(R.string.terms_privacy));
      loadTerms(BaseRouter.baseUrl() + "companyInfo/agreement/privacyPolicy?tz="+ApiHeaders.getTimeZone());
    } else if (currentType == TermsType.MEMBER) {
      mToolbarTitle.setText(R.string.terms_member);
      // This URL has no tz query parameter, only the header.
      loadTerms(BaseRouter.baseUrl() + "companyInfo/agreement/privacy");
    }
  }

  @Override public int getLayoutResId() {
    return R.layout.activity_terms;
  }

  @Override public void initListeners() {
  }

  @Override public void initData() {

  }
}
