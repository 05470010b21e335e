/*
 * Lazily created singleton that configures crash reporting. initStats registers a CrashMonitor
 * params provider, which builds common params, device id, user id and plugin versions when called.
 * flushReports then turns on Java crash, native crash and ANR capture. AppInitializer2 calls
 * initStats from initCommon and flushReports from onStart, so the provider is in place before
 * capture is turned on.
 */
package com.torravan.android.common.businesslib.common.startup;

import android.text.TextUtils;

import com.dratafen.base.crash.CrashMonitor;
import com.dratafen.base.crash.CrashParamsProvider;
import com.dratafen.base.frameworks.plugin.pm.PluginPackageManager;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.common.applog.AppLog;
import com.gl.android.common.applog.NetUtil;
import com.gl.android.deviceregister.core.DeviceRegisterConfig;
import com.gl.android.deviceregister.core.DeviceRegisterPrefs;
import com.torravan.android.common.businesslib.common.monitor.StartupMonitor;
import com.torravan.android.common.commonbase.lifecycle.AppContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatsManager {
    /**
     * When set and its fix call returns a non-null result, each method here returns that result
     * instead of running its body; each anonymous provider class has its own field of this kind.
     */
    private static volatile IFixer __fixer_ly06__;

    /**
     * Private so that the holder's single instance is the only one.
     */
    private StatsManager() {
    }

    /**
     * The holder class is initialised only on the first call, and JVM class initialisation
     * guarantees one shared instance across threads.
     */
    public static StatsManager getInstance() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "()Lcom/torravan/android/common/businesslib/common/b/f;", null, new Object[0]);
            if (result != null) {
                return (StatsManager) result.value;
            }
        }
        return InstanceHolder.INSTANCE;
    }

    public void initStats() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        CrashMonitor.init(AppContext.getApplication(), new CrashParamsProvider() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public Map<String, Object> getCommonParams() {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer != null) {
                    FixerResult result = iFixer.fix("a", "()Ljava/util/Map;", this, new Object[0]);
                    if (result != null) {
                        return (Map) result.value;
                    }
                }
                // Copies the NetUtil common params but skips any entry with an empty key or value,
                // then adds channel and release_build only when they are absent. For example,
                // {"os":"android","channel":""} drops the empty channel, so channel is then filled
                // from BaseApplication.
                Map<String, Object> params = new HashMap<>();
                Map<String, String> commonParams = new HashMap<>();
                NetUtil.putCommonParams(commonParams, true);
                for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        params.put(key, value);
                    }
                }
                if (!params.containsKey("channel")) {
                    params.put("channel", BaseApplication.getInstance().getChannel());
                }
                if (!params.containsKey("release_build")) {
                    params.put("release_build", DeviceRegisterConfig.getReleaseBuild());
                }
                return params;
            }

            @Override
            public String getDeviceId() {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer != null) {
                    FixerResult result = iFixer.fix("b", "()Ljava/lang/String;", this, new Object[0]);
                    if (result != null) {
                        return (String) result.value;
                    }
                }
                // Takes the device id from AppLog when StartupMonitor reports a network; otherwise
                // it reads "device_id" from the device-register preferences, which gives an empty
                // string if unset.
                if (StartupMonitor.isNetworkAvailable()) {
                    return AppLog.getDeviceId();
                }
                return BaseApplication.getInstance().getSharedPreferences(DeviceRegisterPrefs.getName(), 0).getString("device_id", "");
            }

            @Override
            public String getUserId() {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer != null) {
                    FixerResult result = iFixer.fix("c", "()Ljava/lang/String;", this, new Object[0]);
                    if (result != null) {
                        return (String) result.value;
                    }
                }
                // Delegates to ActivityHost, so the value reflects its current user.
                return ActivityHost.getInstance().getUserId();
            }

            @Override
            public Map<String, Integer> getPluginVersions() {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer != null) {
                    FixerResult result = iFixer.fix("d", "()Ljava/util/Map;", this, new Object[0]);
                    if (result != null) {
                        return (Map) result.value;
                    }
                }
                // Maps each installed plugin package name to its installed version; a null or
                // empty package list gives an empty map, never null.
                List<String> installedPackageNames = PluginPackageManager.getInstalledPackageNames();
                Map<String, Integer> versions = new HashMap<>();
                if (installedPackageNames != null && installedPackageNames.size() > 0) {
                    for (String packageName : installedPackageNames) {
                        versions.put(packageName, PluginPackageManager.getInstalledPluginVersion(packageName));
                    }
                }
                return versions;
            }

            @Override
            public List<String> getExtraInfoList() {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer != null) {
                    FixerResult result = iFixer.fix("e", "()Ljava/util/List;", this, new Object[0]);
                    if (result != null) {
                        return (List) result.value;
                    }
                }
                // Returns null, so no extra info list is supplied.
                return null;
            }
        }, false, false, false);
    }

    public void flushReports() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }
        // Enables Java crash, native crash and ANR capture in that order; this works on the
        // monitor that initStats set up.
        CrashMonitor.enableJavaCrash();
        CrashMonitor.enableNativeCrash();
        CrashMonitor.enableAnr();
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first reads it.
     */
    private static class InstanceHolder {
        static StatsManager INSTANCE = new StatsManager();
    }
}
