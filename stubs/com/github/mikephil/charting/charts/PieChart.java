// Part of a small replacement for MPAndroidChart (not to be had here), written from the app's calls in
// components/focus/charts: draw-only charts with the members the app uses; no touch, no animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * Slices clockwise from the top, each its share of the total, in the data set's colours in turn,
 * with the formatted value and, under it, the label of each slice; a white hole in the middle
 * unless switched off.
 */
public class PieChart extends Chart<PieData> {
    private static final float LABEL_SIZE = 10f;
    private int entryLabelColor = 0xFFFFFFFF;
    private boolean drawHole = true;

    public PieChart(Context context) {
        super(context);
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    @Override
    protected void drawChart(Canvas canvas, PieData data) {
        PieDataSet set = data.getDataSet();
        float total = 0f;
        for (PieEntry e : set.getEntries()) total += e.getValue();
        if (total <= 0f) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - dp(5);
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.FILL);
        float angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntries().get(i).getValue() / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        // MPAndroidChart also draws a half-transparent ring around the hole by default; this stub
        // draws none.
        if (drawHole) {
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(cx, cy, radius / 2f, paint);
        }
        float textRadius = drawHole ? radius * 0.75f : radius * 0.6f;
        angle = 270f;
        for (PieEntry e : set.getEntries()) {
            float sweep = e.getValue() / total * 360f;
            if (sweep > 0f) {
                double middle = Math.toRadians(angle + sweep / 2f);
                float x = cx + (float) Math.cos(middle) * textRadius;
                float y = cy + (float) Math.sin(middle) * textRadius;
                if (set.isDrawValuesEnabled()) {
                    text(canvas, data.getValueFormatter().getFormattedValue(e.getValue()), x, y,
                            set.getValueTextSize(), set.getValueTextColor(), Paint.Align.CENTER);
                }
                if (e.getLabel() != null) {
                    text(canvas, e.getLabel(), x, y + dp(LABEL_SIZE) * 1.2f, LABEL_SIZE, entryLabelColor, Paint.Align.CENTER);
                }
            }
            angle += sweep;
        }
    }
}
