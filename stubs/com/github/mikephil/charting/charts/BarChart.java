// Part of a small replacement for MPAndroidChart (not to be had here), written from the app's calls in
// components/focus/charts: draw-only charts with the members the app uses; no touch, no animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/** Bars rising from zero (or the axis minimum); fitBars widens the x range so the end bars show whole. */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean fitBars = false;

    public BarChart(Context context) {
        super(context);
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    @Override
    protected float xSpace(BarData data) {
        return fitBars ? data.getBarWidth() / 2f : 0f;
    }

    @Override
    protected void drawData(Canvas canvas, BarData data) {
        BarDataSet set = data.getDataSet();
        float half = data.getBarWidth() / 2f;
        float base = baseY();
        paint.setStyle(Paint.Style.FILL);
        canvas.save();
        canvas.clipRect(content);
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntries().get(i);
            paint.setColor(set.getColor(i));
            float top = py(e.getY());
            canvas.drawRect(px(e.getX() - half), Math.min(top, base), px(e.getX() + half), Math.max(top, base), paint);
        }
        canvas.restore();
        drawValues(canvas, data);
    }
}
