// Stand-in for pl.pawelkleczkowski.customgauge (not served here): only the members this app calls.
package pl.pawelkleczkowski.customgauge;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CustomGauge extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int startValue, endValue, startAngle, sweepAngle, strokeColor, pointStartColor, pointEndColor;
    private final float strokeWidth;
    private int value;

    public CustomGauge(Context context) {
        this(context, null);
    }

    public CustomGauge(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomGauge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startValue = (int) num(context, attrs, "gaugeStartValue", 0);
        endValue = (int) num(context, attrs, "gaugeEndValue", 1000);
        startAngle = (int) num(context, attrs, "gaugeStartAngle", 135);
        sweepAngle = (int) num(context, attrs, "gaugeSweepAngle", 270);
        strokeWidth = dim(context, attrs, "gaugeStrokeWidth", 10 * getResources().getDisplayMetrics().density);
        strokeColor = color(context, attrs, "gaugeStrokeColor", Color.LTGRAY);
        pointStartColor = color(context, attrs, "gaugePointStartColor", Color.rgb(0x31, 0x7C, 0xBB));
        pointEndColor = color(context, attrs, "gaugePointEndColor", pointStartColor);
        value = startValue;
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight(), h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h) - strokeWidth;
        if (size <= 0) return;
        float cx = getPaddingLeft() + w / 2, cy = getPaddingTop() + h / 2;
        rect.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setColor(strokeColor);
        canvas.drawArc(rect, startAngle, sweepAngle, false, paint);
        float fraction = endValue == startValue ? 0f : (float) (value - startValue) / (endValue - startValue);
        fraction = Math.max(0f, Math.min(1f, fraction));
        if (fraction == 0f) return;
        paint.setColor((Integer) new ArgbEvaluator().evaluate(fraction, pointStartColor, pointEndColor));
        canvas.drawArc(rect, startAngle, sweepAngle * fraction, false, paint);
    }

    private static TypedArray attr(Context context, AttributeSet attrs, String name) {
        if (attrs != null) for (int i = 0; i < attrs.getAttributeCount(); i++)
            if (name.equals(attrs.getAttributeName(i)) && attrs.getAttributeNameResource(i) != 0)
                return context.obtainStyledAttributes(attrs, new int[]{attrs.getAttributeNameResource(i)});
        return null;
    }

    private static float num(Context context, AttributeSet attrs, String name, float def) {
        TypedArray a = attr(context, attrs, name);
        if (a == null) return def;
        float v = a.getFloat(0, def);
        a.recycle();
        return v;
    }

    private static int color(Context context, AttributeSet attrs, String name, int def) {
        TypedArray a = attr(context, attrs, name);
        if (a == null) return def;
        int v = a.getColor(0, def);
        a.recycle();
        return v;
    }

    private static float dim(Context context, AttributeSet attrs, String name, float def) {
        TypedArray a = attr(context, attrs, name);
        if (a == null) return def;
        float v = a.getDimension(0, def);
        a.recycle();
        return v;
    }
}
