// Stand-in for pl.pawelkleczkowski.customgauge (not served here): only the members this app calls.
package pl.pawelkleczkowski.customgauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CustomGauge extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Range, angles, colors and stroke are fixed in this stub and attrs is ignored, while the
     * library reads them from XML attributes such as gaugeStartValue, gaugeEndValue,
     * gaugeSweepAngle and gaugeStrokeWidth.
     */
    private static final int START_VALUE = 0, END_VALUE = 1000, START_ANGLE = 135, SWEEP_ANGLE = 270;
    private static final int STROKE_COLOR = Color.LTGRAY, POINT_COLOR = Color.rgb(0x31, 0x7C, 0xBB);
    private final float strokeWidth;
    private int value = START_VALUE;

    public CustomGauge(Context context) {
        this(context, null);
    }

    public CustomGauge(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomGauge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = 10 * getResources().getDisplayMetrics().density;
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
        paint.setColor(STROKE_COLOR);
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE, false, paint);
        float fraction = (float) (value - START_VALUE) / (END_VALUE - START_VALUE);
        fraction = Math.max(0f, Math.min(1f, fraction));
        if (fraction == 0f) return;
        paint.setColor(POINT_COLOR);
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE * fraction, false, paint);
    }
}
