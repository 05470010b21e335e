/*
 * Plain holder for one crash entry: a name, a JSON data object and a tag, where name and data can
 * be read back and the tag can only be set here.
 */
package com.dratafen.base.crash.info;

import org.json.JSONObject;

public class CrashInfo {
    private String name;
    private JSONObject data;
    private String tag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
