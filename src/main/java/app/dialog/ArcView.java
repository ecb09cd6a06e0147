/*
 * Draws a light grey outline of the top half of a circle, with a horizontal line of the same
 * colour across its base. onMeasure must run before onDraw. It records the measured size and fits
 * arcBounds to a square centred in the view, and onDraw uses that square for both the arc and the
 * height of the line.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;

public class ArcView extends View {
    public RectF arcBounds = null;
    public int viewWidth;
    public int viewHeight;

    public ArcView(Context context) {
        super(context);
        new Paint(Paint.ANTI_ALIAS_FLAG);
        this.viewWidth = 0;
        this.viewHeight = 0;
        this.arcBounds = new RectF();
    }

    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setStrokeWidth(2.0f);
        paint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        paint.setColor(0xFFCCCCCC);
        // Android angles start at three o'clock and run clockwise, so starting at 180 and sweeping
        // 180 runs from the left edge over the top to the right edge.
        path.addArc(arcBounds, 180.0f, 180.0f);
        canvas.drawPath(path, paint);
        Paint linePaint = new Paint();
        linePaint.setStrokeWidth(2.0f);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The line is inset 90 pixels from each side of the view, not from the arc. It sits at the
        // arc's centre height, which puts it along the half-circle's base.
        canvas.drawLine(90.0f, arcBounds.centerY(), viewWidth - 90, arcBounds.centerY(), linePaint);
        Paint paint3 = new Paint();
        paint3.setColor(0xFF888888);
        paint3.setTextSize(24.0f);
        int radius = Math.min(viewWidth - 100, viewHeight - 100) / 2;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
        // The radius is half the smaller dimension after a 100-pixel margin. For a 500x300 view,
        // min(400, 200)/2 = 100, giving bounds (150,50) to (350,250).
        float radius = Math.min(viewWidth - 100, viewHeight - 100) / 2f;
        this.arcBounds.set(viewWidth / 2f - radius, viewHeight / 2f - radius,
                viewWidth / 2f + radius, viewHeight / 2f + radius);
    }
}
