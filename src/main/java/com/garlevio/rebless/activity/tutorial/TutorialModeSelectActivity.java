/*
 * Offers a choice between the upper and lower exercise tutorials. The base activity's hooks supply
 * the layout and the toolbar title, and the matching binding class makes the two layouts clickable
 * so that each opens its tutorial.
 */
package com.garlevio.rebless.activity.tutorial;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;

public class TutorialModeSelectActivity extends BaseCompatActivity {

    public static Intent createIntent(final Context context) {
        return new Intent(context, TutorialModeSelectActivity.class);
    }

    @BindView(R.id.layout_mode_upper)
    public RelativeLayout layoutUpper;
    @BindView(R.id.layout_mode_lower)
    public RelativeLayout layoutLower;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_tutorial_mode_select;
    }

    @Override
    public void initViews() {
        // mToolbarTitle is a base-class field, already bound when initViews runs.
        mToolbarTitle.setText(R.string.title_rehabilitation_tutorial);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }
}
