package com.torravan.android.common.uilibrary.ripple;

/**
 * A drawable that draws from the touch point (a ripple): told where the finger is, also when the
 * touch lands in the view's expanded touch area (see TouchExpandDelegate).
 */
public interface TouchExpandListener {
    void setHotspot(float x, float y);
}
