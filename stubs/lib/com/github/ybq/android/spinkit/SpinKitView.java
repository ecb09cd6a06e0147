// Stand-in for Android-SpinKit's SpinKitView (not served here): only the members this app calls.
package com.github.ybq.android.spinkit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class SpinKitView extends View {
    private static final int DOTS = 12;
    private static final int COLOR = Color.WHITE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No SpinKit style or color attribute is read from attrs, so every instance draws the same
     * white ring of twelve fading dots, while the library picks its animation and color from those
     * attributes.
     */
    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> invalidate());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        if (isAttachedToWindow() && isShown()) {
            if (!animator.isStarted()) animator.start();
        } else animator.cancel();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight(), h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(w, h) / 2, dot = radius / 6, ring = radius - dot;
        if (radius <= 0) return;
        float cx = getPaddingLeft() + w / 2, cy = getPaddingTop() + h / 2, phase = (Float) animator.getAnimatedValue();
        paint.setColor(COLOR);
        for (int i = 0; i < DOTS; i++) {
            float lag = (phase - (float) i / DOTS + 1f) % 1f;
            float scale = 1f - lag;
            double angle = 2 * Math.PI * i / DOTS - Math.PI / 2;
            paint.setAlpha((int) (Color.alpha(COLOR) * (0.25f + 0.75f * scale)));
            canvas.drawCircle(cx + ring * (float) Math.cos(angle), cy + ring * (float) Math.sin(angle), dot * (0.4f + 0.6f * scale), paint);
        }
    }
}
