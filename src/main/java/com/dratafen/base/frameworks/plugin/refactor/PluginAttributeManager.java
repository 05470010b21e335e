package com.dratafen.base.frameworks.plugin.refactor;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratafen.base.frameworks.plugin.PluginApplication;
import com.dratafen.base.frameworks.plugin.dependency.PluginAttribute;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The attributes of the known plug-ins, kept in shared preferences (one JSON per package).
 */
public class PluginAttributeManager {
    private static final String PREFS = "mira_plugin_attributes";
    private static final PluginAttributeManager INSTANCE = new PluginAttributeManager();

    public static PluginAttributeManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return PluginApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Null for an unknown package. */
    public synchronized PluginAttribute get(String packageName) {
        if (packageName == null) {
            return null;
        }
        return parse(prefs().getString(packageName, null));
    }

    public synchronized List<PluginAttribute> list() {
        List<PluginAttribute> result = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            PluginAttribute attribute = parse(String.valueOf(entry.getValue()));
            if (attribute != null) {
                result.add(attribute);
            }
        }
        return result;
    }

    /** A module built into the host app rather than loaded as a plug-in. */
    public boolean isHostModule(String packageName) {
        return PluginApplication.getAppContext().getPackageName().equals(packageName);
    }

    synchronized void put(PluginAttribute attribute) {
        JSONObject json = new JSONObject();
        try {
            json.put("package", attribute.mPackageName);
            json.put("version", attribute.mVersionCode);
            json.put("standalone", attribute.mStandalone);
            json.put("life_cycle", attribute.mLifeCycle.name());
        } catch (Exception e) {
            return;
        }
        prefs().edit().putString(attribute.mPackageName, json.toString()).apply();
    }

    synchronized void remove(String packageName) {
        prefs().edit().remove(packageName).apply();
    }

    private static PluginAttribute parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            PluginAttribute attribute = new PluginAttribute();
            attribute.mPackageName = json.getString("package");
            attribute.mVersionCode = json.getInt("version");
            attribute.mStandalone = json.optBoolean("standalone");
            attribute.mLifeCycle = PluginAttribute.LifeCycle.valueOf(json.getString("life_cycle"));
            return attribute;
        } catch (Exception e) {
            return null;
        }
    }
}
