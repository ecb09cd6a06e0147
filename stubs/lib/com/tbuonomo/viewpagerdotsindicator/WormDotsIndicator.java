// Stand-in for dotsindicator's WormDotsIndicator (not served here): only the members this app calls.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public class WormDotsIndicator extends View {
    private static final int DOTS_COLOR = Color.rgb(0x31, 0x7C, 0xBB);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotsSize, spacing, strokeWidth;
    private int count, current;
    private float offset;
    private PagerAdapter pagerAdapter;

    private final DataSetObserver pagerObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setCount(pagerAdapter == null ? 0 : pagerAdapter.getCount());
        }
    };

    public WormDotsIndicator(Context context) {
        this(context, null);
    }

    public WormDotsIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Dot size, spacing, stroke width and color are fixed here and attrs is only handed to View,
     * while the library reads dotsColor, dotsSize, dotsSpacing, dotsStrokeWidth and similar
     * attributes from XML.
     */
    public WormDotsIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = getResources().getDisplayMetrics().density;
        dotsSize = 16 * dp;
        spacing = 8 * dp;
        strokeWidth = 2 * dp;
    }

    /**
     * A pager with no adapter gives zero dots here, while the library throws IllegalStateException
     * when the pager has no adapter at this call.
     */
    public void setViewPager(ViewPager viewPager) {
        setPagerAdapter(viewPager.getAdapter());
        viewPager.addOnAdapterChangeListener((pager, oldAdapter, newAdapter) -> setPagerAdapter(newAdapter));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                onScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                onScrolled(position, 0f);
            }
        });
        onScrolled(viewPager.getCurrentItem(), 0f);
    }

    /**
     * A ViewPager2 without an adapter likewise gives zero dots, where the library throws
     * IllegalStateException.
     */
    public void setViewPager2(ViewPager2 viewPager2) {
        RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override public void onChanged() { setCount(adapter.getItemCount()); }
                @Override public void onItemRangeInserted(int start, int n) { setCount(adapter.getItemCount()); }
                @Override public void onItemRangeRemoved(int start, int n) { setCount(adapter.getItemCount()); }
            });
        }
        setCount(adapter == null ? 0 : adapter.getItemCount());
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                onScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                onScrolled(position, 0f);
            }
        });
        onScrolled(viewPager2.getCurrentItem(), 0f);
    }

    private void setPagerAdapter(PagerAdapter adapter) {
        if (pagerAdapter != null) pagerAdapter.unregisterDataSetObserver(pagerObserver);
        pagerAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(pagerObserver);
        pagerObserver.onChanged();
    }

    private void setCount(int n) {
        count = n;
        requestLayout();
        invalidate();
    }

    private void onScrolled(int position, float positionOffset) {
        current = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) Math.ceil(count * dotsSize + Math.max(0, count - 1) * spacing + strokeWidth) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(dotsSize + strokeWidth) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count == 0) return;
        float step = dotsSize + spacing, r = dotsSize / 2;
        float total = count * dotsSize + (count - 1) * spacing;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - dotsSize) / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(DOTS_COLOR);
        float inset = strokeWidth / 2;
        for (int i = 0; i < count; i++) {
            float x = left + i * step;
            canvas.drawRoundRect(x + inset, top + inset, x + dotsSize - inset, top + dotsSize - inset, r, r, paint);
        }
        int from = Math.max(0, Math.min(current, count - 1));
        float start = left + from * step, end = start + dotsSize;
        if (from < count - 1) {
            start += Math.max(0f, offset * 2 - 1) * step;
            end += Math.min(1f, offset * 2) * step;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(DOTS_COLOR);
        canvas.drawRoundRect(start, top, end, top + dotsSize, r, r, paint);
    }
}
