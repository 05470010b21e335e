package com.gl.android.saveu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.gl.android.saveu.a.PatchListenerHolder;
import com.gl.android.saveu.plugin.PluginDownloader;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The plug-in and patch configuration: whether hot-fix patches are on (kept in preferences), who
 * gets the patch list, and the app's listener for plug-in and patch events. fetchConfig asks the
 * server for the plug-in and patch list: each plug-in goes to PluginDownloader, the patches to the
 * patch listener.
 */
public class PluginConfigManager {
    private static final String TAG = "PluginConfigManager";
    private static final String PREFS = "plugin_config";
    @SuppressLint("StaticFieldLeak")
    private static volatile PluginConfigManager instance;
    private static volatile Listener listener;
    private final Context context;

    /** Told of plug-in downloads and patch events, for the app to log. */
    public interface Listener {
        void onEvent(String event, int value, JSONObject params);

        void onLogEvent(String tag, int state, JSONObject params);

        void onContextEvent(Context context, String name, String state, long value, long extValue, JSONObject params);

        void onPluginStatus(String packageName, int versionCode, int status, int progress, String message);
    }

    private PluginConfigManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PluginConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginConfigManager.class) {
                if (instance == null) {
                    instance = new PluginConfigManager(context);
                }
            }
        }
        return instance;
    }

    public static void setListener(Listener configListener) {
        listener = configListener;
    }

    public Listener getListener() {
        return listener;
    }

    public static void setPatchListener(PatchListenerHolder.PatchListener patchListener) {
        PatchListenerHolder.setListener(patchListener);
    }

    public void setPatchEnabled(boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("patch_enabled", enabled).apply();
    }

    /** Fetches the plug-in and patch list from url on a background thread and hands it out. */
    public void fetchConfig(final String url) {
        new Thread("plugin-config") {
            @Override
            public void run() {
                try {
                    JSONObject config = new JSONObject(new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string());
                    JSONArray plugins = config.optJSONArray("plugins");
                    for (int i = 0; plugins != null && i < plugins.length(); i++) {
                        JSONObject plugin = plugins.getJSONObject(i);
                        PluginDownloader.getInstance(context).downloadPlugin(plugin.optString("url"), plugin.optString("packagename"),
                                plugin.optInt("versioncode"), plugin.optString("md5"), plugin.optBoolean("wifionly", false));
                    }
                    JSONArray patches = config.optJSONArray("patches");
                    Log.i(TAG, "plug-ins: " + plugins + ", patches: " + patches);
                    if (PatchListenerHolder.getListener() != null) {
                        PatchListenerHolder.getListener().onPatchConfig(patches);
                    }
                } catch (Exception e) {
                    Log.w(TAG, "no plug-in config from " + url, e);
                }
            }
        }.start();
    }
}
