// Part of a small replacement for MPAndroidChart (not to be had here), written from the app's calls in
// components/focus/charts: draw-only charts with the members the app uses; no touch, no animation.
package com.github.mikephil.charting.components;

/** A part of a chart that can be switched off (the description, the legend, an axis). */
public class ComponentBase {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
