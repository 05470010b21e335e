/*
 * Describes one tracked item: its identity, its extras, and the duration and visibility thresholds
 * its tracker is built with.
 */
package com.torravan.android.common.businesslib.common.impression;

import org.json.JSONObject;

public interface ImpressionItem {
    String getCategory();

    int getType();

    String getId();

    JSONObject getExtras();

    long getMinDuration();

    long getRequiredDuration();

    float getVisibleRatio();
}
