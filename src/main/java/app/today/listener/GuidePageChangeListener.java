/*
 * Page-change listener for a ViewPager on the guide screen; all three callbacks are empty, so
 * attaching it changes nothing on scroll or selection.
 */
package app.today.listener;

import androidx.viewpager.widget.ViewPager;

import com.garlevio.rebless.activity.today.GuideActivity;

public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    public final GuideActivity activity;

    public GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
