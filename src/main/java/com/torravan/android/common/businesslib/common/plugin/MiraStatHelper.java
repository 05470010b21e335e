/*
 * Reports plugin download, install and resolve outcomes, and the versions of installed plugins, to
 * MonitorReporter as integer events, logging each event first when debug logging is on. The three
 * outcome methods differ only in the event name they pass to reportPluginStat. reportPluginStat
 * builds the JSON payload and records it under "mira_plugin_stat", using the error code as the
 * status. reportInstalledPlugins records "mira_plugin_info_stat" events with status 0. Every
 * method first offers its arguments to the static IFixer hook and runs its own body only when the
 * hook is unset or returns null.
 */
package com.torravan.android.common.businesslib.common.plugin;

import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.frameworks.plugin.pm.PluginPackageManager;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.monitor.MonitorReporter;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class MiraStatHelper {
    private static volatile IFixer __fixer_ly06__;

    /**
     * Records a download outcome under the event name "plugin_download", and errCode becomes the
     * reported status value.
     */
    public static void reportDownload(String pkgName, int versionCode, int errCode, String errMsg) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;IILjava/lang/String;)V", (Object) null, new Object[]{pkgName, Integer.valueOf(versionCode), Integer.valueOf(errCode), errMsg}) == null) {
            reportPluginStat(pkgName, versionCode, errCode, "plugin_download", errMsg);
            return;
        }
    }

    /**
     * Same path as reportDownload, with the event name "plugin_install".
     */
    public static void reportInstall(String pkgName, int versionCode, int errCode, String errMsg) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Ljava/lang/String;IILjava/lang/String;)V", (Object) null, new Object[]{pkgName, Integer.valueOf(versionCode), Integer.valueOf(errCode), errMsg}) == null) {
            reportPluginStat(pkgName, versionCode, errCode, "plugin_install", errMsg);
            return;
        }
    }

    /**
     * Same path as reportDownload, with the event name "plugin_resolve".
     */
    public static void reportResolve(String pkgName, int versionCode, int errCode, String errMsg) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("c", "(Ljava/lang/String;IILjava/lang/String;)V", (Object) null, new Object[]{pkgName, Integer.valueOf(versionCode), Integer.valueOf(errCode), errMsg}) == null) {
            reportPluginStat(pkgName, versionCode, errCode, "plugin_resolve", errMsg);
            return;
        }
    }

    public static void reportInstalledPlugins(List<String> pluginNames) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/util/List;)V", (Object) null, new Object[]{pluginNames}) == null) {
            // A null or empty list records a single event with null extra data. Otherwise each
            // name gets its own event, so a list of two names records two events, both with status
            // 0.
            if (pluginNames != null && pluginNames.size() != 0) {
                Iterator iterator = pluginNames.iterator();

                while (iterator.hasNext()) {
                    String pluginName = (String) iterator.next();
                    JSONObject ext = new JSONObject();

                    try {
                        ext.put("plugin_name", pluginName);
                        // The version code is whatever PluginPackageManager reports for that name
                        // at the moment of the call.
                        ext.put("version_code", PluginPackageManager.getInstalledPluginVersion(pluginName));
                        if (Logger.debug()) {
                            Logger.d("MiraStatHelper", String.format("serviceName: %s   status: %d   ext: %s", "mira_plugin_info_stat", Integer.valueOf(0), ext.toString()));
                        }

                        // recordIntEvent sits inside the try, so a JSONException from put skips
                        // only this plugin's event and the loop moves on to the next name.
                        MonitorReporter.recordIntEvent("mira_plugin_info_stat", 0, ext);
                    } catch (JSONException e) {
                    }
                }

            } else {
                if (Logger.debug()) {
                    Logger.d("MiraStatHelper", String.format("serviceName: %s   status: %d   ext: null", "mira_plugin_info_stat", Integer.valueOf(0)));
                }

                MonitorReporter.recordIntEvent("mira_plugin_info_stat", 0, (JSONObject) null);
            }
        }
    }

    public static void reportPluginStat(String pkgName, int versionCode, int errCode, String eventName, String errMsg) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;IILjava/lang/String;Ljava/lang/String;)V", (Object) null, new Object[]{pkgName, Integer.valueOf(versionCode), Integer.valueOf(errCode), eventName, errMsg}) == null) {
            // Does nothing at all when pkgName is null or empty, not even a debug log.
            if (!TextUtils.isEmpty(pkgName)) {
                // Extra data is only attached when an event name is given.
                JSONObject ext = null;
                // With an empty eventName the event is still recorded, but with null extra data.
                // Example: ("p", 3, -1, "plugin_install", "") gives {plugin_name:"p",
                // version_code:3, event_name:"plugin_install", status_value:-1} with no message
                // key, and it is recorded with status -1.
                if (!TextUtils.isEmpty(eventName)) {
                    ext = new JSONObject();

                    try {
                        ext.put("plugin_name", pkgName);
                        ext.put("version_code", versionCode);
                        ext.put("event_name", eventName);
                        ext.put("status_value", errCode);
                        if (!TextUtils.isEmpty(errMsg)) {
                            ext.put("message", errMsg);
                        }
                    } catch (JSONException e) {
                    }
                }

                if (Logger.debug()) {
                    // A null ext is logged as an empty string rather than "null".
                    String ext2Log = ext == null ? "" : ext.toString();
                    Logger.d("MiraStatHelper", String.format("serviceName: %s   status: %d   ext: %s", "mira_plugin_stat", Integer.valueOf(errCode), ext2Log));
                }

                MonitorReporter.recordIntEvent("mira_plugin_stat", errCode, ext);
            }
        }
    }
}
