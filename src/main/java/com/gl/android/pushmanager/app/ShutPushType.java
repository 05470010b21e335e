package com.gl.android.pushmanager.app;

/**
 * What happens to push when the app's service is stopped: BACK_CONTROL leaves it to the server,
 * CLOSE_SERVICE shuts push down with the service.
 */
public enum ShutPushType {
    BACK_CONTROL,
    CLOSE_SERVICE
}
