/*
 * Intercepts messages on the main thread's ActivityThread handler so that stub activities,
 * receivers and services declared by the host are swapped for plugin components carried in intent
 * extras. onHook installs this object as the handler's callback and keeps the previous callback so
 * unhandled messages are passed on. handleMessage routes by message code: launch and receiver
 * records are rewritten in place, while service messages are consumed and ActivityThread's own
 * service methods are driven by reflection with hand-built data objects. Plugin services are
 * tracked per target component in mServices, together with the stub token they run under and their
 * open connection ids. Before each reflective service call a stub token is stored in a field, and
 * the public stub* methods later swap stored tokens and intents into argument arrays and clear
 * them, so they must follow the matching service call.
 */
package com.dratafen.base.frameworks.plugin.hook;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.dratafen.base.frameworks.plugin.Mira;
import com.dratafen.base.frameworks.plugin.PluginApplication;
import com.dratafen.base.frameworks.plugin.am.PluginActivityManager;
import com.dratafen.base.frameworks.plugin.helper.ActivityThreadHelper;
import com.dratafen.base.frameworks.plugin.helper.CompatibilityInfoHelper;
import com.dratafen.base.frameworks.plugin.helper.ContextImplHelper;
import com.dratafen.base.frameworks.plugin.pm.PluginPackageManager;
import com.dratafen.base.frameworks.plugin.reflect.FieldUtils;
import com.dratafen.base.frameworks.plugin.reflect.MethodUtils;
import com.dratafen.base.frameworks.plugin.stub.ShortcutProxyActivity;
import com.dratafen.base.frameworks.plugin.util.MiraLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * When a Handler.Callback returns true, the Handler does not run its own handleMessage, which is
 * how stub messages are consumed here.
 */
public class ActivityThreadHandlerHook extends Hook implements Handler.Callback {

    /**
     * Codes compared against msg.what in handleMessage; messages with any other code go straight
     * to the previous callback.
     */
    private static final int CREATE_SERVICE = 114;
    private static final int SERVICE_ARGS = 115;
    private static final int STOP_SERVICE = 116;
    private static final int LAUNCH_ACTIVITY = 100;
    private static final int STOP_ACTIVITY_SHOW = 103;
    private static final int STOP_ACTIVITY_HIDE = 104;
    private static final int RECEIVER = 113;
    private static final int BIND_SERVICE = 121;
    private static final int UNBIND_SERVICE = 122;
    private static final int REMOVE_PROVIDER = 131;
    private static final int SCHEDULE_CRASH = 134;
    private static final int SLEEPING = 137;

    /**
     * One record per plugin service, keyed by the target package and class name, so starts and
     * binds of the same plugin share a record.
     */
    private final HashMap<ComponentName, ServiceClientRecord> mServices = new HashMap<ComponentName, ServiceClientRecord>();
    /**
     * Keyed by each broadcast record's mToken; filled when a plugin broadcast is rewritten and
     * emptied by stubReceiverFinish, always inside synchronized(mReceivers).
     */
    private final HashMap<IBinder, ReceiverClientRecord> mReceivers = new HashMap<IBinder, ReceiverClientRecord>();


    /**
     * Stub token stored before each reflective service call; stubServiceDoneExecuting hands it out
     * once and clears it.
     */
    private IBinder mRunningStubToken;
    /**
     * Stub intent and token of the last bind or unbind message, handed out once by
     * publicStubService or stubServiceUnBindFinish.
     */
    private Intent mBindingStubIntent;
    private IBinder mBindingStubToken;
    /**
     * Compatibility info seen on each CREATE_SERVICE, keyed by its token; weak keys let entries go
     * once the token is not referenced elsewhere.
     */
    private Map<IBinder, Object> mCompatInfoMap = new WeakHashMap<IBinder, Object>();

    /**
     * Set by the constructor, so it refers to the most recently constructed instance, or null
     * before any.
     */
    private static ActivityThreadHandlerHook sCurrentActivityThreadHandlerHook;

    public static ActivityThreadHandlerHook currentActivityThreadHandlerHook() {
        return sCurrentActivityThreadHandlerHook;
    }

    public ActivityThreadHandlerHook() {
        sCurrentActivityThreadHandlerHook = this;
    }

