/*
 * Loads the vesdk into a lazily created singleton and hands out its recorder, editor and effect
 * objects. It also keeps session cache directories under the vesdk directory. ensureVesdkLoaded
 * does the directory work on the io scheduler, switches to the main thread and calls loadVesdk.
 * loadVesdk replaces the default proxy with an implementation looked up by class name, initializes
 * it and builds the EffectManager. Until that succeeds, vesdkProxy is an anonymous stub whose
 * factories return null. Each load creates a session directory named from the elapsed-realtime
 * clock and deletes every other entry under cache on a background task.
 */
package com.torravan.android.business.camera;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.SchedulerProvider;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.torravan.android.business.camera.effect.EffectManager;
import com.torravan.android.business.kidbase.modules.common.ReflectUtils;
import com.torravan.android.common.businesslib.gecko.OfflineGeckoManager;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.vesdkbase.IEffectPlatformProxyInterface;
import com.torravan.android.common.vesdkbase.IVEEditorProxyInterface;
import com.torravan.android.common.vesdkbase.IVERecordProxyInterface;
import com.torravan.android.common.vesdkbase.IVesdkProxyInterface;
import com.torravan.android.foundation.storage.cache.FileUtils2;

import java.io.File;

public class VesdkManager {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Lazy singleton with double-checked creation; volatile makes the fully constructed instance
     * visible to threads that skip the lock.
     */
    private static volatile VesdkManager instance;

    private EffectManager effectManager;

    private IVesdkProxyInterface vesdkProxy;
    /**
     * Set only after initVesdk and the EffectManager creation both finish without exception; once
     * it is true, ensureVesdkLoaded skips all loading.
     */
    private boolean initialized = false;
    /**
     * Static and volatile because createSessionDir writes it on the io thread while getSessionDir
     * may read it on other threads; it is 0 until the first load.
     */
    private static volatile long sessionId;

