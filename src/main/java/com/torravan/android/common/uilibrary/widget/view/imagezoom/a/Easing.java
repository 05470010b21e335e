/*
 * Contract for curves that turn elapsed time, start, change and duration into a value.
 */
package com.torravan.android.common.uilibrary.widget.view.imagezoom.a;

public interface Easing {
    double easeOut(double elapsed, double start, double change, double duration);

    double easeInOut(double elapsed, double start, double change, double duration);
}
