/*
 * Binds the quick-tutorial screen. The back button finishes the screen, and the confirm button
 * picks the next screen from the current type's ordinal. It either chains another quick tutorial
 * or opens the access-point selection screen, starting it with a push transition.
 */
package com.garlevio.rebless.activity.tutorial;

import timber.log.Timber;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;
import com.garlevio.rebless.activity.device.InternetAPSelectActivity;
import com.garlevio.rebless.models.common.SingleTutorialType;

import java.util.ArrayList;

public class TutorialQuickActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
  public TutorialQuickActivity target;

  public View viewButtonBack;

  public View viewButtonAction;

  @UiThread
  public TutorialQuickActivity_ViewBinding(final TutorialQuickActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv = Utils.findRequiredViewAsType(source, R.id.textView, "field 'tv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_back, "method 'onClickBackBtn'");
    viewButtonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_action, "method 'onClickConfirmBtn'");
    viewButtonAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        Intent intent = null;

        // 현재 튜토리얼 종류의 순서에 따라 다음 화면을 정함
        switch (target.tutorialType.ordinal()) {
          case 0:
            intent = TutorialQuickActivity.createIntent(target.currentActivity, SingleTutorialType.PERMISSION_TUTORIAL, null);
            break;
          case 1:
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
              intent = TutorialQuickActivity.createIntent(target.currentActivity, SingleTutorialType.PERMISSION_Q_TUTORIAL, null);
            } else {
              new ArrayList<>();
              intent = InternetAPSelectActivity.createIntent(target.currentActivity);
            }
            break;
          case 2:
            intent = TutorialQuickActivity.createIntent(target.currentActivity, SingleTutorialType.REBLESS_HOME_LABEL_TUTORIAL, null);
            break;
          case 3:
            new ArrayList<>();
            intent = InternetAPSelectActivity.createIntent(target.currentActivity);
            break;
          case 4:
            // Ordinal 4 leaves intent null, so the click starts nothing.
            break;
          default:
            // Any other ordinal is logged as an error and the screen closes without starting a new
            // one.
            Timber.e(new StringBuilder("WRONG TUTORIALQUICKACTIVITY!!!").append(target.tutorialType).toString(), new Object[0]);
            target.finish();
            break;
        }
        if (intent != null) {
          target.startActivityWithTransition(intent, BaseCompatActivity.TransitionType.PUSH);
        }
      }
    });
  }
}
