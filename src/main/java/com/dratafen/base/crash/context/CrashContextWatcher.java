/*
 * Fills crash report bodies with context before they leave the app. init builds one shared
 * instance holding the context, the config, a device status snapshot and a BatteryMonitor, and
 * getInstance returns it afterwards. Each of the four fill methods (Java crash, launch, native,
 * ANR) runs addCommonInfo, then addCustomInfo for its own crash type, then attaches a device
 * header built from DeviceInfo, CrashConfig params and the config's device id. Every method first
 * consults the class's static hook, and a non-null result from it replaces the method's own work.
 * The static business, extraInfo and providers fields are shared by all calls.
 */
package com.dratafen.base.crash.context;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dratafen.base.crash.CommonParams;
import com.dratafen.base.crash.CrashConfig;
import com.dratafen.base.crash.CrashType;
import com.dratafen.base.crash.CustomDataProvider;
import com.dratafen.base.crash.device.DeviceIdUtil;
import com.dratafen.base.crash.info.CrashBody;
import com.dratafen.base.crash.info.DeviceInfo;
import com.dratafen.base.crash.util.EnvironmentUtil;
import com.dratafen.base.crash.util.ProcessUtil;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashContextWatcher {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Written into every report as "business" by addCommonInfo; starts as "unknown".
     */
    private static String business = "unknown";
    /**
     * Set once by init; getInstance throws until then.
     */
    @SuppressLint({"StaticFieldLeak"})
    private static volatile CrashContextWatcher instance;
    private static Map<String, String> extraInfo = new HashMap();
    /**
     * Looked up by crash type in addCustomInfo; a type with no entry gets no "custom" section.
     */
    private static Map<CrashType, CustomDataProvider> providers = new HashMap();
    private BatteryMonitor batteryMonitor;
    private DeviceStatus deviceInfo;
    private CommonParams config;
    private Context context;

    private CrashContextWatcher(Context context, CommonParams config) {
        this.context = context;
        this.config = config;
        this.deviceInfo = new DeviceStatus(this.context);
        this.batteryMonitor = new BatteryMonitor(this.context);
    }

    public static CrashContextWatcher getInstance() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Lcom/dratafen/base/crash/e/e;", null, new Object[0]);
            if (result != null) {
                return (CrashContextWatcher) result.value;
            }
        }
        if (instance != null) {
            return instance;
        }
        // Reached when getInstance is called before init.
        throw new IllegalArgumentException("CrashContextWatcher not init");
    }

    public static void init(Context context, CommonParams config) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/Context;Lcom/dratafen/base/crash/c;)V", null, new Object[]{context, config}) != null) {
            return;
        }
        // Later calls keep the first instance, so a second context or config passed here is
        // ignored.
        if (instance == null) {
            instance = new CrashContextWatcher(context, config);
        }
    }

    public CrashBody fillJavaCrash(CrashBody crashInfo) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/dratafen/base/crash/b/a;)Lcom/dratafen/base/crash/b/a;", this, new Object[]{crashInfo});
            if (result != null) {
                return (CrashBody) result.value;
            }
        }
        // Only Java crashes get these two keys and the version fields; the other fill methods skip
        // them.
        crashInfo.put("app_count", Integer.valueOf(1));
        crashInfo.put("magic_tag", "ss_app_log");
        addVersionInfo(crashInfo);
        addCommonInfo(crashInfo);
        addCustomInfo(crashInfo, CrashType.JAVA);
        DeviceInfo header = DeviceInfo.collect(this.context);
        // The header is built after the body fields, and setHeader attaches it to the same body
        // object that is returned.
        header.addParams(CrashConfig.getInstance().getParams());
        header.setDeviceId(this.config.getDeviceId());
        crashInfo.setHeader(header);
        return crashInfo;
    }

    private void addVersionInfo(CrashBody crashInfo) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("e", "(Lcom/dratafen/base/crash/b/a;)V", this, new Object[]{crashInfo}) != null) {
            return;
        }
        // Renames config params into report keys: "app_version" becomes "crash_version" and
        // "version_name" becomes "app_version", so the report's app_version holds the version
        // name. A null params map adds nothing.
        Map params = CrashConfig.getInstance().getParams();
        if (params != null) {
            if (params.containsKey("app_version")) {
                crashInfo.put("crash_version", params.get("app_version"));
            }
            if (params.containsKey("version_name")) {
                crashInfo.put("app_version", params.get("version_name"));
            }
            if (params.containsKey("version_code")) {
                try {
                    // Stores the code as an int when it parses, e.g. "123" gives 123; a value like
                    // "1.2" fails to parse and is stored unchanged.
                    crashInfo.put("crash_version_code", Integer.valueOf(Integer.parseInt(params.get("version_code").toString())));
                } catch (Exception e) {
                    crashInfo.put("crash_version_code", params.get("version_code"));
                }
            }
            if (params.containsKey("update_version_code")) {
                try {
                    crashInfo.put("crash_update_version_code", Integer.valueOf(Integer.parseInt(params.get("update_version_code").toString())));
                } catch (Exception e) {
                    crashInfo.put("crash_update_version_code", params.get("update_version_code"));
                }
            }
        }
    }

    private void addCustomInfo(CrashBody crashInfo, CrashType type) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/dratafen/base/crash/b/a;Lcom/dratafen/base/crash/CrashType;)V", this, new Object[]{crashInfo, type}) != null) {
            return;
        }
        CustomDataProvider customProvider = providers.get(type);
        if (customProvider != null) {
            // Copies the provider's map into a JSON object; a null map still yields an empty
            // "custom" object, and a failure mid-copy keeps the keys copied so far.
            Map customData = customProvider.getCustomData(type);
            JSONObject customJson = new JSONObject();
            if (customData != null) {
                try {
                    Iterator<String> it = customData.keySet().iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        customJson.put(key, customData.get(key));
                    }
                } catch (Throwable t) {
                }
            }
            crashInfo.put("custom", customJson);
        }
    }

    public CrashBody fillLaunchInfo(CrashBody crashInfo) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Lcom/dratafen/base/crash/b/a;)Lcom/dratafen/base/crash/b/a;", this, new Object[]{crashInfo});
            if (result != null) {
                return (CrashBody) result.value;
            }
        }
        addCommonInfo(crashInfo);
        addCustomInfo(crashInfo, CrashType.LAUNCH);
        JSONObject launchData = new JSONObject();
        JSONArray launchArray = new JSONArray();
        // The body built so far becomes the single element of a "data" array, and a new body
        // wrapping that array with a "header" object is returned instead of the argument.
        launchArray.put(crashInfo.getJson());
        // Failures in this block are swallowed, so the returned body can hold "data" without
        // "header".
        try {
            launchData.put("data", launchArray);
            DeviceInfo header = DeviceInfo.collect(this.context);
            header.addParams(CrashConfig.getInstance().getParams());
            // Adds "launch_did" from DeviceIdUtil alongside the config's device id.
            header.setDeviceId(this.config.getDeviceId()).put("launch_did", DeviceIdUtil.getDeviceId(this.context));
            launchData.put("header", header.getInfo());
        } catch (Throwable e) {
        }
        return new CrashBody(launchData);
    }

    public CrashBody fillNativeInfo(CrashBody crashInfo) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(Lcom/dratafen/base/crash/b/a;)Lcom/dratafen/base/crash/b/a;", this, new Object[]{crashInfo});
            if (result != null) {
                return (CrashBody) result.value;
            }
        }
        addCommonInfo(crashInfo);
        addCustomInfo(crashInfo, CrashType.NATIVE);
        DeviceInfo header = DeviceInfo.collect(this.context);
        header.addParams(CrashConfig.getInstance().getParams());
        header.setDeviceId(this.config.getDeviceId());
        crashInfo.setHeader(header);
        return crashInfo;
    }

    public CrashBody fillAnrInfo(CrashBody crashInfo) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("d", "(Lcom/dratafen/base/crash/b/a;)Lcom/dratafen/base/crash/b/a;", this, new Object[]{crashInfo});
            if (result != null) {
                return (CrashBody) result.value;
            }
        }
        addCommonInfo(crashInfo);
        addCustomInfo(crashInfo, CrashType.ANR);
        DeviceInfo header = DeviceInfo.collect(this.context);
        header.addParams(CrashConfig.getInstance().getParams());
        header.setDeviceId(this.config.getDeviceId());
        crashInfo.setHeader(header);
        // Only ANR reports record the process name, added after the header is attached.
        crashInfo.put("process_name", ProcessUtil.getProcessName(this.context));
        return crashInfo;
    }

    private void addCommonInfo(CrashBody crashInfo) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("f", "(Lcom/dratafen/base/crash/b/a;)V", this, new Object[]{crashInfo}) != null) {
            return;
        }
        if (this.deviceInfo != null) {
            crashInfo.addDeviceStatus(this.deviceInfo);
        }
        crashInfo.addGlobalInfo(CrashConfig.getGlobalInfo());
        // Stored as the inverse of ProcessUtil.isForeground, so true means the app was not in the
        // foreground.
        crashInfo.put("is_background", Boolean.valueOf(!ProcessUtil.isForeground(this.context)));
        // Reads the last value BatteryMonitor saw, which is 0 if no battery broadcast has arrived
        // yet.
        crashInfo.put("battery", Integer.valueOf(this.batteryMonitor.getBatteryLevel()));
        crashInfo.addFilterParams(this.config.getFilterParams());
        crashInfo.addStateParams(this.config.getStateParams());
        crashInfo.addEnvironment(EnvironmentUtil.collect(this.context));
        // Runs logcat synchronously through LogcatCollector, so this call can block for up to its
        // five-second wait; line count and level come from CrashConfig settings.
        crashInfo.setLogcat(LogcatCollector.readLogcat(CrashConfig.getSettings().getLogcatLines(), CrashConfig.getSettings().getLogcatLevel()));
        if (this.config != null) {
            crashInfo.addExtraParams(this.config.getExtraParams());
        }
        if (business != null) {
            crashInfo.put("business", business);
        }
        // extraInfo is static, so its entries go into every report from any instance.
        crashInfo.addExtraInfo(extraInfo);
    }
}
