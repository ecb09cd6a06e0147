/*
 * Feeds a ViewPager one page per drawable in images, each page being a row_guide layout whose
 * image view shows that drawable. The pager asks getCount for the number of pages, instantiateItem
 * to build and attach a page, isViewFromObject to match pages to the keys it returned, and
 * destroyItem to detach them.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.garlevio.rebless.R;

import java.util.ArrayList;

public class GuideAdapter extends PagerAdapter {

    public ArrayList<Drawable> images;
    public Context context;

    public GuideAdapter(ArrayList<Drawable> images, Context context) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.row_guide, container, false);
        AppCompatImageView imageView = view.findViewById(R.id.guide_image_view);
        imageView.setImageDrawable(images.get(position));
        // Under the PagerAdapter contract, instantiateItem must add the page to the container
        // itself.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View v, @NonNull Object o) {
        // instantiateItem returns the page view itself as its key, so matching is plain equality.
        return v.equals(o);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


}
