/*
 * Holds the app's push settings as 1/0 flags, merges them from server settings JSON and hands them
 * on to the push library. The single instance, made by getInstance, registers itself with
 * PluginRegistry as a SettingsStore. isValid merges a JSON object into the fields and reports
 * whether any changed, and migrate reloads them from PushSettings. applyEditor and save push the
 * current values to PushSettingManager on a background task. The static notifyEnabledCache,
 * refreshed by refreshNotifyEnabled, supplies the defaults used when a key is absent.
 */
package com.torravan.android.business.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.dratafen.base.frameworks.core.registry.PluginRegistry;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.common.applog.AppLog;
import com.gl.android.common.stat.StatReporter;
import com.gl.android.common.util.AppToolUtils;
import com.gl.android.pushmanager.app.ShutPushType;
import com.gl.android.pushmanager.client.MessageAppManager;
import com.gl.android.pushmanager.client.PushSettingManager;
import com.gl.android.pushmanager.setting.PushSettings;
import com.torravan.android.common.businesslib.common.startup.AppDataService;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.service.SettingsStore;
import com.torravan.android.common.commonbase.api.ApiPaths;

import java.util.HashMap;

import org.json.JSONObject;

public class PushConfig implements SettingsStore {
    private static volatile IFixer fixerRef;
    @SuppressLint({"StaticFieldLeak"})
    private static volatile PushConfig instance;
    /**
     * Static and shared by every instance; -1 means no value has been merged yet, so the first
     * isValid call with any non-negative value counts as a change.
     */
    static int allowSettingsNotify = -1;
    /**
     * Used only while notifications are enabled; otherwise getShutPushType answers CLOSE_SERVICE.
     */
    private static ShutPushType defaultShutPushType = ShutPushType.BACK_CONTROL;
    /**
     * Starts true and changes only in refreshNotifyEnabled; it decides the constructor defaults
     * and the fallbacks in isValid.
     */
    private static boolean notifyEnabledCache = true;
    Context context;
    int allowOffAlive = 1;
    int allowPushDaemonMonitor = 1;
    int allowPushJobService;
    private boolean needReport = false;
    private boolean notifyEnabled = true;
    int shutPushOnStopService;
    String uninstallQuestionUrl;
    String videoPushWakeupBlackList;

    private PushConfig() {
        // Example: with notifyEnabledCache true, allowPushJobService is 1 and the shut type is
        // BACK_CONTROL, so shutPushOnStopService is 0; with it false they become 0 and 1.
        this.allowPushJobService = PushConfig.notifyEnabledCache ? 1 : 0;
        this.uninstallQuestionUrl = ApiPaths.userAgreementPath;
        this.videoPushWakeupBlackList = "";
        ShutPushType shutPushType = getShutPushType();
        this.shutPushOnStopService = shutPushType == ShutPushType.CLOSE_SERVICE ? 1 : 0;
        // The instance registers itself as the SettingsStore whenever the constructor runs, and
        // getInstance creates it at most once.
        PluginRegistry.register(SettingsStore.class, this);
        this.context = BaseApplication.getInstance();
    }

    public static PushConfig getInstance() {
        if (fixerRef != null) {
            FixerResult fix = fixerRef.fix("a", "()Lcom/torravan/android/business/push/b;", null, new Object[0]);
            if (fix != null) {
                return (PushConfig) fix.value;
            }
        }
        // Double-checked locking; instance is volatile so other threads see a fully built object.
        if (instance == null) {
            synchronized (PushConfig.class) {
                if (instance == null) {
                    instance = new PushConfig();
                }
            }
        }
        return instance;
    }