    @Override
    public void onHook() {
        try {
            // Reads ActivityThread.mH, keeps its current callback as the raw object for chaining,
            // then installs this object; any exception is only logged, so the hook may then be
            // absent.
            Handler handler = (Handler) FieldUtils.readField(ActivityThreadHelper.currentActivityThread(),
                    "mH");
            setRawObject(FieldUtils.readField(handler, "mCallback"));
            FieldUtils.writeField(handler, "mCallback", this);
        } catch (Exception e) {
            MiraLogger.e("Hook Method ActivityThreadHandler#mH Failed!!!", e);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A registered interceptor sees every message first; if it returns true, none of the
        // routing below runs.
        if ((Mira.getActivityThreadInterceptor() != null
                && Mira.getActivityThreadInterceptor().onMessageCall(msg))) {
            return true;
        }
        // Launch and receiver handlers rewrite the record in msg.obj and return false, so the
        // message falls through to the previous callback or the handler with the plugin component
        // already in place.
        if (msg.what == LAUNCH_ACTIVITY) {
            if (handleLaunchPluginActivity(msg)) {
                return true;
            }
        } else if (msg.what == RECEIVER) {
            if (handlePluginBroadcastReceiver(msg)) {
                return true;
            }
        } else if (msg.what == CREATE_SERVICE) {
            // Compat info is recorded for every service creation. A stub service's message is
            // consumed, because the plugin service is created later from the start or bind
            // message. Any other service returns false directly, skipping the previous callback.
            // On an exception the message falls through to the previous callback.
            if (msg.obj != null) {
                try {
                    Object createServiceData = msg.obj;
                    ServiceInfo serviceInfo = (ServiceInfo) FieldUtils.readField(createServiceData, "info");
                    IBinder token = (IBinder) FieldUtils.readField(createServiceData, "token");
                    Object compatInfo = FieldUtils.readField(createServiceData, "compatInfo");
                    mCompatInfoMap.put(token, compatInfo);
                    //如果是插件的ServiceInfo, 需要拦截分发给插件进行处理
                    if (serviceInfo != null && PluginActivityManager.isStubService(serviceInfo)) {
                        return true;
                    }
                    return false;
                } catch (Exception e) {
                    MiraLogger.e("Get data from CreateServiceData failed.", e);
                }
            }
        } else if (msg.what == SERVICE_ARGS) {
            // These results are returned directly, so the previous callback never sees
            // SERVICE_ARGS, BIND_SERVICE or UNBIND_SERVICE; false leaves the message to the
            // handler's own processing.
            return handlePluginServiceArgs(msg);
        } else if (msg.what == STOP_SERVICE) {
            //停止并清除与该stub token关联的插件service记录
            IBinder token = (IBinder) msg.obj;
            // Tokens are compared by identity. Example: if plugin services A and B are both
            // recorded under stub token T, a STOP_SERVICE with T stops, reports and removes both,
            // and it.remove() keeps the iteration valid. The message then falls through to the
            // previous callback.
            for (Iterator<Map.Entry<ComponentName, ServiceClientRecord>> it = mServices.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<ComponentName, ServiceClientRecord> entry = it.next();
                ServiceClientRecord clientRecord = entry.getValue();
                if (clientRecord != null && clientRecord.mStubToken == token && clientRecord.mToken != null) {
                    try {
                        // Stored so a done-executing report made during the stop can be given the
                        // stub token.
                        mRunningStubToken = token;
                        // A failed stop is logged and still reported as destroyed, and the record is removed anyway.
                        handleStopService(clientRecord.mToken, clientRecord.mStubServiceInfo, clientRecord.mTargetServiceInfo);
                    } catch (Exception e) {
                        MiraLogger.e("handleStopService failed.", e);
                        PluginActivityManager.serviceDestory(clientRecord.mStubServiceInfo, clientRecord.mTargetServiceInfo);
                    }
                    it.remove();
                } else if (clientRecord != null && clientRecord.mStubToken == token && clientRecord.mToken == null) {
                    PluginActivityManager.serviceDestory(clientRecord.mStubServiceInfo, clientRecord.mTargetServiceInfo);
                    it.remove();
                }
            }
        } else if (msg.what == BIND_SERVICE) {
            return handleBindPluginService(msg);
        } else if (msg.what == UNBIND_SERVICE) {
            return handleUnBindPluginService(msg);
        } else if (msg.what == SCHEDULE_CRASH || msg.what == REMOVE_PROVIDER) {
            //这两类消息直接吞掉, 不交给原始处理
            return true;
        }
        // Messages not consumed above are chained to the callback that was present before onHook;
        // with none, false lets the Handler process the message itself.
        if (mRawObject != null && mRawObject instanceof Handler.Callback) {
            return ((Handler.Callback) mRawObject).handleMessage(msg);
        }

        return false;
    }

    /**
     * Unmarshals the real target intent and ActivityInfo from the stub intent's extras and writes
     * them into the launch record, so the handler starts the plugin activity in the stub's place;
     * every path returns false so the launch itself proceeds.
     */
    private boolean handleLaunchPluginActivity(Message msg) {
        try {
            Object clientRecord = msg.obj;
            Intent intent = (Intent) FieldUtils.readField(clientRecord, "intent");
            // The extras hold plugin Parcelables, so they are read with this class's loader;
            // without it getParcelableExtra cannot resolve those classes.
            intent.setExtrasClassLoader(getClass().getClassLoader());
            Intent targetIntent = intent.getParcelableExtra("target_intent");
            ActivityInfo targetActivityInfo = intent.getParcelableExtra("target_activityinfo");
            //如果是快捷转发的代理Activity, 则不拦截
            if (targetIntent == null || targetActivityInfo == null || isShortcutProxyActivity(targetIntent, targetActivityInfo)) {
                return false;
            }
            //预加载将要启动的APK资源
            ActivityThreadHelper.preLoadPluginApk(targetActivityInfo.applicationInfo, targetActivityInfo);
            //修改Intent信息
            targetIntent.setClassName(PluginPackageManager.generateContextPackageName(targetActivityInfo.packageName),
                    targetActivityInfo.name);
            // Both fields are replaced so the intent and the ActivityInfo used for the launch name
            // the same plugin activity; the package uses the generated context name, unlike the
            // receiver path.
            FieldUtils.writeField(clientRecord, "intent", targetIntent);
            FieldUtils.writeField(clientRecord, "activityInfo", targetActivityInfo);
        } catch (Exception e) {
            MiraLogger.e("handleLaunchPluginActivity error.", e);
            return false;
        }

        return false;
    }

    /**
     * Rewrites a broadcast record from the stub receiver to the plugin receiver named in the
     * extras and keeps the stub/target pair for stubReceiverFinish; every path, exceptions
     * included, returns false so delivery continues with the rewritten record.
     */
    private boolean handlePluginBroadcastReceiver(Message msg) {
        Object clientRecord = msg.obj;
        Intent intent = null;
        try {
            intent = (Intent) FieldUtils.readField(clientRecord, "intent");
            intent.setExtrasClassLoader(getClass().getClassLoader());
            Intent targetIntent = intent.getParcelableExtra("target_intent");
            ActivityInfo targetActivityInfo = intent.getParcelableExtra("target_activityinfo");
            ActivityInfo stubActivityInfo = intent.getParcelableExtra("stub_activityinfo");
            if (targetIntent == null || targetActivityInfo == null || stubActivityInfo == null) {
                return false;
            }
            //预加载将要启动的APK资源
            ActivityThreadHelper.preLoadPluginApk(targetActivityInfo.applicationInfo, targetActivityInfo);

            //修改Intent信息
            targetIntent.setClassName(targetActivityInfo.packageName,
                    targetActivityInfo.name);
            FieldUtils.writeField(clientRecord, "intent", targetIntent);
            FieldUtils.writeField(clientRecord, "info", targetActivityInfo);
            FieldUtils.writeField(clientRecord, "compatInfo", CompatibilityInfoHelper.getDefaultCompatibilityInfo());
            // Only a non-null token is recorded, so stubReceiverFinish can report a finish only
            // for broadcasts that carried one.
            IBinder token = (IBinder) FieldUtils.readField(clientRecord, "mToken");
            if (token != null) {
                ReceiverClientRecord receiverClientRecord = new ReceiverClientRecord();
                receiverClientRecord.mStubActivityInfo = stubActivityInfo;
                receiverClientRecord.mTargetActivityInfo = targetActivityInfo;
                synchronized (mReceivers) {
                    mReceivers.put(token, receiverClientRecord);
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Routes SERVICE_ARGS by flags in the stub intent; start_service is checked first, so an
     * intent with both flags is treated as a start. Returns true once the message is recognised as
     * a plugin one, and false when args, token or target extras are missing, or after a logged
     * exception.
     */
    private boolean handlePluginServiceArgs(Message msg) {
        try {
            Object data = msg.obj;
            Intent intent = (Intent) FieldUtils.readField(data, "args");
            IBinder token = (IBinder) FieldUtils.readField(data, "token");
            if (intent == null || token == null) {
                return false;
            }
            intent.setExtrasClassLoader(getClass().getClassLoader());
            boolean startService = intent.getBooleanExtra("start_service", false);
            if (startService) {
                return handleStartPluginService(intent, token);
            }
            boolean stopService = intent.getBooleanExtra("stop_service", false);
            if (stopService) {
                return handleStopPluginService(intent, token);
            }
            Intent targetIntent = intent.getParcelableExtra("target_intent");
            ServiceInfo targetServiceInfo = intent.getParcelableExtra("target_serviceinfo");
            if (targetIntent == null || targetServiceInfo == null) {
                return false;
            }
            //如果taskRemoved字段为true, 则重新通知插件Service
            Object taskRemoved = FieldUtils.readField(data, "taskRemoved");
            // With taskRemoved set, the plugin service receives its stored intent again with
            // taskRemoved true; when no record exists nothing is delivered, yet the message is
            // still consumed.
            if (taskRemoved != null && taskRemoved instanceof Boolean && (Boolean) taskRemoved) {
                //获取插件Service的ServiceClientRecord对象
                ComponentName key = new ComponentName(targetServiceInfo.packageName, targetServiceInfo.name);
                ServiceClientRecord clientRecord = mServices.get(key);
                if (clientRecord != null) {
                    mRunningStubToken = token;
                    handleServiceArgs(clientRecord.mTargetIntent, clientRecord.mTargetServiceInfo, true);
                }
            }
            return true;
        } catch (Exception e) {
            MiraLogger.e("handlePluginServiceArgs error.", e);
        }
        return false;
    }

    /**
     * Missing extras still return true, consuming the message. The plugin service is created and
     * reported only when its component has no record; every start then delivers arguments.
     * Example: starting plugin service S twice creates S once and calls handleServiceArgs twice.
     */
    private boolean handleStartPluginService(Intent intent, IBinder stubToken)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Intent targetIntent = intent.getParcelableExtra("target_intent");
        ServiceInfo targetServiceInfo = intent.getParcelableExtra("target_serviceinfo");
        ServiceInfo stubServiceInfo = intent.getParcelableExtra("stub_serviceinfo");
        if (targetIntent == null || targetServiceInfo == null || stubServiceInfo == null) {
            return true;
        }
        ComponentName key = new ComponentName(targetServiceInfo.packageName, targetServiceInfo.name);
        ServiceClientRecord clientRecord = mServices.get(key);
        if (clientRecord == null) {
            handleCreateService(targetIntent, stubServiceInfo, targetServiceInfo, stubToken);
            PluginActivityManager.serviceCreated(stubServiceInfo, targetServiceInfo);
        }
        // Set again after creation, because handleCreateService stores the same field and it may
        // have been handed out and cleared during the create call.
        mRunningStubToken = stubToken;
        handleServiceArgs(targetIntent, targetServiceInfo, false);
        return true;
    }

    /**
     * Stops the plugin only when no connection ids remain, then drops its record; with connections
     * open, or no record, the request is consumed without effect. Example: with connections {3} S
     * keeps running; after unbinding 3 a later stop request stops it.
     */
    private boolean handleStopPluginService(Intent intent, IBinder stubToken) throws IllegalAccessException, InvocationTargetException {
        Intent targetIntent = intent.getParcelableExtra("target_intent");
        ServiceInfo targetServiceInfo = intent.getParcelableExtra("target_serviceinfo");
        ServiceInfo stubServiceInfo = intent.getParcelableExtra("stub_serviceinfo");
        if (targetIntent == null || targetServiceInfo == null || stubServiceInfo == null) {
            return true;
        }
        ComponentName key = new ComponentName(targetServiceInfo.packageName, targetServiceInfo.name);
        ServiceClientRecord clientRecord = mServices.get(key);
        if (clientRecord != null) {
            if (clientRecord.mConnections.size() == 0) {
                mRunningStubToken = stubToken;
                handleStopService(clientRecord.mToken, stubServiceInfo, targetServiceInfo);
                mServices.remove(key);
            }
        }
        return true;
    }

    /**
     * Consumes a bind on a stub: creates the plugin service if its component has no record, then
     * binds it with the connection id from the extras. The stub intent and token are stored before
     * the extras are checked, so they are set even when false is returned.
     */
    private boolean handleBindPluginService(Message msg) {
        try {
            Object data = msg.obj;
            Intent intent = (Intent) FieldUtils.readField(data, "intent");
            IBinder token = (IBinder) FieldUtils.readField(data, "token");
            if (intent == null || token == null) {
                return false;
            }
            mBindingStubIntent = intent;
            mBindingStubToken = token;
            intent.setExtrasClassLoader(getClass().getClassLoader());
            Intent targetIntent = intent.getParcelableExtra("target_intent");
            ServiceInfo targetServiceInfo = intent.getParcelableExtra("target_serviceinfo");
            ServiceInfo stubServiceInfo = intent.getParcelableExtra("stub_serviceinfo");
            // 0 is the getIntExtra default, so an id of 0 counts as missing and the bind is not
            // handled.
            int connectionId = intent.getIntExtra("connection_id", 0);
            if (targetIntent == null
                    || targetServiceInfo == null
                    || stubServiceInfo == null
                    || connectionId == 0) {
                return false;
            }
            ComponentName key = new ComponentName(targetServiceInfo.packageName, targetServiceInfo.name);
            ServiceClientRecord clientRecord = mServices.get(key);
            if (clientRecord == null) {
                handleCreateService(targetIntent, stubServiceInfo, targetServiceInfo, token);
                PluginActivityManager.serviceCreated(stubServiceInfo, targetServiceInfo);
            }
            mRunningStubToken = token;
            handleBindService(targetIntent, targetServiceInfo, connectionId);
            return true;
        } catch (Exception e) {
            MiraLogger.e("handleBindPluginService error.", e);
        }
        return false;
    }

    /**
     * Mirrors the bind path without creating a service; an exception returns false without
     * logging.
     */
    private boolean handleUnBindPluginService(Message msg) {
        try {
            Object data = msg.obj;
            Intent intent = (Intent) FieldUtils.readField(data, "intent");
            IBinder token = (IBinder) FieldUtils.readField(data, "token");
            if (intent == null || token == null) {
                return false;
            }
            mBindingStubIntent = intent;
            mBindingStubToken = token;
            intent.setExtrasClassLoader(getClass().getClassLoader());
            Intent targetIntent = intent.getParcelableExtra("target_intent");
            ServiceInfo targetServiceInfo = intent.getParcelableExtra("target_serviceinfo");
            ServiceInfo stubServiceInfo = intent.getParcelableExtra("stub_serviceinfo");
            int connectionId = intent.getIntExtra("connection_id", 0);
            if (targetIntent == null
                    || targetServiceInfo == null
                    || stubServiceInfo == null
                    || connectionId == 0) {
                return false;
            }
            mRunningStubToken = token;
            handleUnBindService(targetIntent, targetServiceInfo, connectionId);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Builds an ActivityThread CreateServiceData by reflection and runs
     * ActivityThread.handleCreateService with it, so the framework instantiates the plugin service
     * under a token chosen here. Reflection failures propagate to the caller.
     */
    private void handleCreateService(
            Intent targetIntent,
            ServiceInfo stubServiceInfo,
            ServiceInfo targetServiceInfo,
            IBinder stubToken)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        //预先加载目标插件资源
        ActivityThreadHelper.preLoadPluginApk(targetServiceInfo.applicationInfo, targetServiceInfo);
        Object pluginActivityThread = ActivityThreadHelper.currentActivityThread();
        //反射构造CreateServiceData对象
        Object constructor = Class.forName("android.app.ActivityThread$CreateServiceData")
                .getDeclaredConstructor();
        if (!((Constructor) constructor).isAccessible()) {
            ((Constructor) constructor).setAccessible(true);
        }
        // Stored before the framework call so a done-executing report during creation can be
        // mapped to the stub token.
        mRunningStubToken = stubToken;
        //构造token
        IBinder token = new ServiceToken();
        // From API 27 (O_MR1) the plugin runs under the stub token itself; below that it gets its
        // own ServiceToken, which stubTokenRestored maps back to the stub token.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            token = stubToken;
        }
        final ServiceClientRecord clientRecord = new ServiceClientRecord();
        clientRecord.mStubServiceInfo = stubServiceInfo;
        clientRecord.mTargetServiceInfo = targetServiceInfo;
        clientRecord.mTargetIntent = targetIntent;
        clientRecord.mToken = token;
        clientRecord.mStubToken = stubToken;
        ComponentName key = new ComponentName(targetServiceInfo.packageName, targetServiceInfo.name);
        // Registered before the framework call so stubTokenRestored and later lookups find the
        // record while creation runs; if the call throws, the record stays registered.
        mServices.put(key, clientRecord);
        //给CreateServiceData对象赋值
        Object createServiceData = ((Constructor) constructor).newInstance();
        FieldUtils.writeField(createServiceData, "token", token);
        FieldUtils.writeField(createServiceData, "info", targetServiceInfo);
        // Reuses the compatibility info captured from the stub's CREATE_SERVICE, or the default
        // when none was recorded or its key was collected.
        Object compatInfo = mCompatInfoMap.get(stubToken);
        FieldUtils.writeField(createServiceData, "compatInfo", compatInfo == null ? CompatibilityInfoHelper.getDefaultCompatibilityInfo() : compatInfo);
        FieldUtils.writeField(createServiceData, "intent", targetIntent);
        //触发调用handleCreateService方法
        invokeActivityThreadServiceMethod("handleCreateService", createServiceData);
        // This local mServices is ActivityThread's map of created Service objects and shadows the
        // field; the service is looked up by the token just used.
        Map<IBinder, Service> mServices = (Map<IBinder, Service>) FieldUtils.readField(pluginActivityThread, "mServices");
        Service service = mServices.get(token);
        // Only a service whose package differs from the host app's gets its base context's
        // external directories adjusted.
        if (service != null && !TextUtils.equals(service.getPackageName(), PluginApplication.getAppContext()
                .getPackageName())) {
            ContextImplHelper.hackExternalDirsInContextImpl(service.getBaseContext());
        }
    }

    /**
     * Calls an ActivityThread service method by name. On API 26+ with a matching device brand or
     * manufacturer it first looks for a declared overload with an extra int and invokes it with 0;
     * handleStopService takes IBinder first, others the data object's class. If that overload is
     * absent, or invoking it throws, the standard single-argument call runs.
     */
    private void invokeActivityThreadServiceMethod(String methodName, Object data) throws IllegalAccessException, InvocationTargetException {
        Object pluginActivityThread = ActivityThreadHelper.currentActivityThread();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                (Build.BRAND.toLowerCase().equals("huawei") || Build.MANUFACTURER.equalsIgnoreCase("huawei"))) {
            //华为 8.x 机型: 先尝试带额外int参数的方法, 失败则回退到普通调用
            try {
                Method method = null;
                if (methodName.equals("handleStopService")) {
                    method = pluginActivityThread.getClass()
                            .getDeclaredMethod(methodName, IBinder.class, int.class);
                } else {
                    method = pluginActivityThread.getClass().getDeclaredMethod(methodName, data.getClass(),
                            int.class);
                }
                if (method != null) {
                    try {
                        method.setAccessible(true);
                        method.invoke(pluginActivityThread, data, 0);
                        return;
                    } catch (Exception e) {
                        MiraLogger.e(String.format("HuaWei 8.x invoke %s method failed.", methodName), e);
                    }
                }
            } catch (NoSuchMethodException e) {
            }
        }
        MethodUtils.invokeMethod(pluginActivityThread, methodName, data);
    }

    /**
     * Builds ServiceArgsData by reflection and delivers it; the target's record must already exist
     * in mServices, since its plugin token is read without a null check.
     */
    private void handleServiceArgs(Intent targetIntent, ServiceInfo targetServiceInfo, boolean taskRemove) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // 反射创建 serviceArgsData
        Object constructor = Class.forName("android.app.ActivityThread$ServiceArgsData")
                .getDeclaredConstructor();
        if (!((Constructor) constructor).isAccessible()) {
            ((Constructor) constructor).setAccessible(true);
        }
        Object serviceArgsData = ((Constructor) constructor).newInstance();
        ComponentName key = new ComponentName(targetServiceInfo.packageName, targetServiceInfo.name);
        FieldUtils.writeField(serviceArgsData, "token", mServices.get(key).mToken);
        //为data赋值
        FieldUtils.writeField(serviceArgsData, "taskRemoved", taskRemove);
        FieldUtils.writeField(serviceArgsData, "args", targetIntent);
        //触发调用handleServiceArgs方法
        invokeActivityThreadServiceMethod("handleServiceArgs", serviceArgsData);
    }

    /**
     * Builds BindServiceData and runs the framework bind; with no record for the target it returns
     * without binding. The connection id is added only after the call returns, so a throwing bind
     * leaves it out of the set.
     */
    private void handleBindService(Intent targetIntent, ServiceInfo targetServiceInfo, int connectionId) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        //反射构造BindServiceData对象
        Object constructor = Class.forName("android.app.ActivityThread$BindServiceData")
                .getDeclaredConstructor();
        if (!((Constructor) constructor).isAccessible()) {
            ((Constructor) constructor).setAccessible(true);
        }
        Object bindServiceData = ((Constructor) constructor).newInstance();
        ComponentName key = new ComponentName(targetServiceInfo.packageName, targetServiceInfo.name);
        ServiceClientRecord clientRecord = mServices.get(key);
        if (clientRecord == null) {
            return;
        }
        //给BindServiceData赋值
        FieldUtils.writeField(bindServiceData, "token", clientRecord.mToken);
        FieldUtils.writeField(bindServiceData, "intent", targetIntent);
        FieldUtils.writeField(bindServiceData, "rebind", clientRecord.reBind);
        //触发调用handleBindService方法

        invokeActivityThreadServiceMethod("handleBindService", bindServiceData);
        clientRecord.mConnections.add(connectionId);
    }


    /**
     * Replaces an IBinder in args[0] with the stored binding stub token and an Intent in args[1]
     * with the stored stub intent, clearing each one used; slots holding null or other types are
     * left and the stored values kept.
     */
    public void publicStubService(Object[] args) {
        if (args == null || args.length <= 0) {
            return;
        }
        if (args.length > 0 && args[0] != null && args[0] instanceof IBinder) {
            args[0] = mBindingStubToken;
            mBindingStubToken = null;
        }
        if (args.length > 1 && args[1] != null && args[1] instanceof Intent) {
            args[1] = mBindingStubIntent;
            mBindingStubIntent = null;
        }
    }


    /**
     * Replaces an IBinder in args[0] with the stub token of the last reflective service call and
     * clears it, so a second call without a new service call writes null.
     */
    public void stubServiceDoneExecuting(Object[] args) {
        if (args == null || args.length <= 0) {
            return;
        }
        if (args.length <= 0) {
            return;
        }
        if (args[0] != null && args[0] instanceof IBinder) {
            args[0] = mRunningStubToken;
            mRunningStubToken = null;
        }
    }

    /**
     * Same swap as publicStubService over the same stored token and intent, so whichever of the
     * two runs first after a bind or unbind takes them.
     */
    public void stubServiceUnBindFinish(Object[] args) {
        if (args == null || args.length <= 0) {
            return;
        }
        if (args.length > 0 && args[0] != null && args[0] instanceof IBinder) {
            args[0] = mBindingStubToken;
            mBindingStubToken = null;
        }
        if (args.length > 1 && args[1] != null && args[1] instanceof Intent) {
            args[1] = mBindingStubIntent;
            mBindingStubIntent = null;
        }
    }

    /**
     * Reports a finished plugin broadcast for the token recorded by handlePluginBroadcastReceiver
     * and removes the record, so each token is reported once. On a thread without a Looper one is
     * prepared and looped until the posted task quits it, so the call blocks until the report has
     * run.
     */
    public void stubReceiverFinish(IBinder token) {
        if (token == null) {
            return;
        }
        final ReceiverClientRecord record;
        synchronized (mReceivers) {
            record = mReceivers.get(token);
            mReceivers.remove(token);
        }
        if (record != null) {
            if (Looper.myLooper() == null) {
                Looper.prepare();
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        PluginActivityManager.receiverFinished(record.mStubActivityInfo, record.mTargetActivityInfo);
                        Looper.myLooper().quit();
                    }
                });
                Looper.loop();
            } else {
                Runnable finish = new Runnable() {
                    @Override
                    public void run() {
                        PluginActivityManager.receiverFinished(record.mStubActivityInfo, record.mTargetActivityInfo);
                    }
                };
                // post returns false when the looper is quitting, in which case the report runs at
                // once on this thread.
                if (!new Handler().post(finish)) {
                    finish.run();
                }
            }
        }
    }

    /**
     * Replaces the first ServiceToken found in args with the stub token of the record that owns
     * it; later elements are not examined, and a ServiceToken with no owning record is left as is.
     */
    public void stubTokenRestored(Object[] args) {
        if (args == null || args.length <= 0) {
            return;
        }
        for (int i = 0; i < args.length; i++) {
            if (args[i] != null && args[i] instanceof ServiceToken) {
                ServiceToken serviceToken = (ServiceToken) args[i];
                for (ServiceClientRecord record : mServices.values()) {
                    if (record != null && record.mToken == serviceToken) {
                        args[i] = record.mStubToken;
                        break;
                    }
                }
                break;
            }
        }
    }


    /**
     * Unbind counterpart of handleBindService; the connection id is removed only after the
     * framework call returns, and a missing record skips both.
     */
    private void handleUnBindService(Intent targetIntent, ServiceInfo targetServiceInfo, int connectionId) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        //反射构造BindServiceData对象
        Object constructor = Class.forName("android.app.ActivityThread$BindServiceData")
                .getDeclaredConstructor();
        if (!((Constructor) constructor).isAccessible()) {
            ((Constructor) constructor).setAccessible(true);
        }
        Object bindServiceData = ((Constructor) constructor).newInstance();
        ComponentName key = new ComponentName(targetServiceInfo.packageName, targetServiceInfo.name);
        ServiceClientRecord clientRecord = mServices.get(key);
        if (clientRecord == null) {
            return;
        }
        //给BindServiceData赋值
        FieldUtils.writeField(bindServiceData, "token", clientRecord.mToken);
        FieldUtils.writeField(bindServiceData, "intent", targetIntent);
        //触发调用handleUnbindService方法
        invokeActivityThreadServiceMethod("handleUnbindService", bindServiceData);
        clientRecord.mConnections.remove(connectionId);
    }

    /**
     * Runs the framework stop for the plugin token, then reports destruction; if the stop throws,
     * the report is skipped and the exception reaches the caller.
     */
    private void handleStopService(
            IBinder token, ServiceInfo stubServiceInfo, ServiceInfo targetServiceInfo
    ) throws IllegalAccessException, InvocationTargetException {
        invokeActivityThreadServiceMethod("handleStopService", token);
        //通知service停止
        PluginActivityManager.serviceDestory(stubServiceInfo, targetServiceInfo);
    }

    /**
     * mStubToken is the host stub's token, mToken the token the plugin Service is registered under
     * in ActivityThread (a ServiceToken or the stub token), and mConnections the connection ids
     * currently bound.
     */
    static final class ServiceClientRecord {
        public IBinder mStubToken;
        public IBinder mToken;
        public ServiceInfo mStubServiceInfo;
        public ServiceInfo mTargetServiceInfo;
        public boolean reBind;
        public Intent mTargetIntent;
        public HashSet<Integer> mConnections = new HashSet<Integer>();
    }

    /**
     * Stub and target receiver info kept until stubReceiverFinish reports the finish.
     */
    static final class ReceiverClientRecord {
        public ActivityInfo mStubActivityInfo;
        public ActivityInfo mTargetActivityInfo;
    }

    /**
     * Gives a plugin service its own Binder identity below API 27; it holds no state and is
     * matched by reference.
     */
    public static final class ServiceToken extends Binder {
    }

    /**
     * A shortcut launch is recognised by the proxy action, compared ignoring case, or by the
     * target being ShortcutProxyActivity; such launches keep the stub record unchanged.
     */
    private boolean isShortcutProxyActivity(Intent intent, ActivityInfo activityInfo) {
        if ("com.dratafen.base.frameworks.plugin.ACTION_SHORTCUT_PROXY".equalsIgnoreCase(intent.getAction())) {
            return true;
        }

        return ShortcutProxyActivity.class.getName().equals(activityInfo.name);
    }
}
