package com.gl.android.pushmanager.client;

import android.content.Context;

import com.gl.android.pushmanager.setting.PushSettings;

/**
 * Writes the push settings the app gets from its server into PushSettings.
 */
public class PushSettingManager {
    private static final PushSettingManager INSTANCE = new PushSettingManager();

    public static PushSettingManager getInstance() {
        return INSTANCE;
    }

    public void setShutPushOnStopService(Context context, boolean value) {
        PushSettings.init(context);
        PushSettings.getInstance().putBoolean("shut_push_on_stop_service", value);
    }

    public void setAllowSettingsNotifyEnable(Context context, boolean value) {
        PushSettings.init(context);
        PushSettings.getInstance().putBoolean("allow_settings_notify_enable", value);
    }

    public void setUninstallQuestionUrl(Context context, String value) {
        PushSettings.init(context);
        PushSettings.getInstance().putString("uninstall_question_url", value);
    }

    public void setAllowPushJobService(Context context, boolean value) {
        PushSettings.init(context);
        PushSettings.getInstance().putBoolean("allow_push_job_service", value);
    }

    public void setAllowOffAlive(Context context, boolean value) {
        PushSettings.init(context);
        PushSettings.getInstance().putBoolean("allow_off_alive", value);
    }

    public void setAllowPushDaemonMonitor(Context context, boolean value) {
        PushSettings.init(context);
        PushSettings.getInstance().putBoolean("allow_push_daemon_monitor", value);
    }

    public void setVideoPushWakeupBlackList(Context context, String value) {
        PushSettings.init(context);
        PushSettings.getInstance().putString("video_push_wakeup_black_list", value);
    }
}
