// Part of a small replacement for MPAndroidChart (not to be had here), written from the app's calls in
// components/focus/charts: draw-only charts with the members the app uses; no touch, no animation.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** What a chart shows: one data set and the formatter of its value labels. */
public class ChartData<S extends DataSet<?>> {
    /**
     * MPAndroidChart data can hold several data sets; this holds one.
     */
    private final S dataSet;
    private ValueFormatter valueFormatter = new ValueFormatter() { };

    public ChartData(S dataSet) {
        this.dataSet = dataSet;
    }

    public S getDataSet() {
        return dataSet;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
