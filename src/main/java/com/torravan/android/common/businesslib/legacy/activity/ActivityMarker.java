/*
 * Declares an empty interface that types can implement as a marker.
 */
package com.torravan.android.common.businesslib.legacy.activity;

public interface ActivityMarker {
}