    public static synchronized boolean isAllowSettingsNotify() {
        if (fixerRef != null) {
            FixerResult fix = fixerRef.fix("b", "()Z", null, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // Reads the live value from PushSettings, not the allowSettingsNotify field that isValid
        // updates.
        return PushSettings.getInstance().isAllowSettingsNotifyEnable();
    }

    private static ShutPushType getShutPushType() {
        if (fixerRef != null) {
            FixerResult fix = fixerRef.fix("h", "()Lcom/gl/android/pushmanager/app/ShutPushType;", null, new Object[0]);
            if (fix != null) {
                return (ShutPushType) fix.value;
            }
        }
        return notifyEnabledCache ? defaultShutPushType : ShutPushType.CLOSE_SERVICE;
    }

    public static synchronized void refreshNotifyEnabled() {
        if (fixerRef == null || fixerRef.fix("c", "()V", null, new Object[0]) == null) {
            // Call this before the first getInstance if the constructor defaults should follow the
            // current setting rather than the initial true.
            notifyEnabledCache = isAllowSettingsNotify();
        }
    }

    @Override
    public boolean isValid(JSONObject jSONObject) {
        boolean changed;
        if (fixerRef != null) {
            FixerResult fix = fixerRef.fix("b", "(Lorg/json/JSONObject;)Z", this, new Object[]{jSONObject});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // Each int key is taken only when it differs from the current value and is not negative.
        // Example: shut_push_on_stop_service 1 against a stored 0 sets the field to 1 and marks a
        // change, while -1 leaves the field unchanged.
        int shutPushValue = jSONObject.optInt("shut_push_on_stop_service", getShutPushType() == ShutPushType.CLOSE_SERVICE ? 1 : 0);
        if (shutPushValue != this.shutPushOnStopService && shutPushValue >= 0) {
            this.shutPushOnStopService = shutPushValue;
            changed = true;
        } else {
            changed = false;
        }
        // allowSettingsNotify is static, so this updates the value that pushSettingsToClient later
        // sends.
        int notifyValue = jSONObject.optInt("allow_settings_notify_enable", notifyEnabledCache ? 1 : 0);
        if (notifyValue != allowSettingsNotify && notifyValue >= 0) {
            allowSettingsNotify = notifyValue;
            changed = true;
        }
        String stringValue = jSONObject.optString("uninstall_question_url", ApiPaths.userAgreementPath);
        if (stringValue != null && !stringValue.equals(this.uninstallQuestionUrl)) {
            this.uninstallQuestionUrl = stringValue;
            changed = true;
        }
        int jobServiceValue = jSONObject.optInt("allow_push_job_service", notifyEnabledCache ? 1 : 0);
        if (jobServiceValue != this.allowPushJobService && jobServiceValue >= 0) {
            this.allowPushJobService = jobServiceValue;
            changed = true;
        }
        int daemonMonitorValue = jSONObject.optInt("allow_push_daemon_monitor", 1);
        // On MIUI the daemon monitor flag is forced to 0, whatever the JSON says.
        if (AppToolUtils.isMiui()) {
            daemonMonitorValue = 0;
        }
        if (daemonMonitorValue != this.allowPushDaemonMonitor && daemonMonitorValue >= 0) {
            this.allowPushDaemonMonitor = daemonMonitorValue;
            changed = true;
        }
        int offAliveValue = jSONObject.optInt("allow_off_alive", 1);
        if (offAliveValue != this.allowOffAlive && offAliveValue >= 0) {
            this.allowOffAlive = offAliveValue;
            changed = true;
        }
        stringValue = jSONObject.optString("video_push_wakeup_black_list", "");
        // An unchanged black list returns the flag collected above; a changed one is stored and
        // always reports a change.
        if (this.videoPushWakeupBlackList.equals(stringValue)) {
            return changed;
        }
        this.videoPushWakeupBlackList = stringValue;
        return true;
    }

    @Override
    public void applyEditor(SharedPreferences.Editor editor) {
        if (fixerRef == null || fixerRef.fix("a", "(Landroid/content/SharedPreferences$Editor;)V", this, new Object[]{editor}) == null) {
            // Only these two values go into the editor; the rest reach the push library through
            // pushSettingsToClient.
            editor.putBoolean("notify_enabled", this.notifyEnabled);
            editor.putInt("allow_push_daemon_monitor", this.allowPushDaemonMonitor);
            pushSettingsToClient();
        }
    }

    @Override
    public void migrate(SharedPreferences sharedPreferences) {
        if (fixerRef == null || fixerRef.fix("a", "(Landroid/content/SharedPreferences;)V", this, new Object[]{sharedPreferences}) == null) {
            // Every field is reset from PushSettings. notify_enabled is read from the preferences,
            // with true as the default, and written back to PushSettings.
            this.shutPushOnStopService = PushSettings.getInstance().isShutPushOnStopService() ? 1 : 0;
            allowSettingsNotify = PushSettings.getInstance().isAllowSettingsNotifyEnable() ? 1 : 0;
            this.uninstallQuestionUrl = PushSettings.getInstance().getUninstallQuestionUrl();
            this.allowPushJobService = PushSettings.getInstance().isAllowPushJobService() ? 1 : 0;
            this.allowPushDaemonMonitor = PushSettings.getInstance().isAllowPushDaemonMonitor() ? 1 : 0;
            this.allowOffAlive = PushSettings.getInstance().isAllowOffAlive() ? 1 : 0;
            this.videoPushWakeupBlackList = PushSettings.getInstance().getVideoPushWakeupBlackList();
            this.notifyEnabled = sharedPreferences.getBoolean("notify_enabled", true);
            PushSettings.getInstance().setNotifyEnabled(this.notifyEnabled);
        }
    }

    @Override
    public void load(JSONObject jSONObject) {
    }

    @Override
    public void clear() {
        if (fixerRef == null || fixerRef.fix("d", "()V", this, new Object[0]) == null) {
            // Both steps run off the calling thread in this order: the app log parameters are sent
            // first, then the notify_enabled event.
            new BackgroundTask() {
                private static volatile IFixer fixerRef;

                @Override
                public void run() {
                    if (fixerRef == null || fixerRef.fix("run", "()V", this, new Object[0]) == null) {
                        PushConfig.this.reportAppLog();
                        PushConfig.this.sendEvent("notify_enabled", "value_load", "onLoadData");
                    }
                }
            }.start();
        }
    }

    void reportAppLog() {
        if (fixerRef == null || fixerRef.fix("e", "()V", this, new Object[0]) == null) {
            HashMap<String, String> hashMap = new HashMap<>();
            // The map is filled with the common app log parameters and handed to the push client.
            AppLog.fillCommonParams(hashMap);
            MessageAppManager.inst().handleAppLogUpdate(this.context, hashMap);
        }
    }

    void sendEvent(String category, String event, String from) {
        if (fixerRef == null || fixerRef.fix("a", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{category, event, from}) == null) {
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("from", from);
                // The event value is 1 when notifyEnabled is true and 0 otherwise; the from
                // argument travels in the extra JSON, and any error is swallowed.
                StatReporter.onEvent(this.context, category, event, this.notifyEnabled ? 1L : 0L, -1L, jSONObject);
            } catch (Throwable th) {
            }
        }
    }

    @Override
    public void save() {
        if (fixerRef == null || fixerRef.fix("f", "()V", this, new Object[0]) == null) {
            pushSettingsToClient();
        }
    }

    private void pushSettingsToClient() {
        if (fixerRef == null || fixerRef.fix("i", "()V", this, new Object[0]) == null) {
            // The fields are read when the background task runs, so any value changed between
            // scheduling and running is the one sent.
            new BackgroundTask() {
                private static volatile IFixer fixerRef;

                @Override
                public void run() {
                    if (fixerRef == null || fixerRef.fix("run", "()V", this, new Object[0]) == null) {
                        super.run();
                        PushSettingManager settingManager = PushSettingManager.getInstance();
                        // Each int flag counts as true only when above 0; for example,
                        // allowSettingsNotify still at -1 sends false.
                        settingManager.setShutPushOnStopService(PushConfig.this.context, PushConfig.this.shutPushOnStopService > 0);
                        settingManager.setAllowSettingsNotifyEnable(PushConfig.this.context, PushConfig.allowSettingsNotify > 0);
                        settingManager.setUninstallQuestionUrl(PushConfig.this.context, PushConfig.this.uninstallQuestionUrl);
                        settingManager.setAllowPushJobService(PushConfig.this.context, PushConfig.this.allowPushJobService > 0);
                        settingManager.setAllowOffAlive(PushConfig.this.context, PushConfig.this.allowOffAlive > 0);
                        settingManager.setAllowPushDaemonMonitor(PushConfig.this.context, PushConfig.this.allowPushDaemonMonitor > 0);
                        settingManager.setVideoPushWakeupBlackList(PushConfig.this.context, PushConfig.this.videoPushWakeupBlackList);
                    }
                }
            }.start();
        }
    }

    @Override
    public void setFlag(boolean forceReport) {
        if (fixerRef == null || fixerRef.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(forceReport)}) == null) {
            // Reports when forceReport is true or a report is pending. needReport is cleared after every
            // call, whether or not a report was made.
            if (forceReport || this.needReport) {
                // Reports only when an AppDataService is registered; notification_enable takes
                // whatever isNotificationAllowed returns for this context.
                AppDataService appDataService = ServiceContainer.getService(AppDataService.class, new Object[0]);
                if (appDataService != null) {
                    appDataService.putInt("apn_notify", this.notifyEnabled ? 1 : 0);
                    appDataService.putInt("notification_enable", AppToolUtils.isNotificationAllowed(this.context));
                }
            }
            this.needReport = false;
        }
    }
}
