/*
 * Binds the mode selection screen's three buttons and holds their click logic. Each mode button
 * first asks the shared store whether the device is connected. If it is not, the button hands off
 * to the presenter's onDeviceNotConnected. Otherwise it sets application-wide state and pushes the
 * next screen through the presenter's activity. The tutorial button opens the tutorial screen with
 * no connection check.
 */
package com.garlevio.rebless.activity.today;

import android.content.Intent;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;
import com.garlevio.rebless.activity.today.mode.InitExerciseActivity;
import com.garlevio.rebless.activity.tutorial.TutorialModeSelectActivity;
import com.garlevio.rebless.models.common.ExcerciseMode;
import com.garlevio.rebless.view.PrimaryButtons;

import app.today.connect.ModeSelectPresenter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModeSelectActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
  public ModeSelectActivity target;

  public View rehabilitationButtonView;

  public View managerAssignedButtonView;

  public View tutorialButtonView;

  @UiThread
  public ModeSelectActivity_ViewBinding(ModeSelectActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_rehabilitation, "field 'buttonRehabilitation' and method 'onClickMeasureMode'");
    target.buttonRehabilitation = Utils.castView(view, R.id.button_rehabilitation, "field 'buttonRehabilitation'", AppCompatButton.class);
    rehabilitationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The presenter is read from the target on each click rather than captured at bind time,
        // so it is whatever the activity holds when the button is pressed.
        ModeSelectPresenter presenter = target.presenter;
        // isConnected is asked at click time; the status stream the activity subscribes to only
        // drives the button states.
        if (!ReblessApplication.store.isConnected()) {
          presenter.onDeviceNotConnected();
        } else {
          // Measure mode clears loggedIn and the current exercise, so currentExercise is null when
          // InitExerciseActivity starts.
          ReblessApplication.loggedIn = false;
          ReblessApplication.currentExercise = null;
          ExcerciseMode mode = ExcerciseMode.MEASURE;
          Intent intent = new Intent(presenter.activity, InitExerciseActivity.class);
          intent.putExtra("init", "init");
          presenter.activity.startActivityWithTransition(intent, BaseCompatActivity.TransitionType.PUSH);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.button_managerAssigned, "field 'buttonManagerAssigned' and method 'onClickPresetMode'");
    target.buttonManagerAssigned = Utils.castView(view, R.id.button_managerAssigned, "field 'buttonManagerAssigned'", AppCompatButton.class);
    managerAssignedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ModeSelectPresenter presenter = target.presenter;
        if (!ReblessApplication.store.isConnected()) {
          // Same not-connected path as the measure button; no flags are changed in that case.
          presenter.onDeviceNotConnected();
        } else {
          // Only the flag is set here. currentExercise is left as it was when the list screen
          // opens.
          ReblessApplication.loggedIn = true;
          Intent intent = ManagerAssignedListActivity.newIntent(presenter.activity);
          presenter.activity.startActivityWithTransition(intent, BaseCompatActivity.TransitionType.PUSH);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.tutorial_button, "field 'tutorialButton' and method 'onClickTutorialButton'");
    target.tutorialButton = Utils.castView(view, R.id.tutorial_button, "field 'tutorialButton'", PrimaryButtons.class);
    tutorialButtonView = view;
    // The tutorial does not depend on the device link, so it opens whether or not the store
    // reports a connection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ModeSelectPresenter presenter = target.presenter;
        Intent intent = TutorialModeSelectActivity.createIntent(presenter.activity);
        presenter.activity.startActivityWithTransition(intent, BaseCompatActivity.TransitionType.PUSH);
      }
    });
  }
}
