package com.gl.android.saveu;

import android.annotation.SuppressLint;
import android.content.Context;

import com.gl.android.saveu.a.PatchListenerHolder;

import org.json.JSONObject;

/**
 * The plug-in and patch configuration: whether hot-fix patches are on (kept in preferences), who
 * gets the patch list, and the app's listener for plug-in and patch events.
 */
public class PluginConfigManager {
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
}
