/*
 * Names a group of items; gatherImpressions skips the group named __impression_default_group__.
 */
package com.torravan.android.common.businesslib.common.impression;

import org.json.JSONObject;

public interface ImpressionGroup {
    String getGroupName();

    int getGroupType();

    JSONObject getGroupExtras();
}
