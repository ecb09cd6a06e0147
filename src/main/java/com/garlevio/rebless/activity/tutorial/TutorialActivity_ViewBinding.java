/*
 * Binds the tutorial pager, the dot indicator and the action button, and defines what the button
 * does. A debounced click reads the action string of the page at imageIndex and maps it to an
 * internal code. It then jumps to the last page, advances to the next scene, finishes the tutorial
 * or opens device registration. Clicks do nothing while imageIndex is negative or the action
 * string is not recognised.
 */
package com.garlevio.rebless.activity.tutorial;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;
import com.garlevio.rebless.activity.device.DeviceAddMainActivity;
import com.garlevio.rebless.models.common.TutorialImageItem;
import com.garlevio.rebless.models.common.TutorialType;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public class TutorialActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
  public TutorialActivity target;

  public View viewButtonAction;

  @UiThread
  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPager2.class);
    target.wormDotsIndicator = Utils.findRequiredViewAsType(source, R.id.worm_dots_indicator, "field 'wormDotsIndicator'", WormDotsIndicator.class);
    view = Utils.findRequiredView(source, R.id.button_action, "field 'button' and method 'onClickButtonAction'");
    target.button = Utils.castView(view, R.id.button_action, "field 'button'", AppCompatButton.class);
    viewButtonAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The string actions become codes 0 to 3, with -1 for anything else, so the second switch
        // handles each case; -1 reaches the default branch and does nothing.
        int action = 0;
        // imageIndex must be a valid position here, otherwise get() throws past the list end; it is
        // still -1 while no page has been shown.
        final TutorialImageItem imageItem = target.imageIndex < 0 ? null : target.imageItems.get(target.imageIndex);
        if (imageItem != null) {
          switch (imageItem.action) {
            case "action_register_device":
              action = 3;
              break;
            case "action_current_scene_skip":
              action = 0;
              break;
            case "action_tutorial_exit":
              action = 2;
              break;
            case "action_target_scene_number_move":
              action = 1;
              break;
            default:
              action = -1;
              break;
          }
          switch (action) {
            case 0:
              // 현재 장의 마지막 이미지로 이동
              if ((target.imageItems != null) && (target.imageItems.size() > 0)) {
                // With five pages this scrolls smoothly to index 4.
                target.viewPager2.setCurrentItem(target.imageItems.size() - 1, true);
              }
              break;
            case 1:
              // 장치군별 장치 타입인 경우에 장 유형 넘어감
              if (!target.tutorialType.isAppTutorial()) {
                // Advances only while a later scene exists: with three scenes, index 1 moves to 2,
                // while at index 2 the click is ignored. The pre-increment stores the new index in
                // the activity before showScene loads it.
                if ((target.sceneItems != null) && (target.sceneItems.size() > 0) && (target.sceneIndex < (target.sceneItems.size() - 1))) {
                  target.showScene(++target.sceneIndex);
                }
              }
              break;
            case 2:
              target.finishTutorial();
              break;
            case 3:
              // When the flag is set, registration is skipped; a page was found, so imageItems is
              // non-empty and finishTutorial does close the screen.
              if (TutorialActivity.skipDeviceAdd){
                target.finishTutorial();
              }else {
                // Otherwise the type is marked as shown here directly, the tutorial closes, and
                // device registration opens with a push transition.
                if (target.tutorialType != null) {
                  TutorialType.setAlreadyShowed(target.tutorialType, true);
                }
                target.finish();
                target.startActivityWithTransition(DeviceAddMainActivity.newIntent(target), BaseCompatActivity.TransitionType.PUSH);
              }
              break;
            default:
              break;
          }
        }
      }
    });
  }
}
