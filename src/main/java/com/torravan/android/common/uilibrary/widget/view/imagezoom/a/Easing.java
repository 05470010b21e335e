package com.torravan.android.common.uilibrary.widget.view.imagezoom.a;

/**
 * Arguments follow CubicEasing's order: elapsed, start, change, duration.
 */
public interface Easing {
    double easeOut(double d, double d2, double d3, double d4);

    double easeInOut(double d, double d2, double d3, double d4);
}
