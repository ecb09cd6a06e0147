/*
 * Supplies ViewPager pages from a list of drawables, inflating row_rom_guide for each position and
 * showing that position's drawable in its image view. getCount limits which positions the pager
 * requests. instantiateItem attaches the page and returns it as its own key, and destroyItem
 * removes that same view when the pager drops it.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.garlevio.rebless.R;

import java.util.ArrayList;

public class RomGuideAdapter extends PagerAdapter {

    public ArrayList<Drawable> images;
    public Context context;

    public RomGuideAdapter(ArrayList<Drawable> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_rom_guide, container, false);
        ImageView imageView = view.findViewById(R.id.guide_image_view);
        // The pager requests positions from 0 to getCount minus one, which index the drawables in
        // images.
        imageView.setImageDrawable(images.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View v, @NonNull Object o) {
        return v.equals(o);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key from instantiateItem is the page view, so it can be cast back and removed
        // directly.
        container.removeView((View) object);
    }


}
