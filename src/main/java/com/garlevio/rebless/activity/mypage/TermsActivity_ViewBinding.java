/*
 * Binds the terms screen's WebView into TermsActivity, after the base class binding has run.
 */
package com.garlevio.rebless.activity.mypage;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;

import butterknife.internal.Utils;

public class TermsActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
  public TermsActivity target;

  @UiThread
  public TermsActivity_ViewBinding(TermsActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws when web_view is absent from the layout or is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }
}
