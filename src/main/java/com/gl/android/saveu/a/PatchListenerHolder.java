package com.gl.android.saveu.a;

import org.json.JSONArray;

/**
 * Holds the listener that gets the hot-fix patch list from the plug-in config.
 */
public class PatchListenerHolder {
    private static volatile PatchListener listener;

    public interface PatchListener {
        /** The patches the server lists; an empty list means remove the applied patch. */
        void onPatchConfig(JSONArray patches);
    }

    public static void setListener(PatchListener patchListener) {
        listener = patchListener;
    }

    public static PatchListener getListener() {
        return listener;
    }
}
