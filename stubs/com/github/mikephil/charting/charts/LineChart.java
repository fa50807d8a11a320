// Part of a small replacement for MPAndroidChart (not to be had here), written from the app's calls in
// components/focus/charts: draw-only charts with the members the app uses; no touch, no animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/** A line through the entries in their order, straight or smoothed, with a dot on each entry. */
public class LineChart extends BarLineChartBase<LineData> {
    private static final float SMOOTHNESS = 0.2f;

    public LineChart(Context context) {
        super(context);
    }

    @Override
    protected void drawData(Canvas canvas, LineData data) {
        LineDataSet set = data.getDataSet();
        List<Entry> entries = set.getEntries();
        int n = entries.size();
        float[] x = new float[n], y = new float[n];
        for (int i = 0; i < n; i++) {
            x[i] = px(entries.get(i).getX());
            y[i] = py(entries.get(i).getY());
        }
        Path path = new Path();
        path.moveTo(x[0], y[0]);
        for (int i = 1; i < n; i++) {
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                int before = Math.max(i - 2, 0), after = Math.min(i + 1, n - 1);
                path.cubicTo(x[i - 1] + (x[i] - x[before]) * SMOOTHNESS, y[i - 1] + (y[i] - y[before]) * SMOOTHNESS,
                        x[i] - (x[after] - x[i - 1]) * SMOOTHNESS, y[i] - (y[after] - y[i - 1]) * SMOOTHNESS, x[i], y[i]);
            } else {
                path.lineTo(x[i], y[i]);
            }
        }
        canvas.save();
        canvas.clipRect(content);
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(x[n - 1], baseY());
            fill.lineTo(x[0], baseY());
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            // The fill takes the line colour at alpha 85; MPAndroidChart uses the data set's own
            // fill colour.
            paint.setColor(set.getColor());
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        canvas.restore();
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < n; i++) {
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(x[i], y[i], dp(set.getCircleRadius()), paint);
            if (set.isDrawCircleHoleEnabled()) {
                paint.setColor(0xFFFFFFFF);
                canvas.drawCircle(x[i], y[i], dp(set.getCircleRadius()) / 2f, paint);
            }
        }
        drawValues(canvas, data);
    }
}
