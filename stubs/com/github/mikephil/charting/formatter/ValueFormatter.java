// Part of a small replacement for MPAndroidChart (not to be had here), written from the app's calls in
// components/focus/charts: draw-only charts with the members the app uses; no touch, no animation.
package com.github.mikephil.charting.formatter;

/** Turns an axis or entry value into its label; the app overrides getFormattedValue. */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        // MPAndroidChart's base gives String.valueOf(value), so 3 shows "3.0", not "3".
        return value == (long) value ? String.valueOf((long) value) : String.format("%.1f", value);
    }
}
