/*
 * Screen where the user picks a body part and then a side before moving on to the guide screen for
 * the chosen exercise mode. Picking a part marks its layout as selected, clears the other three,
 * and shows the direction row. Tapping left or right reads back which part is selected and passes
 * mode, part and side to GuideActivity.
 */
package com.garlevio.rebless.activity.today;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.models.common.DirectionType;
import com.garlevio.rebless.models.common.ExcerciseMode;
import com.garlevio.rebless.models.common.PositionPartsType;

public class SelectPartActivity extends BaseCompatActivity {

  @BindView(R.id.skip_button)
  public LinearLayout mSkipButton;

  @BindView(R.id.part1_layout)
  public RelativeLayout mPart1Layout;

  @BindView(R.id.part2_layout)
  public RelativeLayout mPart2Layout;

  @BindView(R.id.part3_layout)
  public RelativeLayout mPart3Layout;

  @BindView(R.id.part4_layout)
  public RelativeLayout mPart4Layout;

  @BindView(R.id.direction_layout)
  public LinearLayout mDirectionLayout;

  @BindView(R.id.skip_check_box)
  public AppCompatCheckBox mSkipCheckBox;

  /**
   * Static, so the value outlives this activity and is shared by every instance; it starts as
   * PASSIVE.
   */
  public static ExcerciseMode selectedMode = ExcerciseMode.PASSIVE;

  @Override
  public int getLayoutResId() {
    return R.layout.activity_select_part;
  }

  @Override
  public void initViews() {
    // For any mode other than PASSIVE or ACTIVE the toolbar title is left unchanged.
    if (selectedMode == ExcerciseMode.PASSIVE) {
      mToolbarTitle.setText(getString(R.string.passive_mode));
    } else if (selectedMode == ExcerciseMode.ACTIVE) {
      mToolbarTitle.setText(getString(R.string.active_mode));
    }
  }

  @Override
  public void initData() {

  }

  @Override
  public void initListeners() {

  }

  @OnClick({R.id.part1_layout, R.id.part2_layout, R.id.part3_layout, R.id.part4_layout})
  public void partSelect(View v) {
    // All four are cleared first, so at most one part is selected at a time.
    mPart1Layout.setSelected(false);
    mPart2Layout.setSelected(false);
    mPart3Layout.setSelected(false);
    mPart4Layout.setSelected(false);

    v.setSelected(true);
    mDirectionLayout.setVisibility(View.VISIBLE);
  }

  @OnClick({R.id.left_button, R.id.right_button})
  public void leftTouched(View v) {
    // Checked in order from part 1 to part 3. For example, a selected part 3 gives ANKLE. When
    // none of parts 1 to 3 is selected the result is KNEE, including when nothing is selected at
    // all.
    PositionPartsType selectedParts =
      mPart1Layout.isSelected() ? PositionPartsType.WRIST : mPart2Layout.isSelected() ? PositionPartsType.ELBOW :
        mPart3Layout.isSelected() ? PositionPartsType.ANKLE : PositionPartsType.KNEE;
    // Both direction buttons share this handler and are told apart by view id.
    DirectionType selectedDirection = v.getId() == R.id.left_button ? DirectionType.LEFT : DirectionType.RIGHT;
    Intent intent = GuideActivity.newIntent(this, selectedMode, selectedParts, selectedDirection);

    startActivityWithTransition(intent, TransitionType.PUSH);
  }
}
