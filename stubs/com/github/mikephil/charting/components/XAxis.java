// Part of a small replacement for MPAndroidChart (not to be had here), written from the app's calls in
// components/focus/charts: draw-only charts with the members the app uses; no touch, no animation.
package com.github.mikephil.charting.components;

/** The horizontal axis, drawn above or below the plot. */
public class XAxis extends AxisBase {
    /**
     * MPAndroidChart also has BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
     */
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
