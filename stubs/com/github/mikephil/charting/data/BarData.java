// Part of a small replacement for MPAndroidChart (not to be had here), written from the app's calls in
// components/focus/charts: draw-only charts with the members the app uses; no touch, no animation.
package com.github.mikephil.charting.data;

/** Bar chart data; the bar width is in x-axis units. */
public class BarData extends ChartData<BarDataSet> {
    private float barWidth = 0.85f;

    public BarData(BarDataSet dataSet) {
        super(dataSet);
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }
}
