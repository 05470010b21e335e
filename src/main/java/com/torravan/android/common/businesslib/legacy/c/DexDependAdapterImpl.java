/*
 * Connects a separately loaded dependency manager to host-side services. loadDexParty finds
 * DexDependManager by reflection, takes its static inst result and, if that is a HostAdapter,
 * hands it the singleton INSTANCE before asking it to init the Weibo SDK. INSTANCE then answers
 * the manager's calls by delegating to NetworkStateManager, Logger and ActivityHost. Methods with
 * a body first consult the static __fixer_ly06__ hook and return its result when fix gives
 * non-null.
 */
package com.torravan.android.common.businesslib.legacy.c;

import android.content.Context;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.reflect.ReflectUtils;
import com.dratafen.base.bridge.HostAdapter;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.startup.ActivityHost;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.io.IOException;

public class DexDependAdapterImpl implements HostAdapter {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Adapter handed to the loaded manager; the private constructor means this class creates no
     * other instance.
     */
    public static DexDependAdapterImpl INSTANCE = new DexDependAdapterImpl();

    private DexDependAdapterImpl() {
    }

    public static void loadDexParty(Context context, String appId) throws IOException, ClassNotFoundException {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/Context;Ljava/lang/String;)V", null,
                new Object[]{context, appId}) != null) {
            return;
        }
        try {
            // Class.forName throws ClassNotFoundException when the class is absent; the catch
            // below logs it and passes it on.
            Object manager = ReflectUtils.invokeStatic(Class.forName("com.gl.android.dex.party.DexDependManager"), "inst");
            if (manager instanceof HostAdapter) {
                ((HostAdapter) manager).setAdapter(INSTANCE);
                ((HostAdapter) manager).initWeiboSdk(context, appId);
                return;
            }
            // An inst result that isn't a HostAdapter, including null, is reported as an
            // IOException.
            throw new IOException("classes3dex load fail!!!");
        } catch (Throwable e) {
            Logger.w("DexParty", "load DexDependAdapter exception: " + e);
            // After logging under the DexParty tag, the caller receives the same exception that
            // was caught.
            throw e;
        }
    }

    @Override
    public boolean isNetworkAvailable(Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("isNetworkAvailable", "(Landroid/content/Context;)Z", this,
                    new Object[]{context});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // The context argument is not consulted; connectivity comes from NetworkStateManager's own
        // state.
        return NetworkStateManager.isConnected();
    }

    @Override
    public boolean loggerDebug() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("loggerDebug", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return Logger.debug();
    }

    @Override
    public void loggerD(String tag, String msg) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null
                && fixer.fix("loggerD", "(Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{tag, msg}) != null) {
            return;
        }
        Logger.d(tag, msg);
    }

    @Override
    public boolean canUseWeiBoSso() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("canUseWeiBoSso", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return ActivityHost.getInstance().canUseWeiboSso();
    }

    @Override
    public int getWeiBoSSOReqCode() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getWeiBoSSOReqCode", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        return 32973;
    }

    @Override
    public void monitorSoLoad(String soName, boolean isSuccessLoad) {
    }

    @Override
    public void setAdapter(HostAdapter adapter) {
    }

    @Override
    public void initWeiboSdk(Context context, String appId) {
    }
}
