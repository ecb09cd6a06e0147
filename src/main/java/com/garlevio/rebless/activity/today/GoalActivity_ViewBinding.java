/*
 * Binds GoalActivity's views by id onto its public fields and attaches debounced click handlers
 * that drive its modes. The edit layer switches to EDIT. The save button returns to NONE and sends
 * the whole goal list to the server. The add button opens GoalAddActivity, whose result lands in
 * GoalActivity.onActivityResult. The handlers read and write the activity's goalItems and goalMode
 * directly and call applyMode after each change.
 */
package com.garlevio.rebless.activity.today;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;
import com.garlevio.rebless.models.common.GoalMode;
import com.garlevio.rebless.models.common.RequestInsertmyDailyObjects;
import com.garlevio.rebless.models.request.RequstBySeqUser;
import com.garlevio.rebless.models.response.sign.UserModel;

import app.common.ApiHeaders;
import app.today.listener.GoalModeCallback;

import java.util.Map;

import app.net.ApiClient;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoalActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
  public GoalActivity targetActivity;

  public View editLayerView;

  public View saveButtonView;

  public View deleteButtonView;

  public View addGoalView;

  @UiThread
  public GoalActivity_ViewBinding(final GoalActivity target, View source) {
    super(target, source);

    targetActivity = target;

    target.mTodayExcerciseTextView = Utils.findRequiredViewAsType(source, R.id.today_excercise_text_view, "field 'mTodayExcerciseTextView'", AppCompatTextView.class);
    target.mEditButton = Utils.findRequiredViewAsType(source, R.id.edit_button, "field 'mEditButton'", AppCompatImageView.class);
    // The edit layer is first looked up as a plain view, so the same reference can be cast for the
    // field and also given the click listener.
    View view = Utils.findRequiredView(source, R.id.edit_button_layer, "field 'mEditButtonLayer' and method 'editTouched'");
    target.mEditButtonLayer = Utils.castView(view, R.id.edit_button_layer, "field 'mEditButtonLayer'", ConstraintLayout.class);
    editLayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // With no goals the tap is ignored, so EDIT is only entered from here when at least one
        // goal exists.
        if(target.goalItems.size() > 0) {
          target.goalMode = GoalMode.EDIT;
          target.applyMode(target.goalMode);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.button_delete, "field 'mDeleteButton' and method 'deleteTouched'");
    target.mDeleteButton = Utils.castView(view, R.id.button_delete, "field 'mDeleteButton'", AppCompatButton.class);
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        //삭제 버튼은 아무 동작도 하지 않음
      }
    });
    view = Utils.findRequiredView(source, R.id.button_save, "field 'mSaveButton' and method 'editConfrimTouched'");
    target.mSaveButton = Utils.castView(view, R.id.button_save, "field 'mSaveButton'", AppCompatButton.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The layout returns to NONE before the request is sent, so the screen leaves save mode
        // whatever the server answers. GoalModeCallback handles the reply.
        target.goalMode = GoalMode.NONE;
        target.applyMode(target.goalMode);

        UserModel user = ReblessApplication.currentUser;
        int seqUser = 0;
        if(user != null) {
          seqUser = user.seqUser;
        }

        // The body is built from the current goalItems, including goals added since the last load.
        // seqUser is set afterwards through the inherited field, and it stays 0 when no user is
        // signed in.
        RequstBySeqUser requestBody = new RequestInsertmyDailyObjects(target.goalItems);
        requestBody.seqUser = seqUser;
        Map<String, String> headers = ApiHeaders.getHeaders();

        //내 운동 목표 리스트 저장하기
        ApiClient.getInstance().insertMyDailyObjects(ApiHeaders.toRequestBody(requestBody), headers).enqueue(new GoalModeCallback(target, target));
      }
    });
    target.mGoalDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.goal_description_layout, "field 'mGoalDescriptionLayout'", LinearLayout.class);
    target.mGoalRecyclerView = Utils.findRequiredViewAsType(source, R.id.goal_recycler_view, "field 'mGoalRecyclerView'", RecyclerView.class);
    target.mTextViewTotalTime = Utils.findRequiredViewAsType(source, R.id.minute_text_view, "field 'mTextViewTotalTime'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.add_goal_button, "method 'addGoalTouched'");
    addGoalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Request code 1000 is passed, but GoalActivity.onActivityResult only checks the result
        // code and the GoalAdd extra.
        target.startActivityWithTransition(GoalAddActivity.newIntent(target), 1000, BaseCompatActivity.TransitionType.PUSH);
      }
    });
  }
}
