/*
 * Binds the language screen's two radio buttons and their two surrounding rows, and gives each a
 * debounced click handler. Both English controls store "en" under the "language" key in
 * ApiHeaders, call selectLanguage(0) and then recreate every activity through
 * BaseCompatActivity.recreateAll. Both Korean controls do the same with "ko" and index 1. The
 * header is written before the recreate call, so it is already set when any activity is rebuilt.
 */
package com.garlevio.rebless.activity.mypage;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.UiThread;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;

import app.common.ApiHeaders;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LanguageActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
  /**
   * Activity whose fields and selectLanguage method the click handlers act on.
   */
  public LanguageActivity target;

  /**
   * Views kept after binding: the two radio buttons and the two rows that also switch the language
   * when tapped.
   */
  public View englishRadioButtonView;

  public View koreanRadioButtonView;

  public View englishLayoutView;

  public View koreanLayoutView;

  @UiThread
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the text only labels that
    // error.
    view = Utils.findRequiredView(source, R.id.radio_button_english, "field 'mRadioButtonEnglish' and method 'onClickEnglish'");
    target.mRadioButtonEnglish = Utils.castView(view, R.id.radio_button_english, "field 'mRadioButtonEnglish'", RadioButton.class);
    englishRadioButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ApiHeaders.put("language", "en");
        // Index 0 goes with "en" and index 1 with "ko", both here and in the Korean handlers
        // below.
        target.selectLanguage(0);
        BaseCompatActivity.recreateAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_button_korean, "field 'mRadioButtonKorean' and method 'onClickKorean'");
    target.mRadioButtonKorean = Utils.castView(view, R.id.radio_button_korean, "field 'mRadioButtonKorean'", RadioButton.class);
    koreanRadioButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ApiHeaders.put("language", "ko");
        target.selectLanguage(1);
        BaseCompatActivity.recreateAll();
      }
    });
    // The row has no field on the activity; it only gets a click handler, so tapping anywhere on
    // the row matches tapping the English radio button.
    view = Utils.findRequiredView(source, R.id.layout_language_english, "method 'onClickEnglish'");
    englishLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ApiHeaders.put("language", "en");
        target.selectLanguage(0);
        BaseCompatActivity.recreateAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_language_korean, "method 'onClickKorean'");
    koreanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ApiHeaders.put("language", "ko");
        target.selectLanguage(1);
        BaseCompatActivity.recreateAll();
      }
    });
  }
}
