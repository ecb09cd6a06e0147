// Stand-in for MPAndroidChart 3.x (not served here): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueFormatter valueFormatter = new ValueFormatter() {
    };
    private LineData data;
    private boolean drawGridBackground;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() { return data; }

    @Override
    protected void onDraw(Canvas canvas) {
        // Legend and description are kept but never drawn here, whereas the library draws both
        // when they are enabled.
        super.onDraw(canvas);
        float pad = Utils.convertDpToPixel(5f);
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        if (data != null) for (ILineDataSet set : data.getDataSets())
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        if (xMin > xMax) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(Utils.convertDpToPixel(12f));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        if (xMin == xMax) { xMin -= 1; xMax += 1; }
        if (yMin == yMax) { yMin -= 1; yMax += 1; }
        float space = (yMax - yMin) * 0.1f;
        yMin -= space;
        yMax += space;
        // All sets share one y range for both axes; the library scales each axis to the sets that
        // depend on it.
        float[] xs = entries(xAxis, xMin, xMax), ys = entries(axisLeft, yMin, yMax), ysR = entries(axisRight, yMin, yMax);

        // Only TOP moves the x labels up; the library's BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE
        // all draw as bottom here.
        boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float xLabelH = labels(xAxis) ? textHeight(xAxis.getTextSize()) + pad : 0;
        float left = getPaddingLeft() + pad + (labels(axisLeft) ? maxWidth(axisLeft, ys) + pad : 0);
        float right = getWidth() - getPaddingRight() - pad - (labels(axisRight) ? maxWidth(axisRight, ysR) + pad : 0);
        float top = getPaddingTop() + pad + (xTop ? xLabelH : 0);
        float bottom = getHeight() - getPaddingBottom() - pad - (xTop ? 0 : xLabelH);
        if (labels(xAxis)) {
            float half = maxWidth(xAxis, xs) / 2;
            left = Math.max(left, getPaddingLeft() + half);
            right = Math.min(right, getWidth() - getPaddingRight() - half);
        }
        RectF content = new RectF(left, top, right, Math.max(top + 1, bottom));
        float xr = xMax - xMin, yr = yMax - yMin;

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.LTGRAY);
        // Grid lines follow only whether the axis is enabled, unlike the library's separate
        // grid-line switch; the right axis never gets horizontal grid lines here.
        if (xAxis.isEnabled()) for (float x : xs) {
            float px = content.left + (x - xMin) / xr * content.width();
            canvas.drawLine(px, content.top, px, content.bottom, paint);
        }
        if (axisLeft.isEnabled()) for (float y : ys) {
            float py = content.bottom - (y - yMin) / yr * content.height();
            canvas.drawLine(content.left, py, content.right, py, paint);
        }
        paint.setColor(Color.GRAY);
        if (xAxis.isEnabled()) {
            float ay = xTop ? content.top : content.bottom;
            canvas.drawLine(content.left, ay, content.right, ay, paint);
        }
        if (axisLeft.isEnabled()) canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        if (axisRight.isEnabled()) canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        if (labels(xAxis)) {
            paint.setTextSize(xAxis.getTextSize());
            paint.setTextAlign(Paint.Align.CENTER);
            float base = xTop ? content.top - pad - paint.descent() : content.bottom + pad - paint.ascent();
            for (float x : xs)
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), content.left + (x - xMin) / xr * content.width(), base, paint);
        }
        drawYLabels(canvas, axisLeft, ys, yMin, yr, content, content.left - pad, Paint.Align.RIGHT);
        drawYLabels(canvas, axisRight, ysR, yMin, yr, content, content.right + pad, Paint.Align.LEFT);

        canvas.save();
        canvas.clipRect(content.left - pad, content.top - pad, content.right + pad, content.bottom + pad);
        for (ILineDataSet set : data.getDataSets()) {
            int n = set.getEntryCount();
            if (n == 0) continue;
            float[] pts = new float[n * 2];
            Path path = new Path();
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                pts[2 * i] = content.left + (e.getX() - xMin) / xr * content.width();
                pts[2 * i + 1] = content.bottom - (e.getY() - yMin) / yr * content.height();
                if (i == 0) path.moveTo(pts[0], pts[1]);
                else path.lineTo(pts[2 * i], pts[2 * i + 1]);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth());
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            float r = set.getCircleRadius();
            // Every point of every set gets a circle with a white hole of half the radius; the
            // library draws circles only when the set enables them and uses the set's hole color
            // and radius.
            for (int i = 0; i < n; i++) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(pts[2 * i], pts[2 * i + 1], r, paint);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(pts[2 * i], pts[2 * i + 1], r * 0.5f, paint);
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(Color.BLACK);
                paint.setTextSize(set.getValueTextSize());
                paint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < n; i++)
                    canvas.drawText(valueFormatter.getFormattedValue(set.getEntryForIndex(i).getY()), pts[2 * i], pts[2 * i + 1] - r - pad, paint);
            }
        }
        canvas.restore();
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float[] values, float min, float range, RectF content, float x, Paint.Align align) {
        if (!labels(axis)) return;
        paint.setTextSize(axis.getTextSize());
        paint.setTextAlign(align);
        float mid = -(paint.ascent() + paint.descent()) / 2f;
        for (float y : values)
            canvas.drawText(axis.getValueFormatter().getFormattedValue(y), x, content.bottom - (y - min) / range * content.height() + mid, paint);
    }

    private static boolean labels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float textHeight(float size) {
        paint.setTextSize(size);
        return paint.descent() - paint.ascent();
    }

    private float maxWidth(AxisBase axis, float[] values) {
        paint.setTextSize(axis.getTextSize());
        float w = 0;
        for (float v : values) w = Math.max(w, paint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        return w;
    }

    private static float[] entries(AxisBase axis, float min, float max) {
        int count = axis.getLabelCount();
        float range = max - min;
        if (axis.isForceLabelsEnabled()) {
            float[] out = new float[count];
            for (int i = 0; i < count; i++) out[i] = min + range * i / (count - 1);
            return out;
        }
        double raw = range / count, mag = Math.pow(10, Math.floor(Math.log10(raw))), f = raw / mag;
        // The step snaps up to 1, 2, 5 or 10 times a power of ten: range 18 over 6 labels gives
        // raw step 3, which becomes 5 here, while the library keeps 3.
        double step = (f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10) * mag;
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) step = axis.getGranularity();
        double first = Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - first) / step + 1e-6) + 1;
        float[] out = new float[Math.max(0, n)];
        for (int i = 0; i < out.length; i++) out[i] = (float) (first + i * step) + 0f;
        return out;
    }

    // Touch, drag, scale and pinch: this chart draws only and takes no gestures, so these settings change nothing.

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }
}
