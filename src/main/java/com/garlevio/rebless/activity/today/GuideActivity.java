/*
 * Shows a swipeable guide of five device images with a worm-style dot indicator, and titles it by
 * exercise mode. The mode is kept in a static field that newIntent sets when the intent is built,
 * and initViews reads it. For the title to match, the intent has to come from newIntent; otherwise
 * the last mode set is used, which is PASSIVE before any call. Page changes are reported to
 * GuidePageChangeListener.
 */
package com.garlevio.rebless.activity.today;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.models.common.DirectionType;
import com.garlevio.rebless.models.common.ExcerciseMode;
import com.garlevio.rebless.models.common.PositionPartsType;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import app.dialog.GuideAdapter;
import app.today.listener.GuidePageChangeListener;

import java.util.ArrayList;

public class GuideActivity extends BaseCompatActivity {
    /**
     * This field is static, so every instance shares it, and it keeps its value between launches
     * instead of travelling in the intent.
     */
    public static ExcerciseMode mode = ExcerciseMode.PASSIVE;

    public GuideAdapter pagerAdapter;

    @BindView(R.id.guide_view_pager)
    public ViewPager mGuideViewpager;

    @BindView(R.id.dots_indicator)
    public WormDotsIndicator mDotsIndicator;

    static {
        PositionPartsType part = PositionPartsType.ANKLE;
        DirectionType direction = DirectionType.LEFT;
    }

    public static Intent newIntent(Context context, ExcerciseMode aMode, PositionPartsType aPart, DirectionType aDirection) {
        Intent intent = new Intent(context, GuideActivity.class);

        mode = aMode;

        return intent;
    }

    @Override
    public void initViews() {
        // Any mode other than PASSIVE or ACTIVE leaves the toolbar title unchanged.
        if (mode == ExcerciseMode.PASSIVE) {
            mToolbarTitle.setText(getString(R.string.passive_mode));
        } else if(mode == ExcerciseMode.ACTIVE) {
            mToolbarTitle.setText(getString(R.string.active_mode));
        }

        ArrayList<Drawable> images = new ArrayList<>();
        images.add(getDrawable(R.drawable.device_sample2));
        images.add(getDrawable(R.drawable.device_sample2));
        images.add(getDrawable(R.drawable.device_sample2));
        images.add(getDrawable(R.drawable.device_sample2));
        images.add(getDrawable(R.drawable.device_sample2));

        pagerAdapter = new GuideAdapter(images, currentActivity);
        mGuideViewpager.setAdapter(pagerAdapter);

        // The indicator is linked after the pager has its adapter, since it builds its dots from
        // the pager's pages.
        mDotsIndicator.setViewPager(mGuideViewpager);

        mGuideViewpager.addOnPageChangeListener(new GuidePageChangeListener(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_guide;
    }
}
