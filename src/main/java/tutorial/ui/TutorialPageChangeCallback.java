/*
 * Keeps TutorialActivity in step with the ViewPager2 page. On each selection it records the index,
 * then shows or hides the activity's button from the item's button key and resolves the label
 * through ApiHeaders. The scroll callbacks only forward to the base class.
 */
package tutorial.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.common.ApiHeaders;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.tutorial.TutorialActivity;
import com.garlevio.rebless.models.common.TutorialImageItem;

public class TutorialPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final TutorialActivity activity;


    public TutorialPageChangeCallback(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) { super.onPageScrollStateChanged(state); }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { super.onPageScrolled(position, positionOffset, positionOffsetPixels); }
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Stored before the lookup, so the activity has the page index even when the item is null.
        activity.imageIndex = position;
        // position must lie inside imageItems, or get throws.
        TutorialImageItem temp = activity.imageItems.get(position);
        if(temp != null) {
            String button = temp.button;
            // An empty key hides the button; a null key throws when isEmpty is called.
            activity.button.setVisibility(button.isEmpty() ? View.GONE : View.VISIBLE);
            if (!button.isEmpty()) {
                int buttonTitleResId = ApiHeaders.findStringResId(activity, button);
                // Any id not above zero falls back to button_unknown.
                if (buttonTitleResId > 0) {
                    activity.button.setText(buttonTitleResId);
                } else {
                    activity.button.setText(R.string.button_unknown);
                }
            }
        } else {
            activity.button.setVisibility(View.GONE);
        }
    }
}
