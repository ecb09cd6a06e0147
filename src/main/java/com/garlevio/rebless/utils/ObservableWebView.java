/*
 * A WebView that reports, through a registered OverScrollListener, when a vertical scroll is
 * clamped at a non-zero offset, which means the content has hit its bottom edge.
 * setCustomEventListener must be called before that happens. The overScrolled flag stays true once
 * set, so only the first such clamp reaches the listener.
 */
package com.garlevio.rebless.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ObservableWebView extends WebView {
	
	public OverScrollListener listener;

	/**
	 * Becomes true on the first report. Nothing in this class sets it back to false.
	 */
	public boolean overScrolled = false;
	
	public ObservableWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		if (clampedY && scrollY > 0 && !overScrolled) { // 아래로 스크롤이 자주자주 되기 때문에 따로 플래그를 둬서 한번만 감지하자.
			overScrolled = true;
			// The listener's boolean result is ignored, and true is always passed.
			listener.onScrolledToEnd(true);
		}
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt){
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
	public void setCustomEventListener(OverScrollListener listener) {
		this.listener = listener;
	}
	
	public interface OverScrollListener {
		boolean onScrolledToEnd(boolean mFixToScrollDirection);
	}
}
