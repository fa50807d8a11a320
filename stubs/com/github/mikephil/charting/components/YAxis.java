// Part of a small replacement for MPAndroidChart (not to be had here), written from the app's calls in
// components/focus/charts: draw-only charts with the members the app uses; no touch, no animation.
package com.github.mikephil.charting.components;

/** A vertical axis (left or right of the plot). */
public class YAxis extends AxisBase {
}