    public VesdkManager() {
        // Default proxy used until loadVesdk finds an implementation. Its initVesdk ignores the
        // callback, and each factory returns null unless the fixer supplies a value.
        vesdkProxy = new IVesdkProxyInterface() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void initVesdk(Context applicationContext, String resDirRoot, IInitVesdkCallback callback) {

            }

            @Override
            public IEffectPlatformProxyInterface createEffectProxyInstance() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("createEffectProxyInstance",
                            "()Lcom/torravan/android/common/vesdkbase/IEffectPlatformProxyInterface;", this,
                            new Object[0]);
                    if (result != null) {
                        return (IEffectPlatformProxyInterface) result.value;
                    }
                }
                return null;
            }

            @Override
            public IVERecordProxyInterface createVERecordProxyInstance() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("createVERecordProxyInstance",
                            "()Lcom/torravan/android/common/vesdkbase/IVERecordProxyInterface;", this,
                            new Object[0]);
                    if (result != null) {
                        return (IVERecordProxyInterface) result.value;
                    }
                }
                return null;
            }

            @Override
            public IVEEditorProxyInterface createVEEditorProxyInstance() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("createVEEditorProxyInstance",
                            "()Lcom/torravan/android/common/vesdkbase/IVEEditorProxyInterface;", this,
                            new Object[0]);
                    if (result != null) {
                        return (IVEEditorProxyInterface) result.value;
                    }
                }
                return null;
            }
        };
    }

    public static VesdkManager getInstance() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Lcom/torravan/android/business/camera/c;", null,
                    new Object[0]);
            if (result != null) {
                return (VesdkManager) result.value;
            }
        }
        if (instance == null) {
            synchronized (VesdkManager.class) {
                // Checked again inside the lock, so two threads that both pass the first check
                // create only one instance.
                if (instance == null) {
                    instance = new VesdkManager();
                }
            }
        }
        return instance;
    }

    void ensureVesdkLoaded(final IVesdkProxyInterface.IInitVesdkCallback callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a",
                "(Lcom/torravan/android/common/vesdkbase/IVesdkProxyInterface$IInitVesdkCallback;)V", this,
                new Object[]{callback}) != null) {
            return;
        }
        // When already loaded, onFinish runs synchronously on the caller's thread, and onStart is
        // not called.
        if (initialized) {
            callback.onFinish();
            return;
        }
        Observable.create(new Observable.OnSubscribe<Object>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                IFixer callFixer = __fixer_ly06__;
                if (callFixer != null && callFixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this,
                        new Object[]{subscriber}) != null) {
                    return;
                }
                // createSessionDir must run before clearOldCache, which reads the new sessionId to
                // decide which directory to keep.
                createSessionDir();
                clearOldCache();
                // The emitted object carries no data and onNext ignores it; onCompleted is what
                // starts the load.
                subscriber.onNext(new Object());
                subscriber.onCompleted();
            }
        }).subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onCompleted() {
                        IFixer completedFixer = __fixer_ly06__;
                        if (completedFixer != null && completedFixer.fix("a", "()V", this, new Object[0]) != null) {
                            return;
                        }
                        // observeOn puts this on the main thread, so loadVesdk runs there.
                        VesdkManager.this.loadVesdk(callback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        IFixer errorFixer = __fixer_ly06__;
                        if (errorFixer != null
                                && errorFixer.fix("a", "(Ljava/lang/Throwable;)V", this, new Object[]{e}) != null) {
                            return;
                        }
                        // A failure in the directory work still goes on to load the vesdk, and the
                        // exception is reported after loading.
                        VesdkManager.this.loadVesdk(callback);
                        Logger.throwException(e);
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    void loadVesdk(IVesdkProxyInterface.IInitVesdkCallback callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b",
                "(Lcom/torravan/android/common/vesdkbase/IVesdkProxyInterface$IInitVesdkCallback;)V", this,
                new Object[]{callback}) != null) {
            return;
        }
        // Any exception leaves initialized false, so the next ensureVesdkLoaded call attempts the whole
        // load again.
        try {
            // Keeps the no-op proxy when the vesdk implementation is not available.
            Object object = ReflectUtils.newInstanceByName("com.torravan.android.vesdk.VesdkManagerImpl");
            if (object instanceof IVesdkProxyInterface) {
                instance.vesdkProxy = (IVesdkProxyInterface) object;
            }

            // getVesdkDir returns an empty string when the base directory is unknown, and that
            // value is passed to initVesdk unchanged.
            vesdkProxy.initVesdk(BaseApplication.getInstance().getContext(), getVesdkDir(), callback);

            // With the default proxy, this passes null to EffectManager.
            effectManager = new EffectManager(vesdkProxy.createEffectProxyInstance());
            initialized = true;
        } catch (Exception e) {
            Logger.throwException(e);
        }
    }

    public EffectManager getEffectManager() {
        return effectManager;
    }

    public static String getVesdkDir() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "()Ljava/lang/String;", null, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }
        String base = OfflineGeckoManager.getInstance().getBaseDir();
        // For example, a base of /data/x gives /data/x/vesdk, while a null or empty base gives an
        // empty string.
        if (!TextUtils.isEmpty(base)) {
            return base + "/vesdk";
        } else {
            return "";
        }
    }

    public static File getSessionDir() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("d", "()Ljava/io/File;", null, new Object[0]);
            if (result != null) {
                return (File) result.value;
            }
        }
        // For example, sessionId 5234567 gives <vesdkDir>/cache/5234567; before any load, the path
        // ends in cache/0.
        return new File(getCacheRoot(), String.valueOf(sessionId));
    }

    private static File getCacheRoot() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("g", "()Ljava/io/File;", null, new Object[0]);
            if (result != null) {
                return (File) result.value;
            }
        }
        return new File(getVesdkDir(), "cache");
    }

    public IVERecordProxyInterface getVERecordProxy() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("e",
                    "()Lcom/torravan/android/common/vesdkbase/IVERecordProxyInterface;", this, new Object[0]);
            if (result != null) {
                return (IVERecordProxyInterface) result.value;
            }
        }
        // Asks whichever proxy is current on every call; before a successful load that is the
        // default one, which returns null.
        return vesdkProxy.createVERecordProxyInstance();
    }

    public IVEEditorProxyInterface getVEEditorProxy() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("f",
                    "()Lcom/torravan/android/common/vesdkbase/IVEEditorProxyInterface;", this, new Object[0]);
            if (result != null) {
                return (IVEEditorProxyInterface) result.value;
            }
        }
        // Like getVERecordProxy, this returns null from the default proxy.
        return vesdkProxy.createVEEditorProxyInstance();
    }

    void createSessionDir() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("h", "()V", this, new Object[0]) != null) {
            return;
        }
        // Milliseconds since boot, so a later load in the same boot gets an equal or larger
        // number.
        sessionId = SystemClock.elapsedRealtime();
        File sessionDir = new File(getCacheRoot(), String.valueOf(sessionId));
        // The final exists check counts a directory that appeared even though mkdirs returned
        // false, so only a directory that is still missing gets logged.
        if (!sessionDir.exists() && !sessionDir.mkdirs() && !sessionDir.exists()) {
            Logger.e("KidVesdkManager", "mkdir fail");
        }
    }

    private void clearOldCache() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("i", "()V", this, new Object[0]) != null) {
            return;
        }
        // Both paths are captured now, right after createSessionDir has set sessionId, so the
        // deletion keeps this session's directory even if sessionId changes later.
        final File cacheRoot = getCacheRoot();
        final File sessionDir = getSessionDir();
        BackgroundTask backgroundTask = new BackgroundTask(new Runnable() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void run() {
                IFixer runFixer = __fixer_ly06__;
                if (runFixer != null && runFixer.fix("run", "()V", this, new Object[0]) != null) {
                    return;
                }
                File[] dirs = cacheRoot.listFiles();
                // listFiles returns null when cache does not exist or cannot be read, which leaves
                // nothing to delete.
                if (dirs == null) {
                    return;
                }
                for (File file : dirs) {
                    // Every entry except the current session directory is removed, whether it is a
                    // file or an older session directory.
                    if (!file.equals(sessionDir)) {
                        FileUtils2.deleteRecursive(file);
                    }
                }
            }
        }, "delete cache", true);

        // The deletion runs on its own background task, so ensureVesdkLoaded can complete and load
        // the vesdk before the deletion finishes.
        backgroundTask.start();
    }
}
