package com.torravan.android.common.businesslib.common.plugin;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dratafen.base.frameworks.plugin.pm.PluginPackageManager;
import com.dratafen.base.frameworks.plugin.pm.PluginPackageManagerNative;
import com.gl.android.saveu.PluginConfigManager;
import com.torravan.android.TestPhone;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.gecko.OfflineGeckoManager;
import com.torravan.android.common.commonbase.api.ApiHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.device.PhoneApplication;

/**
 * The plug-in list of the backend replacement: each plug-in is downloaded and installed and the
 * app's plug-in listeners are told; with the vesdk channel synced, the home screen's camera button
 * has what it shows on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class PluginListTest {
    private static final String VESDK = "com.torravan.android.vesdk";
    private static final String UPLOADER = "com.dratafen.plugin.uploader";

    @Test
    public void listedPluginsAreInstalledAndTold() throws Exception {
        TestPhone.stopAnrWatchdog();
        Application app = RuntimeEnvironment.getApplication();
        // a phone without the plug-ins (an earlier test may have installed them)
        PluginPackageManagerNative.getDefault().deletePackage(VESDK, 0);
        PluginPackageManagerNative.getDefault().deletePackage(UPLOADER, 0);
        final List<String> told = new CopyOnWriteArrayList<>();
        PluginInstallRegistry.PluginInstallListener listener = (pkg, installed) -> {
            if (installed) {
                told.add(pkg);
            }
        };
        PluginInstallRegistry.register(listener);

        // as the launch asks
        PluginConfigManager.getInstance(app).fetchConfig(ApiHost.lapiUrl("/service/plugin/config/"));
        OfflineGeckoManager.getInstance().syncChannels(ApiHost.lapiUrl("/gecko/channels/"));
        TestPhone.waitFor(() -> told.contains(VESDK) && told.contains(UPLOADER) && OfflineGeckoManager.getInstance().isChannelReady("vesdk"));
        PluginInstallRegistry.unregister(listener);

        assertTrue(told.contains(VESDK) && told.contains(UPLOADER));
        assertTrue(PluginPackageManager.checkPluginInstalled(VESDK) && PluginPackageManager.checkPluginInstalled(UPLOADER));
        assertTrue(AppSettings.getInstance().ggLCameraEnable.isPositive() && OfflineGeckoManager.getInstance().isChannelReady("vesdk"));
    }
}
