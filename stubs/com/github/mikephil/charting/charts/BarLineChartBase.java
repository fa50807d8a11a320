// Part of a small replacement for MPAndroidChart (not to be had here), written from the app's calls in
// components/focus/charts: draw-only charts with the members the app uses; no touch, no animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * A chart on an x/y grid. The y axis runs from its minimum (or the data's, less a tenth) to the
 * largest value plus a tenth; about six labels a side, at round steps no finer than the
 * axis granularity. Only the left y axis is drawn.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    private static final float LABEL_SIZE = 10f;
    private static final int LABEL_COLOR = 0xFF000000;
    private static final int LINE_COLOR = 0xFFBDBDBD;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * MPAndroidChart draws a right axis by default; this stub never draws it.
     */
    private final YAxis axisRight = new YAxis();
    protected final RectF content = new RectF();
    private float xMin, xMax, yMin, yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** How far the x range reaches past the first and last entry, in x units. */
    protected float xSpace(T data) {
        return 0f;
    }

    protected float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    protected float baseY() {
        return py(Math.max(yMin, 0f));
    }

    private static float step(float range, float granularity) {
        float raw = range / 6f;
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(raw)));
        float digit = Math.round(raw / magnitude);
        float step = (digit > 5 ? 10 : Math.max(digit, 1)) * magnitude;
        return Math.max(step, granularity);
    }

    private static float[] ticks(float min, float max, float granularity) {
        float step = step(max - min, granularity);
        float first = (float) Math.ceil(min / step) * step;
        int count = (int) Math.floor((max - first) / step + 1e-4) + 1;
        float[] ticks = new float[Math.max(count, 0)];
        for (int i = 0; i < ticks.length; i++) ticks[i] = first + i * step;
        return ticks;
    }

    @Override
    protected void drawChart(Canvas canvas, T data) {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        float dataMin = Float.MAX_VALUE, dataMax = -Float.MAX_VALUE;
        for (Entry e : data.getDataSet().getEntries()) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            dataMin = Math.min(dataMin, e.getY());
            dataMax = Math.max(dataMax, e.getY());
        }
        float space = xSpace(data);
        xMin -= space;
        xMax += space;
        if (xMax - xMin == 0f) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        yMin = Float.isNaN(axisLeft.getAxisMinimum()) ? dataMin - Math.abs(dataMax - dataMin) / 10f : axisLeft.getAxisMinimum();
        yMax = dataMax + Math.abs(dataMax - yMin) / 10f;
        // With all values equal and no set minimum, the axis runs one unit up from them;
        // MPAndroidChart widens it one unit each way.
        if (yMax - yMin <= 0f) yMax = yMin + 1f;

        float[] yTicks = ticks(yMin, yMax, axisLeft.getGranularity());
        float[] xTicks = ticks(xMin, xMax, xAxis.getGranularity());
        textPaint.setTextSize(dp(LABEL_SIZE));
        float labelWidth = 0f;
        if (axisLeft.isEnabled()) {
            for (float v : yTicks) labelWidth = Math.max(labelWidth, textPaint.measureText(axisLeft.getValueFormatter().getFormattedValue(v)));
        }
        float labelHeight = xAxis.isEnabled() ? textPaint.getFontSpacing() : 0f;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float pad = dp(10);
        content.set(getPaddingLeft() + pad + (labelWidth > 0 ? labelWidth + dp(5) : 0),
                getPaddingTop() + pad + (bottom ? 0 : labelHeight),
                getWidth() - getPaddingRight() - pad,
                getHeight() - getPaddingBottom() - pad - (bottom ? labelHeight : 0));

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(LINE_COLOR);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            for (float v : xTicks) canvas.drawLine(px(v), content.top, px(v), content.bottom, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            for (float v : yTicks) canvas.drawLine(content.left, py(v), content.right, py(v), paint);
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            float y = bottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }

        drawData(canvas, data);

        if (xAxis.isEnabled()) {
            float y = bottom ? content.bottom + labelHeight : content.top - dp(4);
            for (float v : xTicks) {
                text(canvas, label(xAxis, v), px(v), y, LABEL_SIZE, LABEL_COLOR, Paint.Align.CENTER);
            }
        }
        if (axisLeft.isEnabled()) {
            for (float v : yTicks) {
                text(canvas, label(axisLeft, v), content.left - dp(5), py(v) + dp(LABEL_SIZE) / 3f, LABEL_SIZE, LABEL_COLOR, Paint.Align.RIGHT);
            }
        }
    }

    private static String label(AxisBase axis, float value) {
        return axis.getValueFormatter().getFormattedValue(value);
    }

    /** Draws the value labels of the entries above each point if the data set wants them. */
    protected void drawValues(Canvas canvas, T data) {
        DataSet<? extends Entry> set = data.getDataSet();
        if (!set.isDrawValuesEnabled()) return;
        for (Entry e : set.getEntries()) {
            text(canvas, data.getValueFormatter().getFormattedValue(e.getY()), px(e.getX()), py(e.getY()) - dp(4),
                    set.getValueTextSize(), set.getValueTextColor(), Paint.Align.CENTER);
        }
    }

    protected abstract void drawData(Canvas canvas, T data);
}
