/*
 * Binds the four goal spinners onto GoalAddActivity and wires the save button to turn their
 * selections into a GoalItem. The item goes back to the calling screen as the Parcelable extra
 * GoalAdd with RESULT_OK. GoalActivity.onActivityResult reads it under that same key, and this
 * activity then finishes.
 */
package com.garlevio.rebless.activity.today;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.annotation.UiThread;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;
import com.garlevio.rebless.models.common.DirectionType;
import com.garlevio.rebless.models.common.GoalItem;
import com.garlevio.rebless.models.common.PositionPartsType;

import java.util.ArrayList;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoalAddActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
  public GoalAddActivity targetActivity;

  public View saveButtonView;

  @UiThread
  public GoalAddActivity_ViewBinding(final GoalAddActivity target, View source) {
    super(target, source);

    targetActivity = target;

    target.mPartSpinner = Utils.findRequiredViewAsType(source, R.id.part_spinner, "field 'mPartSpinner'", Spinner.class);
    target.mDirectionSpinner = Utils.findRequiredViewAsType(source, R.id.direction_spinner, "field 'mDirectionSpinner'", Spinner.class);
    target.mMinuteSpinner = Utils.findRequiredViewAsType(source, R.id.minute_spinner, "field 'mMinuteSpinner'", Spinner.class);
    target.mCountSpinner = Utils.findRequiredViewAsType(source, R.id.count_spinner, "field 'mCountSpinner'", Spinner.class);
    View view = Utils.findRequiredView(source, R.id.save_button, "method 'saveTouched'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Positions map to values by fixed rules that match the labels built in initViews. Minutes
        // position 3 gives (3 + 1) * 5 = 20, and count position 1 gives 2. The part and direction
        // positions are converted by their enums' fromIndex.
        int selectedParts = target.mPartSpinner.getSelectedItemPosition();
        int directionTag = target.mDirectionSpinner.getSelectedItemPosition();
        int times = (target.mMinuteSpinner.getSelectedItemPosition() + 1) * 5;
        int count = target.mCountSpinner.getSelectedItemPosition() + 1;

        ArrayList<GoalItem> goalItems = new ArrayList<>();

        GoalItem newItem = new GoalItem(PositionPartsType.fromIndex(selectedParts).value,
                    DirectionType.fromIndex(directionTag).value, count, times, 0, 0);
        goalItems.add(newItem);

        Intent intent = new Intent();
        // The key must stay GoalAdd to match the lookup in GoalActivity.onActivityResult, or the
        // goal is dropped and the list resets to NONE.
        intent.putExtra("GoalAdd", newItem);
        target.setResult(Activity.RESULT_OK, intent);
        target.finish();
      }
    });
  }
}
